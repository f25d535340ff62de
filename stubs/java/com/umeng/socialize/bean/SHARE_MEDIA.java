/*
 * Stand-in for the platform names of the Umeng social SDK (QQ, WeChat, Weibo sign-in), which no
 * registry serves. Only the members the app calls.
 */
package com.umeng.socialize.bean;

import java.util.Locale;

public enum SHARE_MEDIA {
    QQ, WEIXIN, SINA;

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
