/*
 * Lint checks String values marked with this annotation against the three names; with SOURCE
 * retention nothing of it is kept at runtime.
 */
package com.sylaza.forum.entity.my;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The server's names of the third-party platforms. */
@StringDef({ThirdLoginType.QQ, ThirdLoginType.WECHAT, ThirdLoginType.WEIBO})
@Retention(RetentionPolicy.SOURCE)
public @interface ThirdLoginType {
    String QQ = "qq";
    String WECHAT = "wechat";
    String WEIBO = "weibo";
}
