package com.wangjing.utilslibrary;

import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;

public class NavigationBarUtil {
    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    /**
     * Whether the user has hidden the navigation bar, read from the settings that Huawei
     * ("navigationbar_is_min") and Xiaomi ("force_fsg_nav_bar") systems keep for it.
     */
    public static boolean isNavigationBarHidden(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0) != 0
                || Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) != 0;
    }
}
