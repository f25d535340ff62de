/*
 * Exposes LogoutDialog's two-button form to outside callers. showInfo passes its four texts to
 * showTwoButtons, getTitleView gives access to the title, and the two setters attach click
 * listeners to the confirm and cancel buttons. Those listeners replace any listener already set on
 * the buttons.
 */
package dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sylaza.forum.wedgit.LogoutDialog;

/**
 * A title, a content and confirm/cancel buttons: LogoutDialog's two-button form.
 */
public class TipDialog extends LogoutDialog {
    public TipDialog(Activity activity) {
        super(activity);
    }

    public void showInfo(String title, String content, String confirm, String cancel) {
        showTwoButtons(title, content, confirm, cancel);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }
}
