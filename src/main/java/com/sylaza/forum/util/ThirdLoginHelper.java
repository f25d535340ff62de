/*
 * Starts a QQ, WeChat or Weibo sign-in or binding in one of two ways. If the platform's web string
 * resource is exactly "true", it opens a configured web page. Otherwise it runs an in-app
 * ThirdPartyLogin flow. Flows given a LoginHandler send the platform result back as a Message. On
 * code 4 the handler asks the server, through checkBindInfo, whether the identity already belongs
 * to a user, then either calls ThirdLoginRequest.thirdLogin or opens BindExceptionActivity.
 * Web-page results come back separately as a Webview_ThirdWebLoginEvent, which handleWebLoginEvent
 * sends to the same thirdLogin call. Callers learn outcomes only through ThirdLoginCallback.
 */
package com.sylaza.forum.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.Nullable;

import apiservice.ThirdLoginService;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.sylaza.forum.R;
import com.sylaza.forum.activity.login.BindExceptionActivity;
import com.sylaza.forum.entity.login.v5_0.BindInfoEntity;
import com.sylaza.forum.entity.my.ThirdLoginType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wangjing.utilslibrary.AppInstallUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import http.HttpManager;
import loginapi.ThirdLoginRequest;
import app.net.ApiCallback;
import retrofit2.Call;

/**
 * 第三方登录工具类
 */
public class ThirdLoginHelper {
    /**
     * 登录
     */
    public static final int TYPE_LOGIN = 0;
    /**
     * 绑定
     */
    public static final int TYPE_BIND = 1;

    /**
     * Receives the outcome of a server-side login or bind. onSuccess takes unionId before openId,
     * while the request methods take openId first, so argument order matters when wiring it up.
     */
    public interface ThirdLoginCallback {

        void onSuccess(@ThirdLoginType String thirdPartyType, String unionId, String openId);

        void onFailure(String message);
    }

    /**
     * @param context
     * @param finishOnLogin 登录后是否结束登录界面
     */
    public static void qqSsoLogin(Context context, @Nullable Activity activity, boolean finishOnLogin) {
        // Only the exact string "true" selects the web page; any other value, including "True",
        // falls through to the in-app flow.
        if (context.getString(R.string.qq_web).equals("true")) {
            String url = context.getString(R.string.qq_web_url);
            Bundle bundle = new Bundle();
            // handleWebLoginEvent only acts on events from "from_acc_set". The login-screen
            // variants mark the page "from_login", so their results are not handled there.
            bundle.putString("CAMERA_USE_MODE", "from_login");
            AgreementUtils.openUrl(context, url, bundle);
        } else {
            // With a null activity nothing happens and nothing is reported.
            if (null != activity) {
                String isDirectLogin = activity.getString(R.string.support_sso_qq);
                // Boolean.valueOf ignores case and treats anything but "true" as false, so
                // support_sso_qq = "true" passes false here and any other value passes true.
                ThirdPartyLogin thirdPartyLogin = new ThirdPartyLogin(SHARE_MEDIA.QQ, context, !Boolean.valueOf(isDirectLogin), activity);
                // No result handler is set on this path, so LoginHandler and ThirdLoginCallback
                // are not involved.
                thirdPartyLogin.setFinishOnLogin(finishOnLogin);
                thirdPartyLogin.startPlatformLogin();
            }
        }
    }

    /**
     * Holds the activity through a WeakReference so a queued message does not keep a closed screen
     * alive. requestType and callback are reused by every bind step this handler triggers.
     */
    public static class LoginHandler extends Handler {
        public ThirdLoginCallback callback;
        public int requestType;
        public WeakReference<Activity> activityRef;

        public LoginHandler(Activity activity, int requestType, ThirdLoginCallback callback) {
            this.callback = callback;
            this.requestType = requestType;
            this.activityRef = new WeakReference<Activity>(activity);
        }

        /**
         * 执行第三方登录
         * @param thirdPartyType
         * @param requestType
         * @param openId
         * @param unionId
         * @param nickname
         * @param callback
         */
        public static void thirdLogin(final @ThirdLoginType String thirdPartyType, final int requestType, final String openId, final String unionId, final String nickname, final ThirdLoginCallback callback) {
            // Delegates unchanged to doThirdLogin.
            doThirdLogin(thirdPartyType, requestType, openId, unionId, nickname, callback);
        }

