/*
 * A bare View with the constructors for code and for XML inflation; it adds no drawing, tabs or
 * state of its own.
 */
package com.qianfanyun.qfui.tablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The home screen's top tab strip.
 */
public class QFSlidingTabLayout extends View {
    public QFSlidingTabLayout(Context context) {
        super(context);
    }

    public QFSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
