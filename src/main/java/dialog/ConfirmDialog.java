package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.sylaza.forum.R;

/** A title, a message and confirm/cancel buttons; callers set the buttons' listeners. */
public class ConfirmDialog extends Dialog {
    private final TextView titleView;
    private final TextView contentView;
    private final Button confirmButton;
    private final Button cancelButton;

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        titleView = findViewById(R.id.tv_confirm_title);
        contentView = findViewById(R.id.tv_confirm_content);
        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_confirm_cancel);
    }

    public void setContent(String title, String msg, String confirm, String cancel) {
        titleView.setText(title);
        contentView.setText(msg);
        confirmButton.setText(confirm);
        cancelButton.setText(cancel);
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }
}
