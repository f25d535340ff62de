/*
 * Plain EditText subclass; its two constructors pass the context and layout attributes straight to
 * EditText.
 */
package com.sylaza.forum.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ClearableEditText extends EditText {
    public ClearableEditText(Context context) {
        super(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
