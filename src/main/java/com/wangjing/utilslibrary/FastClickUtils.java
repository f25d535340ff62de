package com.wangjing.utilslibrary;

import android.os.SystemClock;

public class FastClickUtils {
    private static long lastClickTime;

    /**
     * True when the previous call came less than ms milliseconds ago; every call counts as a click.
     */
    public static boolean isFastClick(int ms) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < ms;
        lastClickTime = now;
        return fast;
    }
}
