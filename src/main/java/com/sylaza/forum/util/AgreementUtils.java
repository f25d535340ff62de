package com.sylaza.forum.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.sylaza.forum.R;
import com.wangjing.utilslibrary.AppContext;

/**
 * Opens the forum's web pages (agreements and others) and the login screen.
 */
public class AgreementUtils {

    public static void openServiceAgreement(Context context) {
        openUrl(context, context.getString(R.string.host) + "html/service_agreement.php", null);
    }

    public static void openPrivacyPolicy(Context context) {
        openUrl(context, context.getString(R.string.host) + "html/privacy_policy.php", null);
    }

    /** extras may be null. */
    public static void openUrl(Context context, String url, Bundle extras) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void jumpToLogin() {
        Context context = AppContext.getContext();
        context.startActivity(new Intent().setClassName(context, "com.sylaza.forum.activity.LoginActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