        public static void doThirdLogin(final @ThirdLoginType String thirdPartyType, final int requestType, final String openId, final String unionId, final String nickname, final ThirdLoginCallback callback) {
            // Sends requestType to the server as given, so the same call serves both TYPE_LOGIN
            // and TYPE_BIND. onAfter does nothing.
            new ThirdLoginRequest().thirdLogin(thirdPartyType, requestType, openId, unionId, nickname, new ApiCallback<BaseEntity<String>>() {
                @Override
                public void onSuc(BaseEntity<String> model) {
                    // The caller's callback runs before the account is refreshed, so account data
                    // read inside onSuccess may not yet reflect this login.
                    callback.onSuccess(thirdPartyType, unionId, openId);
                    AccountUtils.refreshAccount();
                }

                @Override
                public void onAfter() {

                }

                @Override
                public void onFail(Call<BaseEntity<String>> call, Throwable t, int httpCode) {
                    // Every transport failure reports the same fixed message, which means "network
                    // request failed". The Throwable and HTTP code are dropped.
                    callback.onFailure("网络请求失败");
                }

                @Override
                public void onOtherRet(BaseEntity<String> model, int ret) {
                    // A non-success server return code passes the server's own text to the caller.
                    callback.onFailure(model.getText());
                }
            });
        }

