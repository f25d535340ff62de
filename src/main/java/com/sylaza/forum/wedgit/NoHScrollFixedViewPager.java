/*
 * ViewPager with touch paging turned off; setCurrentItem still changes the page.
 */
package com.sylaza.forum.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages only when told to: it ignores swipes.
 */
public class NoHScrollFixedViewPager extends ViewPager {
    public NoHScrollFixedViewPager(Context context) {
        super(context);
    }

    public NoHScrollFixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false keeps the pager from taking touches from its children, so they still get
        // every gesture.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches that reach the pager itself are also declined, so a drag never starts.
        return false;
    }
}
