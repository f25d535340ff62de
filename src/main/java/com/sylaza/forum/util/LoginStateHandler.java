/*
 * Reacts to server status codes that affect the login session. handleCode maps each known code to
 * a logout, a bind-phone prompt or a jump to the login screen. showBindPhoneDialog asks the user,
 * on the top activity, to bind a phone number. logout runs LogoutHelper, then clears the local
 * user, the config cache, cookies and the forum list before broadcasting a LoginOutEvent.
 */
package com.sylaza.forum.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.qianfanyun.base.entity.event.LoginOutEvent;
import com.qianfanyun.base.util.BindPhoneUtil;
import com.sylaza.forum.MyApplication;
import com.sylaza.forum.R;
import com.sylaza.forum.js.system.SystemCookieUtil;
import com.wangjing.utilslibrary.AppContext;
import com.wangjing.utilslibrary.Logger;

import account.AccountManager;
import com.qianfanyun.skinlibrary.ConfigProvider;
import dialog.ConfirmDialog;
import user.UserManager;

/**
 * 登录状态处理类
 */
public class LoginStateHandler {

    public static AlertDialog loginDialog;

    /**
     * Does nothing when no activity is on top. Any exception while building the dialog is printed
     * and swallowed.
     */
    public static void showBindPhoneDialog() {
        try {
            final Context context = AppContext.getTopActivity();
            if (context != null) {
                final ConfirmDialog dialog = new ConfirmDialog(context);
                // Taps outside the dialog can't close it, so the user has to press a button.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContent(context.getString(R.string.bind_phone_num), context.getString(R.string.bing_phone_msg),
                        context.getString(R.string.go_bing_phone_msg), context.getString(R.string.no_bind));
                dialog.show();
                dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BindPhoneUtil.startBindPhone(context);
                        dialog.dismiss();
                    }
                });
                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The "auth_close" event tells bus subscribers that the user declined to
                        // bind a phone.
                        MyApplication.getBus().post("auth_close");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理dealwithRet
     */
    public static void handleCode(int dealwithRet) {
        Logger.e("dealwith_ret", "收到dealwith_ret==》" + dealwithRet);
        // 401 logs out and opens the login screen, while 2007 logs out without moving. 2006 shows
        // the bind-phone prompt. 2005 clears a logged-in user locally without calling
        // LogoutHelper, then opens login. Any other code is ignored.
        switch (dealwithRet) {
            case 401:
                logout(true);
                break;
            case 2006:
                showBindPhoneDialog();
                break;
            case 2007:
                logout(false);
                break;
            case 2005:
                if (UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().clearUserInfo();//清除用户信息
                }
                AgreementUtils.jumpToLogin();
                break;
            default:
                break;
        }
    }

    /**
     * 登出操作
     */
    public static void logout(final boolean isJumpToLoginActivity) {
        // LogoutHelper always gets true, whatever isJumpToLoginActivity is; the flag only decides
        // the jump after success. Nothing happens on error.
        LogoutHelper.logout(true, new LogoutHelper.Callback() {
            @Override
            public void onSuccess() {
                try {
                    // Local cleanup runs only when at least one stored account exists. The jump to
                    // login does not depend on this check.
                    if (AccountManager.getInstance().getAccounts().size() > 0) {
                        UserManager.getInstance().clearUserInfo();//清除用户信息
                        ConfigProvider.getInstance().clearCache();//清除缓存信息
                        SystemCookieUtil.removeCookie();//清除cookie
                        MyApplication.getParentForumsList().clear();
                        MyApplication.getBus().post(new LoginOutEvent());//发送退出登陆的消息
                    }
                    if (isJumpToLoginActivity) {
                        AgreementUtils.jumpToLogin();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int ret, String msg) {

            }
        });
    }


}
