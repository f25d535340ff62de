/*
 * Reads a string resource through the application context, so AppContext.init must have run first.
 */
package com.wangjing.utilslibrary;

public class ResUtils {
    public static String getString(int resId) {
        return AppContext.getContext().getString(resId);
    }
}
