/*
 * A centered message dialog with a single button, configured through chained setters. Construction
 * sets the content layout, looks up the text and button views, and sizes the window to 268dp wide
 * with content height. Each setter writes to those views and returns the dialog, so calls can be
 * chained before show().
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.qianfan.baidu.R;
import com.wangjing.utilslibrary.DisplayUtil;

public class OneButtonDialog extends Dialog {
    public TextView contentText;
    public TextView okButton;

    /**
     * Static factory equivalent to the one-argument constructor.
     */
    public static OneButtonDialog create(Context context) {
        return new OneButtonDialog(context);
    }

    public OneButtonDialog(Context context) {
        // Delegates to the themed constructor with the app dialog theme.
        this(context, R.style.DialogTheme);
        initView();
    }

    public OneButtonDialog(Context context, int theme) {
        super(context, theme);
        initView();
    }

    public final void initView() {
        setContentView(com.sylaza.forum.R.layout.dialog_niming_one_button);
        contentText = findViewById(R.id.tv_content);
        okButton = findViewById(R.id.ok);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // The width is 268dp converted to pixels for the current screen; the height follows the
        // content.
        dialogWindow.setLayout(DisplayUtil.dp2px(getContext(), 268f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public OneButtonDialog setOkClickListener(final View.OnClickListener listener) {
        // Replaces any earlier listener; nothing here closes the dialog on tap, so the listener
        // must dismiss it when needed.
        okButton.setOnClickListener(listener);
        return this;
    }

    public OneButtonDialog setOkTextColor(final int color) {
        okButton.setTextColor(color);
        return this;
    }

    public OneButtonDialog setOkText(String text) {
        okButton.setText(text);
        return this;
    }

    public OneButtonDialog setContentText(String text) {
        contentText.setText(text);
        return this;
    }

    public OneButtonDialog setContentTextColor(final int color) {
        contentText.setTextColor(color);
        return this;
    }
}
