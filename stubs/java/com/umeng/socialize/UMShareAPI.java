/*
 * Stand-in for the sign-in call of the Umeng social SDK, which no registry serves. It signs nobody
 * in: it reports the platform account that a run or a test set with setPlatformAccount, else an error.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> accounts = new HashMap<>();

    public interface AuthListener {
        void onComplete(SHARE_MEDIA platform, Map<String, String> data);

        void onError(SHARE_MEDIA platform, Throwable t);
    }

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /** The account ("openid", "unionid", "name") that logins on this platform report; null removes it. */
    public static synchronized void setPlatformAccount(SHARE_MEDIA platform, Map<String, String> account) {
        accounts.put(platform, account);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, AuthListener listener) {
        Map<String, String> account;
        synchronized (UMShareAPI.class) {
            account = accounts.get(platform);
        }
        if (account == null) {
            listener.onError(platform, new IllegalStateException(platform.getName() + " 未授权"));
        } else {
            listener.onComplete(platform, new HashMap<>(account));
        }
    }
}
