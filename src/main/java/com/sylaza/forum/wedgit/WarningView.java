/*
 * A view that adds nothing to View; it can be built in code or inflated from an XML layout.
 */
package com.sylaza.forum.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WarningView extends View {
    public WarningView(Context context) {
        super(context);
    }

    public WarningView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
