/*
 * Every page opens as an ACTION_VIEW intent on a parsed url, with NEW_TASK added so that a context
 * outside an activity can start it; each agreement url is the host string followed by a path
 * string.
 */
package com.sylaza.forum.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.sylaza.forum.R;
import com.sylaza.forum.activity.LoginActivity;
import com.wangjing.utilslibrary.AppContext;

/**
 * Opens the agreement pages and other web pages of the forum, and the login screen.
 */
public class AgreementUtils {

    public static void openServiceAgreement(Context context) {
        openUrl(context, context.getString(R.string.host) + context.getString(R.string.service_agreement_path), null);
    }

    public static void openPrivacyPolicy(Context context) {
        openUrl(context, context.getString(R.string.host) + context.getString(R.string.privacy_policy_path), null);
    }

    public static void openUrl(Context context, String url, Bundle extras) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void jumpToLogin() {
        // Uses the application context instead of a caller's context, which is why NEW_TASK is
        // needed here as well.
        Context context = AppContext.getContext();
        context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
