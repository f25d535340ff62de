package com.sylaza.forum.wedgit.MainTabBar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The home screen's bottom tab bar: a row holding the tab views.
 */
public class MainTabBar extends LinearLayout {
    public MainTabBar(Context context) {
        super(context);
    }

    public MainTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