        /**
         * //绑定第三方账号
         *
         * @param thirdPartyType
         * @param openId
         * @param unionId
         */
        public final void bindThirdAccount(final Context context, final String thirdPartyType, final String openId, final String unionId, final String nickname) {
            // The nickname is not sent in the bind check; it is only carried forward to thirdLogin
            // or to the exception screen.
            Map<String, Object> map = new HashMap<>();
            map.put("thirdPartyType", thirdPartyType);
            map.put("openId", openId);
            map.put("unionId", unionId);
            ThirdLoginService thirdPartyServer = HttpManager.getInstance().create(ThirdLoginService.class);
            thirdPartyServer.checkBindInfo(map).enqueue(new ApiCallback<BaseEntity<BindInfoEntity>>() {
                @Override
                public void onSuc(BaseEntity<BindInfoEntity> model) {
                    // A user_id of 0 means no existing account holds this identity, so the flow
                    // continues straight to thirdLogin with this handler's requestType and
                    // callback.
                    if (model.getData().getUser_id() == 0) {
                        //空置直接绑定
                        thirdLogin(thirdPartyType, requestType, openId, unionId, nickname, callback);
                    } else {
                        // The server's bind info is filled in with the identity so
                        // BindExceptionActivity has everything needed to continue. On this branch
                        // the callback is never invoked.
                        BindInfoEntity bindInfoEntity = model.getData();
                        bindInfoEntity.setThirdPartyType(thirdPartyType);
                        bindInfoEntity.setOpenId(openId);
                        bindInfoEntity.setUnionId(unionId);
                        bindInfoEntity.setNickname(nickname);
                        //非空进入异常处理界面
                        Intent intent = new Intent(context, BindExceptionActivity.class);
                        intent.putExtra("beanData", bindInfoEntity);
                        context.startActivity(intent);
                    }
                }

                @Override
                public void onAfter() {

                }

                // A network failure or another server return code reaches the callback as in
                // doThirdLogin.
                @Override
                public void onFail(Call<BaseEntity<BindInfoEntity>> call, Throwable t, int httpCode) {
                    callback.onFailure("网络请求失败");
                }

                @Override
                public void onOtherRet(BaseEntity<BindInfoEntity> model, int ret) {
                    callback.onFailure(model.getText());
                }
            });
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity may have been collected or be closing by the time the message arrives.
            // In that case the message is dropped.
            Activity activity = activityRef.get();
            if (null == activity || activity.isFinishing()) {
                // A null token removes every pending message and callback on this handler, so no
                // later message reaches a dead screen.
                removeCallbacksAndMessages(null);
                return;
            }
            switch (msg.what) {
                // 登录完成
                case 4:
                    // A null bundle is ignored silently, without calling the callback.
                    Bundle bundle = (Bundle) msg.obj;
                    if (null != bundle) {
                        String openId = bundle.getString("third_login_open_id");
                        String unionId = bundle.getString("third_login_unionId");
                        String thirdPartyType = bundle.getString("third_login_type");
                        String nickname = bundle.getString("third_login_nickname");
                        //绑定第三方
                        if (SHARE_MEDIA.QQ.getName().equals(thirdPartyType)) {
                            bindThirdAccount(activity, "qq", openId, unionId, "");
                        } else if (SHARE_MEDIA.WEIXIN.getName().equals(thirdPartyType)) {
                            bindThirdAccount(activity, "wechat", openId, unionId, nickname);
                        } else if (SHARE_MEDIA.SINA.getName().equals(thirdPartyType)) {
                            bindThirdAccount(activity, "weibo", openId, unionId, "");
                        }
                    }
                    break;
                // Codes 3 and 2 are handled the same way: msg.obj must be a String, and it is
                // passed to onFailure as the message.
                case 3:
                    callback.onFailure((String) msg.obj);
                    break;
                case 2:
                    callback.onFailure((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    public static void bindQqAccount(ThirdLoginCallback callback) {
        // Sends empty openId, unionId and nickname with TYPE_BIND, so the server call gets no
        // identity from this side. The same holds for the Weibo and WeChat variants.
        LoginHandler.thirdLogin("qq", TYPE_BIND, "", "", "", callback);
    }

    /**
     * 绑定微博账号
     *
     * @param callback
     */
    public static void bindWeiboAccount(ThirdLoginCallback callback) {
        LoginHandler.thirdLogin("weibo", TYPE_BIND, "", "", "", callback);
    }

    public static void bindWechatAccount(ThirdLoginCallback callback) {
        LoginHandler.thirdLogin("wechat", TYPE_BIND, "", "", "", callback);
    }

    /**
     * @param context
     * @param activity
     * @param finishOnLogin 登录后是否结束登录界面
     */
    public static void weixinSsoLogin(Context context, @Nullable Activity activity, boolean finishOnLogin) {
        if (context.getString(R.string.weixin_web).equals("true")) {
            String url = context.getString(R.string.weixin_web_url);
            Bundle bundle = new Bundle();
            bundle.putString("CAMERA_USE_MODE", "from_login");
            AgreementUtils.openUrl(context, url, bundle);
        } else {
            if (null != activity) {
                // Without WeChat installed this variant only shows a toast. loginWithWeixin
                // reports the same case through the callback instead.
                if (!AppInstallUtils.isAppInstalled(activity, activity.getString(R.string.wechat_package_name))) {
                    Toast.makeText(activity, "" + activity.getString(R.string.remind_install_wechat), Toast.LENGTH_SHORT).show();
                    return;
                }
                String isDirectLogin = activity.getString(R.string.support_sso_weixin);
                // Unlike the QQ and Weibo variants, this passes activity, not context, as the
                // second argument.
                ThirdPartyLogin thirdPartyLogin = new ThirdPartyLogin(SHARE_MEDIA.WEIXIN, activity, !Boolean.valueOf(isDirectLogin), activity);
                thirdPartyLogin.setFinishOnLogin(finishOnLogin);
                thirdPartyLogin.startPlatformLogin();
            }
        }
    }


    /**
     * 微信登录
     *
     * @param activity    页面传递当前的页面即可
     * @param requestType 0：登录 1：绑定其他账号
     * @param callback    登录回调
     */
    public static void loginWithWeixin(final Activity activity, int requestType, final ThirdLoginCallback callback) {
        // The web path only opens the page; the callback is not called here and only fires later
        // if handleWebLoginEvent receives the page's event.
        if (activity.getString(R.string.weixin_web).equals("true")) {
            String url = activity.getString(R.string.weixin_web_url);
            Bundle bundle = new Bundle();
            bundle.putString("CAMERA_USE_MODE", "from_acc_set");
            AgreementUtils.openUrl(activity, url, bundle);
        } else {
            if (!AppInstallUtils.isAppInstalled(activity, activity.getString(R.string.wechat_package_name))) {
                callback.onFailure(activity.getString(R.string.remind_install_wechat));
                return;
            }
            // requestType reaches the server only through this handler's bind path, via thirdLogin
            // after checkBindInfo.
            LoginHandler loginHandler = new LoginHandler(activity, requestType, callback);
            // The callback-based variants always pass false as the third argument, whatever the
            // support_sso resources say.
            ThirdPartyLogin thirdPartyLogin = new ThirdPartyLogin(SHARE_MEDIA.WEIXIN, activity, false, activity);
            thirdPartyLogin.setResultHandler(loginHandler);
            thirdPartyLogin.startPlatformLogin();
        }
    }

    /**
     * 微信登录
     */
    public static void loginWithWeixinDefault(final Activity activity, final ThirdLoginCallback callback) {
        if (activity.getString(R.string.weixin_web).equals("true")) {
            String url = activity.getString(R.string.weixin_web_url);
            Bundle bundle = new Bundle();
            bundle.putString("CAMERA_USE_MODE", "from_acc_set");
            AgreementUtils.openUrl(activity, url, bundle);
        } else {
            if (!AppInstallUtils.isAppInstalled(activity, activity.getString(R.string.wechat_package_name))) {
                callback.onFailure(activity.getString(R.string.remind_install_wechat));
                return;
            }
            // Identical to loginWithWeixin with requestType fixed to TYPE_LOGIN.
            LoginHandler loginHandler = new LoginHandler(activity, ThirdLoginHelper.TYPE_LOGIN, callback);
            ThirdPartyLogin thirdPartyLogin = new ThirdPartyLogin(SHARE_MEDIA.WEIXIN, activity, false, activity);
            thirdPartyLogin.setResultHandler(loginHandler);
            thirdPartyLogin.startPlatformLogin();
        }
    }

    /**
     * @param context
     * @param activity
     * @param finishOnLogin 登录后是否结束登录界面
     */
    public static void weiboSsoLogin(Context context, @Nullable Activity activity, boolean finishOnLogin) {
        if (context.getString(R.string.weibo_web).equals("true")) {
            String url = context.getString(R.string.weibo_web_url);
            Bundle bundle = new Bundle();
            bundle.putString("CAMERA_USE_MODE", "from_login");
            AgreementUtils.openUrl(context, url, bundle);
        } else {
            if (null != activity) {
                // Reads support_sso_weibo from context, whereas the QQ and WeChat variants read
                // their flags from activity.
                String isDirectLogin = context.getString(R.string.support_sso_weibo);
                ThirdPartyLogin thirdPartyLogin = new ThirdPartyLogin(SHARE_MEDIA.SINA, context, !Boolean.valueOf(isDirectLogin), activity);
                thirdPartyLogin.setFinishOnLogin(finishOnLogin);
                thirdPartyLogin.startPlatformLogin();
            }
        }
    }

    //登录QQ
    public static void loginWithQq(Activity activity, ThirdLoginCallback callback) {
        if (activity.getString(R.string.qq_web).equals("true")) {
            String url = activity.getString(R.string.qq_web_url);
            Bundle bundle = new Bundle();
            bundle.putString("CAMERA_USE_MODE", "from_acc_set");
            AgreementUtils.openUrl(activity, url, bundle);
        } else {
            // Unlike the WeChat variants, QQ login runs no install check before starting the
            // platform flow.
            LoginHandler loginHandler = new LoginHandler(activity, TYPE_LOGIN, callback);
            ThirdPartyLogin thirdPartyLogin = new ThirdPartyLogin(SHARE_MEDIA.QQ, activity, false, activity);
            thirdPartyLogin.setResultHandler(loginHandler);
            thirdPartyLogin.startPlatformLogin();
        }
    }

    //登录微博
    public static void loginWithWeibo(Activity activity, ThirdLoginCallback callback) {
        if (activity.getString(R.string.weibo_web).equals("true")) {
            String url = activity.getString(R.string.weibo_web_url);
            Bundle bundle = new Bundle();
            bundle.putString("CAMERA_USE_MODE", "from_acc_set");
            AgreementUtils.openUrl(activity, url, bundle);
        } else {
            LoginHandler loginHandler = new LoginHandler(activity, TYPE_LOGIN, callback);
            ThirdPartyLogin thirdPartyLogin = new ThirdPartyLogin(SHARE_MEDIA.SINA, activity, false, activity);
            thirdPartyLogin.setResultHandler(loginHandler);
            thirdPartyLogin.startPlatformLogin();
        }
    }

    //处理h5登录成功事件
    public static void handleWebLoginEvent(Webview_ThirdWebLoginEvent event, ThirdLoginCallback callback) {
        // Only events marked "from_acc_set" are handled; others are ignored without calling the
        // callback.
        if ("from_acc_set".equals(event.getFromType())) {
            String openId = event.getThirdLoginOpenId();
            String unionId = event.getThirdLoginUnionId();
            SHARE_MEDIA share_media = event.getPlatname();
            String nickName = event.getUsername();

            // This path skips the checkBindInfo step and always sends TYPE_LOGIN. Only WeChat
            // passes the nickname, and an unknown platform produces no call at all.
            if (SHARE_MEDIA.QQ.equals(share_media)) {
                LoginHandler.thirdLogin("qq", TYPE_LOGIN, openId, unionId, "", callback);
            } else if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
                LoginHandler.thirdLogin("wechat", TYPE_LOGIN, openId, unionId, nickName, callback);
            } else if (SHARE_MEDIA.SINA.equals(share_media)) {
                LoginHandler.thirdLogin("weibo", TYPE_LOGIN, openId, unionId, "", callback);
            }
        }
    }

}
