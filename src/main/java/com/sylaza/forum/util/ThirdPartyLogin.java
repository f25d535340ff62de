package com.sylaza.forum.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import app.dialog.LoadingDialog;

/**
 * Signs in on a platform (QQ, WeChat, Weibo). With a result handler the platform account goes to it
 * as message 4 with a Bundle, or 2 with an error String, as ThirdLoginHelper.LoginHandler reads
 * them; without one it logs in to the forum with that account and, unless told not to, finishes
 * the activity.
 */
public class ThirdPartyLogin {
    private final SHARE_MEDIA platform;
    private final Context context;
    private final Activity activity;
    private boolean finishOnLogin = true;
    private Handler resultHandler;
    private LoadingDialog progress;

    /**
     * reauthorize asks the platform to authorize again rather than reuse its session; the sign-in
     * stand-in keeps no session, so nothing here reads it.
     */
    public ThirdPartyLogin(SHARE_MEDIA platform, Context context, boolean reauthorize, Activity activity) {
        this.platform = platform;
        this.context = context;
        this.activity = activity;
    }

    public void setFinishOnLogin(boolean finishOnLogin) {
        this.finishOnLogin = finishOnLogin;
    }

    public void setResultHandler(Handler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void dismissProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    public void startPlatformLogin() {
        progress = new LoadingDialog(activity != null ? activity : context);
        progress.show();
        UMShareAPI.get(context).getPlatformInfo(activity, platform, new UMShareAPI.AuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA media, Map<String, String> data) {
                dismissProgress();
                if (resultHandler != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("third_login_open_id", data.get("openid"));
                    bundle.putString("third_login_unionId", data.get("unionid"));
                    bundle.putString("third_login_type", media.getName());
                    bundle.putString("third_login_nickname", data.get("name"));
                    resultHandler.obtainMessage(4, bundle).sendToTarget();
                    return;
                }
                String type = media == SHARE_MEDIA.QQ ? "qq" : media == SHARE_MEDIA.WEIXIN ? "wechat" : "weibo";
                ThirdLoginHelper.LoginHandler.thirdLogin(type, ThirdLoginHelper.TYPE_LOGIN, data.get("openid"),
                        data.get("unionid"), data.get("name"), new ThirdLoginHelper.ThirdLoginCallback() {
                            @Override
                            public void onSuccess(String thirdPartyType, String unionId, String openId) {
                                if (finishOnLogin && activity != null) {
                                    activity.finish();
                                }
                            }

                            @Override
                            public void onFailure(String message) {
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            }
                        });
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable t) {
                dismissProgress();
                if (resultHandler != null) {
                    resultHandler.obtainMessage(2, t.getMessage()).sendToTarget();
                } else {
                    Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
