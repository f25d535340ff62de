/*
 * Drives LoginActivity under Robolectric through LoginWxFragment, LoginFragment and PrivacyDialog.
 * start can make a package appear installed and can pass a login style. shown, click and the
 * @After hook each idle the main looper, so fragment transactions, dialogs and toasts have settled
 * before the next assertion. Platform accounts are set through UMShareAPI.setPlatformAccount,
 * where a null account makes the attempt end in a toast naming the platform. ForumServer is
 * started only where a login must run to completion.
 */
package com.sylaza.forum.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.dialog.PrivacyDialog;
import butterknife.Unbinder;

import com.sylaza.forum.R;
import com.sylaza.forum.activity.LoginActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import forumserver.ForumServer;

@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    /**
     * Installing a PackageInfo with only a package name makes the package manager report it as
     * present, and it stays installed for the rest of that test; this is why
     * linksFinishAndAccountLogin starts its uninstalled case first.
     */
    private LoginActivity start(String style, boolean weChatInstalled) {
        if (weChatInstalled) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.tencent.mm";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        // With a null style the extra is left unset, and the first test shows the fragment then
        // holds the style "1".
        if (style != null) {
            intent.putExtra(LoginActivity.EXTRA_LOGIN_STYLE, style);
        }
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Idles before the lookup because the fragment is not necessarily in fl_container until queued
     * transactions have run.
     */
    private Fragment shown(LoginActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so consecutive calls yield the pages
     * opened in order.
     */
    private String nextStartedUrl() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
    }

    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void launcherShowsWeChatLoginInEitherStyle() {
        LoginWxFragment plain = (LoginWxFragment) shown(start(null, true));
        assertEquals("1", plain.loginStyle);
        assertNotNull(plain.getView().findViewById(R.id.btn_login));
        // The drawable's source resource id shows that the privacy box starts unchecked.
        assertEquals(R.mipmap.ic_privacy_noselected, shadowOf(plain.iv_privacy.getDrawable()).getCreatedFromResId());

        LoginWxFragment withBackground = (LoginWxFragment) shown(start("2", true));
        // Style "2" stretches the background to MATCH_PARENT, while the default style keeps a
        // fixed positive height.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, withBackground.givBg.getLayoutParams().height);
        assertTrue(plain.givBg.getLayoutParams().height > 0);
    }

    @Test
    public void privacyBoxGuardsWeChatLogin() throws Exception {
        // A null WEIXIN account makes the authorization fail, so the dialog's OK path can be
        // followed without a server.
        UMShareAPI.setPlatformAccount(SHARE_MEDIA.WEIXIN, null);
        LoginWxFragment fragment = (LoginWxFragment) shown(start(null, true));
        assertEquals(fragment.getString(R.string.login_wx), fragment.btnLogin.getText().toString());

        // With the box unchecked, the login button opens PrivacyDialog instead of logging in, so
        // shareHelper is still null.
        click(fragment.btnLogin);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertNull(fragment.shareHelper);
        // Accepting the dialog checks the box, closes the dialog and carries on with the login,
        // which then fails at authorization with the toast.
        click(((PrivacyDialog) dialog).getOkButton());
        assertTrue(fragment.privacyChecked);
        assertFalse(dialog.isShowing());
        assertEquals("weixin 未授权", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.ic_privacy_selected, shadowOf(fragment.iv_privacy.getDrawable()).getCreatedFromResId());

        click(fragment.iv_privacy);
        assertFalse(fragment.privacyChecked);
        assertEquals(R.mipmap.ic_privacy_noselected, shadowOf(fragment.iv_privacy.getDrawable()).getCreatedFromResId());
        click(fragment.iv_privacy);
        // The second attempt has both a WEIXIN account and a running server, so it can finish;
        // shareHelper is nulled first so that the assertNotNull below proves this click created a
        // new one.
        ForumServer.start();
        UMShareAPI.setPlatformAccount(SHARE_MEDIA.WEIXIN, Collections.singletonMap("openid", "wx-login-screen"));
        fragment.shareHelper = null;
        click(fragment.btnLogin);
        assertNotNull(fragment.shareHelper);
        // The count is still 1 because the box was already checked, so this click opened no second
        // PrivacyDialog.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PrivacyDialog).count());
        // A successful forum login ends the login screen.
        for (int i = 0; i < 500 && !fragment.getActivity().isFinishing(); i++) {
            // Allows up to 500 rounds of 10 ms, about five seconds; the sleep gives background
            // work time and the idle runs whatever it has posted to the main thread.
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(fragment.getActivity().isFinishing());
    }

    @Test
    public void linksFinishAndAccountLogin() {
        // Without the package installed, the same fragment offers account and password login and
        // hides the more-logins link; its button then switches to LoginFragment.
        LoginWxFragment noWeChat = (LoginWxFragment) shown(start(null, false));
        assertEquals(noWeChat.getString(R.string.login_account_password), noWeChat.btnLogin.getText().toString());
        assertEquals(View.GONE, noWeChat.tvLoginMore.getVisibility());
        click(noWeChat.btnLogin);
        assertTrue(shown((LoginActivity) noWeChat.getActivity()) instanceof LoginFragment);

        LoginActivity activity = start(null, true);
        LoginWxFragment fragment = (LoginWxFragment) shown(activity);
        // Each agreement link opens a page whose data URI ends in the service or the privacy path.
        click(fragment.tvService);
        assertTrue(nextStartedUrl().endsWith("agreement/service"));
        click(fragment.tvPrivacy);
        assertTrue(nextStartedUrl().endsWith("agreement/privacy"));
        // The box is checked before leaving so that the return trip can show the fragment's state
        // was kept.
        click(fragment.iv_privacy);
        click(fragment.tvLoginMore);
        assertTrue(shown(activity) instanceof LoginFragment);
        // Back shows the WeChat login screen as it was left, its box still checked.
        click(shown(activity).getView().findViewById(R.id.rl_finish));
        assertEquals(R.mipmap.ic_privacy_selected, shadowOf(((LoginWxFragment) shown(activity)).iv_privacy.getDrawable()).getCreatedFromResId());

        // On the first screen, rl_finish has nothing to go back to, so it finishes the activity.
        LoginActivity finishing = start(null, true);
        click(shown(finishing).getView().findViewById(R.id.rl_finish));
        assertTrue(finishing.isFinishing());
    }

    @Test
    public void accountLoginBindsAndUnbinds() {
        LoginActivity activity = start(null, false);
        // With the package absent, the login button leads straight to LoginFragment.
        click(((LoginWxFragment) shown(activity)).btnLogin);
        LoginFragment fragment = (LoginFragment) shown(activity);
        assertNotNull(fragment.etUserName);
        assertNotNull(fragment.warningView);
        click(fragment.tvService);
        assertTrue(nextStartedUrl().endsWith("agreement/service"));
        click(fragment.tvPrivacy);
        assertTrue(nextStartedUrl().endsWith("agreement/privacy"));
        click(fragment.iv_privacy);
        assertEquals(R.mipmap.ic_privacy_selected, shadowOf(fragment.iv_privacy.getDrawable()).getCreatedFromResId());
        // Null QQ and SINA accounts make those buttons end in per-platform toasts; the WEIXIN
        // button shows the install reminder instead, because this activity was started with the
        // package absent.
        UMShareAPI.setPlatformAccount(SHARE_MEDIA.QQ, null);
        UMShareAPI.setPlatformAccount(SHARE_MEDIA.SINA, null);
        click(fragment.btnQq);
        assertEquals("qq 未授权", ShadowToast.getTextOfLatestToast());
        click(fragment.btnWeibo);
        assertEquals("sina 未授权", ShadowToast.getTextOfLatestToast());
        click(fragment.btnWeixin);
        assertEquals(fragment.getString(R.string.remind_install_wechat), ShadowToast.getTextOfLatestToast());

        // A second binding over the live view is unbound by hand to check that unbinding nulls the
        // bound fields and that a repeat unbind throws IllegalStateException.
        Unbinder binding = new LoginFragment_ViewBinding(fragment, fragment.getView());
        binding.unbind();
        assertNull(fragment.btnLogin);
        assertNull(fragment.givBg);
        assertThrows(IllegalStateException.class, binding::unbind);
    }

    @Test
    public void privacyDialogLinksAndButtons() {
        LoginActivity activity = start(null, true);
        // A one-element array lets the lambda record that it ran, since captured locals must be
        // effectively final; the lambda returns Unit because showWithOkListener takes a Kotlin
        // function.
        boolean[] ran = {false};
        PrivacyDialog dialog = new PrivacyDialog(activity);
        dialog.showWithOkListener(() -> {
            ran[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        // Neither back nor an outside touch dismisses the dialog, so only its buttons close it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        TextView content = dialog.findViewById(R.id.con_privacy);
        // The content text carries exactly two clickable spans: the first opens the service
        // agreement and the second opens the privacy agreement.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        assertTrue(nextStartedUrl().endsWith("agreement/service"));
        links[1].onClick(content);
        assertTrue(nextStartedUrl().endsWith("agreement/privacy"));

        click(dialog.getOkButton());
        assertTrue(ran[0]);
        assertFalse(dialog.isShowing());
        // A dialog shown without an OK listener still closes through its cancel button.
        PrivacyDialog second = new PrivacyDialog(activity);
        second.show();
        click(second.getCancelButton());
        assertFalse(second.isShowing());
    }
}
