package com.qianfanyun.base.util;

import android.content.Context;

import com.sylaza.forum.R;
import com.sylaza.forum.util.AgreementUtils;

public class IntentUtil {
    /**
     * Opens the pay password recovery page of the forum server.
     */
    public static void startFindPassword(Context context) {
        AgreementUtils.openUrl(context, context.getString(R.string.host) + context.getString(R.string.find_password_path), null);
    }
}
