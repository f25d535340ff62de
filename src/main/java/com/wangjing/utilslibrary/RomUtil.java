package com.wangjing.utilslibrary;

import android.os.Build;

public class RomUtil {
    /**
     * Whether the system lets the user hide the navigation bar (Huawei and Xiaomi systems do).
     */
    public static boolean canHideNavigationBar() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
