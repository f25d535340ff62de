/*
 * Exercises ThirdLoginHelper, LoginStateHandler and ReportShieldDialog against ForumServer under
 * Robolectric. setUp starts the server, makes the package named by wechat_package_name appear
 * installed and clears the user and cookies, so every test begins logged out. The test instance
 * registers on the application bus in setUp and unregisters in tearDown. While registered it
 * counts LoginOutEvents and keeps the last posted String. waitFor polls a condition for about five
 * seconds while running the main looper; login and platformLogin build on it and return only after
 * the server has answered.
 */
package com.sylaza.forum.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qianfanyun.base.entity.event.LoginOutEvent;
import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.sylaza.forum.MyApplication;
import com.sylaza.forum.R;
import com.sylaza.forum.activity.login.BindExceptionActivity;
import com.sylaza.forum.entity.login.v5_0.BindInfoEntity;
import com.sylaza.forum.js.system.SystemCookieUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.dialog.ReportShieldDialog;
import dialog.ConfirmDialog;
import forumserver.AccountEndpoints;
import forumserver.ForumServer;
import user.UserManager;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    /**
     * onSuccess records the platform type and onFailure the message; a field still null means that
     * path was not taken, which is what the waitFor conditions test.
     */
    static class Result implements ThirdLoginHelper.ThirdLoginCallback {
        String type, failure;

        public void onSuccess(String thirdPartyType, String unionId, String openId) {
            type = thirdPartyType;
        }

        public void onFailure(String message) {
            failure = message;
        }
    }

    Application app;
    Activity activity;
    int loginOuts;
    Object posted;

    /**
     * Both handlers receive events only while the registration from setUp holds; EventBus chooses
     * the handler by the posted event's type.
     */
    @Subscribe
    public void on(LoginOutEvent event) {
        loginOuts++;
    }

    @Subscribe
    public void on(String event) {
        posted = event;
    }

    @Before
    public void setUp() throws Exception {
        ForumServer.start();
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = app.getString(R.string.wechat_package_name);
        shadowOf(app.getPackageManager()).installPackage(wechat);
        UserManager.getInstance().clearUserInfo();
        SystemCookieUtil.removeCookie();
        MyApplication.getBus().register(this);
    }

    @After
    public void tearDown() {
        MyApplication.getBus().unregister(this);
    }

    /**
     * Runs up to 500 rounds of a 10 ms sleep and a main-looper idle, then asserts, so a condition
     * still false after about five seconds fails the test rather than hanging it.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Removes and returns the next started activity intent, or null when none is left.
     */
    Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    void assertLoginOpened() {
        assertEquals("com.sylaza.forum.activity.LoginActivity", next().getComponent().getClassName());
    }

    /**
     * Waits for a uid different from the previous one, so the session being replaced is not
     * mistaken for the new login; the name passed is "n" plus the openId, which bindsFreeIdentity
     * later finds on screen.
     */
    int login(String openId) throws InterruptedException {
        int before = UserManager.getInstance().getUid();
        UserManager.getInstance().clearUserInfo();
        ThirdLoginHelper.LoginHandler.thirdLogin("qq", ThirdLoginHelper.TYPE_LOGIN, openId, "", "n" + openId, new Result());
        waitFor(() -> UserManager.getInstance().isLogin() && UserManager.getInstance().getUid() != before);
        return UserManager.getInstance().getUid();
    }

    Result platformLogin(SHARE_MEDIA media, Consumer<Result> start) throws InterruptedException {
        UserManager.getInstance().clearUserInfo();
        SystemCookieUtil.removeCookie();
        Map<String, String> account = new HashMap<>();
        account.put("openid", media.getName() + "-open");
        account.put("unionid", media.getName() + "-union");
        account.put("name", media.getName() + "-name");
        UMShareAPI.setPlatformAccount(media, account);
        Result result = new Result();
        start.accept(result);
        // Waits for both the callback and a stored login, because the callback alone does not show
        // that the user record was saved.
        waitFor(() -> result.type != null && UserManager.getInstance().isLogin());
        return result;
    }

    @Test
    public void blockIsHeldByServerAndToasted_reportOpensReportPage() throws Exception {
        int me = login("d1");
        // 4242 is an arbitrary target uid; after the shield click, the server's block list for the
        // logged-in user must contain it.
        ReportShieldDialog dialog = new ReportShieldDialog(activity, 4242);
        dialog.show();
        dialog.shieldTv.performClick();
        waitFor(() -> "屏蔽成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AccountEndpoints.blockedBy(me).contains(4242));
        assertFalse(dialog.isShowing());

        // The report view works on a dialog that was never shown, opening report.php under the
        // host with that uid in the query.
        new ReportShieldDialog(activity, 4242).reportTv.performClick();
        assertEquals(app.getString(R.string.host) + "html/report.php?uid=4242", next().getDataString());
    }

    @Test
    public void loggedOutShieldAndReportGoToLogin() {
        // While logged out, both actions open LoginActivity instead of acting.
        new ReportShieldDialog(activity, 7).shieldTv.performClick();
        assertLoginOpened();
        new ReportShieldDialog(activity, 7).reportTv.performClick();
        assertLoginOpened();
    }

    @Test
    public void eachPlatformLogsInThroughTheStandIn() throws Exception {
        assertEquals("qq", platformLogin(SHARE_MEDIA.QQ, r -> ThirdLoginHelper.loginWithQq(activity, r)).type);
        assertEquals("weibo", platformLogin(SHARE_MEDIA.SINA, r -> ThirdLoginHelper.loginWithWeibo(activity, r)).type);
        // The type reported for SINA is "weibo" and for WEIXIN is "wechat", not the SHARE_MEDIA
        // names.
        assertEquals("wechat", platformLogin(SHARE_MEDIA.WEIXIN, r -> ThirdLoginHelper.loginWithWeixinDefault(activity, r)).type);
        int wechatUid = UserManager.getInstance().getUid();

        // Without a result handler the platform login logs in directly and finishes the screen.
        UserManager.getInstance().clearUserInfo();
        ThirdLoginHelper.weixinSsoLogin(activity, activity, true);
        waitFor(() -> UserManager.getInstance().isLogin() && activity.isFinishing());
        // The WEIXIN account set by platformLogin is still in place, so this login reaches the
        // same user as the earlier WEIXIN login.
        assertEquals(wechatUid, UserManager.getInstance().getUid());
    }

    @Test
    public void webSettingOpensWebPageAndWebLoginEventLogsIn() throws Exception {
        Resources base = app.getResources();
        // The Resources subclass answers "true" for qq_web and defers every other id, and the
        // ContextWrapper hands it out, so only that setting changes and qqSsoLogin opens the web
        // page.
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.qq_web ? "true" : super.getString(id);
            }
        };
        Context web = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
        ThirdLoginHelper.qqSsoLogin(web, activity, false);
        Intent page = next();
        // The page carries the qq_web_url string as its data and from_login in its CAMERA_USE_MODE
        // extra.
        assertEquals(app.getString(R.string.qq_web_url), page.getDataString());
        assertEquals("from_login", page.getStringExtra("CAMERA_USE_MODE"));

        Result result = new Result();
        // A web login event carrying SINA credentials is reported as type "weibo" and completes a
        // login through the server.
        ThirdLoginHelper.handleWebLoginEvent(new Webview_ThirdWebLoginEvent("from_acc_set", "wo", "wu",
                SHARE_MEDIA.SINA, "webUser"), result);
        waitFor(() -> "weibo".equals(result.type) && UserManager.getInstance().isLogin());
    }

    @Test
    public void bindsFreeIdentity_takenIdentityOpensBindException() throws Exception {
        // After the TYPE_BIND call below, holder owns the WEIXIN identity; the second user then
        // tries to bind the same openid.
        int holder = login("bindA");
        Map<String, String> account = new HashMap<>();
        account.put("openid", "wx-bind-open");
        account.put("unionid", "wx-bind-union");
        UMShareAPI.setPlatformAccount(SHARE_MEDIA.WEIXIN, account);
        Result bound = new Result();
        ThirdLoginHelper.loginWithWeixin(activity, ThirdLoginHelper.TYPE_BIND, bound);
        waitFor(() -> "wechat".equals(bound.type));

        login("bindB");
        ThirdLoginHelper.loginWithWeixin(activity, ThirdLoginHelper.TYPE_BIND, new Result());
        Intent[] started = new Intent[1];
        // The assignment inside the condition keeps the first non-null intent, because next()
        // removes it and a later call would return null.
        waitFor(() -> started[0] != null || (started[0] = next()) != null);
        assertEquals(BindExceptionActivity.class.getName(), started[0].getComponent().getClassName());
        // The beanData extra names the current holder and the disputed openid, and the shown
        // screen includes the holder's name "nbindA" that login built.
        BindInfoEntity bean = (BindInfoEntity) started[0].getSerializableExtra("beanData");
        assertEquals(holder, bean.getUser_id());
        assertEquals("wx-bind-open", bean.getOpenId());
        Activity shown = Robolectric.buildActivity(BindExceptionActivity.class, started[0]).setup().get();
        TextView text = (TextView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().contains("nbindA"));
    }

    @Test
    public void failuresReachTheCallback() throws Exception {
        Result refused = new Result();
        login("errors");
        // Binding QQ with no QQ account info available ends in the failure message checked below.
        ThirdLoginHelper.bindQqAccount(refused);
        waitFor(() -> "缺少第三方账号信息".equals(refused.failure));

        // A null QQ account makes the platform step fail, and the failure reaches the callback.
        UMShareAPI.setPlatformAccount(SHARE_MEDIA.QQ, null);
        Result platformError = new Result();
        ThirdLoginHelper.loginWithQq(activity, platformError);
        waitFor(() -> platformError.failure != null);

        // With the server stopped, both a direct thirdLogin and the bind check after a platform
        // login report the same network failure; the finally block starts the server again
        // whatever the assertions do.
        ForumServer.stop();
        try {
            Result failed = new Result();
            ThirdLoginHelper.LoginHandler.thirdLogin("qq", ThirdLoginHelper.TYPE_LOGIN, "o", "", "", failed);
            waitFor(() -> "网络请求失败".equals(failed.failure));
            UMShareAPI.setPlatformAccount(SHARE_MEDIA.QQ, Collections.singletonMap("openid", "o"));
            Result unchecked = new Result(); // the bind check after a platform login fails too
            ThirdLoginHelper.loginWithQq(activity, unchecked);
            waitFor(() -> "网络请求失败".equals(unchecked.failure));
        } finally {
            ForumServer.start();
        }
    }

    @Test
    public void codes401And2007LogOut() throws Exception {
        login("d3a");
        // Code 401 logs out, posts one LoginOutEvent and opens LoginActivity; 2007 also logs out
        // and posts the event but opens nothing, as the null from next() shows.
        LoginStateHandler.handleCode(401);
        waitFor(() -> !UserManager.getInstance().isLogin());
        assertEquals(1, loginOuts);
        assertLoginOpened();

        login("d3b");
        LoginStateHandler.handleCode(2007);
        waitFor(() -> !UserManager.getInstance().isLogin());
        assertEquals(2, loginOuts);
        assertEquals(null, next());
    }

    @Test
    public void code2005ClearsAndOpensLogin_2006AsksToBindPhone() throws Exception {
        login("d3c");
        // 2005 clears the login without any waitFor, so it takes effect within the call, and it
        // opens LoginActivity.
        LoginStateHandler.handleCode(2005);
        assertFalse(UserManager.getInstance().isLogin());
        assertLoginOpened();

        // 2006 shows a ConfirmDialog whose confirm button opens bind_phone.php under the host and
        // closes the dialog.
        LoginStateHandler.handleCode(2006);
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        dialog.getConfirmButton().performClick();
        assertEquals(app.getString(R.string.host) + "html/bind_phone.php", next().getDataString());
        assertFalse(dialog.isShowing());

        // Cancelling instead posts the String "auth_close" on the bus, which the String handler
        // above records.
        LoginStateHandler.handleCode(2006);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getCancelButton().performClick();
        assertEquals("auth_close", posted);
    }
}
