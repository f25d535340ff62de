/*
 * Reads a build channel name from the application's manifest meta-data.
 */
package com.sylaza.forum.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.wangjing.utilslibrary.AppContext;

public class ChannelUtil {
    /**
     * The app's channel, from the manifest meta-data "CHANNEL"; null when it has none.
     */
    public static String getChannel() {
        Context context = AppContext.getContext();
        try {
            // Without GET_META_DATA, metaData comes back null; an application with no meta-data at
            // all also gives null.
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object channel = meta == null ? null : meta.get("CHANNEL");
            // toString keeps a value the manifest parsed as a number, such as 1001, as the text
            // "1001".
            return channel == null ? null : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
