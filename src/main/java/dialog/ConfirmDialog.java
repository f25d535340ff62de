package dialog;

import android.content.Context;
import android.widget.Button;

import com.sylaza.forum.wedgit.LogoutDialog;

/** A title, a message and confirm/cancel buttons on LogoutDialog's layout; callers set the listeners. */
public class ConfirmDialog extends LogoutDialog {

    public ConfirmDialog(Context context) {
        super(context);
    }

    public void setContent(String title, String msg, String confirm, String cancel) {
        titleView.setText(title);
        contentView.setText(msg);
        okButton.setText(confirm);
        cancelButton.setText(cancel);
    }

    public Button getConfirmButton() {
        return okButton;
    }
}
