/*
 * Resolves the color_main resource to an ARGB int through ContextCompat, using the given context's
 * theme.
 */
package com.qianfanyun.skinlibrary.helper;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.sylaza.forum.R;

public class ConfigHelper {
    /**
     * The app's main colour.
     */
    public static int getColorMainInt(Context context) {
        return ContextCompat.getColor(context, R.color.color_main);
    }
}
