package com.qianfanyun.base.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.sylaza.forum.R;

/**
 * A message with a confirm and a cancel button; callers set the buttons' listeners.
 */
public class Custom2btnDialog extends Dialog {
    private final TextView contentView;
    private final TextView confirmButton;
    private final TextView cancelButton;

    public Custom2btnDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public Custom2btnDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_custom_2btn);
        contentView = findViewById(R.id.tv_content_2btn);
        confirmButton = findViewById(R.id.tv_confirm_2btn);
        cancelButton = findViewById(R.id.tv_cancel_2btn);
    }

    public void showInfo(String content, String confirm, String cancel) {
        contentView.setText(content);
        confirmButton.setText(confirm);
        cancelButton.setText(cancel);
        show();
    }

    public TextView getConfirmButton() {
        return confirmButton;
    }

    public TextView getCancelButton() {
        return cancelButton;
    }
}
