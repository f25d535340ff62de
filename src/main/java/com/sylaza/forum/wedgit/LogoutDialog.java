/*
 * Builds a message dialog with a title, a scrollable body text and ok and cancel buttons from one
 * layout. showTwoButtons and showOneButton set the texts, choose which buttons are visible and
 * show the dialog. The buttons reach callers through getters for their click handling.
 */
package com.sylaza.forum.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sylaza.forum.R;

public class LogoutDialog extends Dialog {

    public TextView titleView;
    public TextView contentView;
    public Button okButton;
    public Button cancelButton;

    /**
     * Delegates to the two-argument constructor, which already calls initViews, so the layout is
     * set up twice.
     */
    public LogoutDialog(Context context) {
        this(context, R.style.DialogTheme);
        initViews();
    }

    public LogoutDialog(Context context, int themeId) {
        super(context, themeId);
        initViews();
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public TextView getContentView() {
        return contentView;
    }

    public Button getOkButton() {
        return okButton;
    }

    public final void initViews() {
        setContentView(R.layout.dialog_logout);
        titleView = findViewById(R.id.title_dialog);
        contentView = findViewById(R.id.content_dialog);
        okButton = findViewById(R.id.ok_dialog);
        cancelButton = findViewById(R.id.cancel_dialog);
    }

    public void showTwoButtons(String title, String content, String ok, String cancel) {
        titleView.setText(title);
        // A null or empty title hides the title view. showOneButton does not touch the title.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentView.setText(content);
        // The scrolling movement method lets the content scroll when it is taller than its view.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        okButton.setText(ok);
        cancelButton.setText(cancel);
        okButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        show();
    }

    /**
     * Hides the cancel button so that only ok remains, and leaves the title view as it was.
     */
    public void showOneButton(String content, String ok) {
        contentView.setText(content);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        okButton.setText(ok);
        okButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);
        show();
    }

}
