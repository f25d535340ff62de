package com.qianfanyun.base.wedgit.dialog;

import android.content.Context;
import android.widget.Button;

import com.sylaza.forum.wedgit.LogoutDialog;

/**
 * A message with a confirm and a cancel button: LogoutDialog's two-button form without a title;
 * callers set the buttons' listeners.
 */
public class Custom2btnDialog extends LogoutDialog {

    public Custom2btnDialog(Context context) {
        super(context);
    }

    public Custom2btnDialog(Context context, int theme) {
        super(context, theme);
    }

    public void showInfo(String content, String confirm, String cancel) {
        showTwoButtons("", content, confirm, cancel);
    }

    public Button getConfirmButton() {
        return okButton;
    }
}
