/*
 * Detects the soft keyboard by watching the visible window height of an activity's content view.
 * The constructor registers a global layout listener. On each layout pass, dispatchKeyboardState
 * compares the visible height with the previous one and, only when it changed, tells the listener
 * whether the keyboard is shown or hidden.
 */
package com.sylaza.forum.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardObserver {
    public KeyboardListener listener;
    public View contentView;
    /**
     * Starts at 0, so the first layout pass with a nonzero visible height dispatches a state.
     */
    public int previousVisibleHeight;

    public static SoftKeyboardObserver attach(Activity activity) {
        return new SoftKeyboardObserver(activity);
    }

    public SoftKeyboardObserver(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the activity's own layout, so the activity
        // must have its content set before attaching.
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                dispatchKeyboardState();
            }
        });
    }

    public final int getVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    public final void dispatchKeyboardState() {
        int currentVisibleHeight = getVisibleHeight();
        if (currentVisibleHeight != previousVisibleHeight) {
            int screenHeight = contentView.getRootView().getHeight();
            // Example: a root view 2000 pixels high with 1200 visible gives a difference of 800,
            // which is above 500, so the keyboard counts as shown; with 1900 visible the
            // difference is 100, so it counts as hidden.
            int heightDiff = screenHeight - currentVisibleHeight;

            // the keyboard counts as shown when it covers more than a quarter of the screen
            if (heightDiff > screenHeight / 4) {
                if (listener != null) {
                    listener.onKeyboardShown();
                }
            } else {
                if (listener != null) {
                    listener.onKeyboardHidden();
                }
            }
            // Recording the height keeps repeated layouts at the same height silent.
            previousVisibleHeight = currentVisibleHeight;
        }
    }

    public interface KeyboardListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

}
