// Stand-in for the CrossAnimationButton widget (net.archeryc), a library no registry serves: a plain
// View, enough for layouts that place it and for the bindings that look it up.
package net.archeryc.crossanimationbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CrossAnimationButton extends View {
    public CrossAnimationButton(Context context) {
        super(context);
    }

    public CrossAnimationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
