/*
 * Gives the login screen's image view the fixed login_bg picture from mipmap.
 */
package com.sylaza.forum.util;

import android.widget.ImageView;

import com.sylaza.forum.R;

public class LoginBackgroundUtils {
    public static void setLoginBackground(ImageView imageView) {
        imageView.setImageResource(R.mipmap.login_bg);
    }
}
