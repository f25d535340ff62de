/*
 * Builds a dialog with one text field and confirm and cancel buttons taken from its layout.
 * showButtons sets both captions, makes both buttons visible and shows the dialog. Callers read
 * the typed text with getInputText and wire the buttons through their getters.
 */
package com.sylaza.forum.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sylaza.forum.R;

public class InputDialog extends Dialog {

    public Button cancelButton;
    public Button confirmButton;

    public EditText inputView;

    /**
     * Delegates to the two-argument constructor, which already calls initViews. initViews then
     * runs a second time and sets the content view and fields again.
     */
    public InputDialog(Context context) {
        this(context, R.style.DialogTheme);
        initViews();
    }

    public InputDialog(Context context, int themeId) {
        super(context, themeId);
        initViews();
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    /**
     * Returns null only when the layout has no view with the content id. Otherwise it returns the
     * current text, which may be empty.
     */
    public String getInputText() {
        return inputView != null ? inputView.getText().toString() : null;
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public final void initViews() {
        setContentView(R.layout.dialog_input_custom);
        inputView = findViewById(R.id.content);
        confirmButton = findViewById(R.id.ok);
        cancelButton = findViewById(R.id.cancel);
    }

    public void showButtons(String okText, String cancelText) {
        confirmButton.setText(okText);
        cancelButton.setText(cancelText);
        confirmButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        show();
    }
}
