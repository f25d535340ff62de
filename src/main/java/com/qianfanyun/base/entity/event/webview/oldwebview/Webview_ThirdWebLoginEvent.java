/*
 * Carries what a third-party login in a web page produced as one object: the opening mode, the
 * platform's two ids, the platform and the user's name. Every field is final and set only in the
 * constructor, so the values cannot change after the event is created.
 */
package com.qianfanyun.base.entity.event.webview.oldwebview;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * A third-party login finished in a web page; fromType is the CAMERA_USE_MODE the page was opened
 * with ("from_login" or "from_acc_set").
 */
public class Webview_ThirdWebLoginEvent {
    private final String fromType;
    /**
     * The openId and unionId pair, matching the openId and unionId fields that ThirdLoginService
     * sends.
     */
    private final String thirdLoginOpenId;
    private final String thirdLoginUnionId;
    private final SHARE_MEDIA platname;
    private final String username;

    public Webview_ThirdWebLoginEvent(String fromType, String thirdLoginOpenId, String thirdLoginUnionId,
                                      SHARE_MEDIA platname, String username) {
        this.fromType = fromType;
        this.thirdLoginOpenId = thirdLoginOpenId;
        this.thirdLoginUnionId = thirdLoginUnionId;
        this.platname = platname;
        this.username = username;
    }

    public String getFromType() {
        return fromType;
    }

    public String getThirdLoginOpenId() {
        return thirdLoginOpenId;
    }

    public String getThirdLoginUnionId() {
        return thirdLoginUnionId;
    }

    public SHARE_MEDIA getPlatname() {
        return platname;
    }

    public String getUsername() {
        return username;
    }
}
