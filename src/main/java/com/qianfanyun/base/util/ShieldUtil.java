package com.qianfanyun.base.util;

import android.content.Context;

import com.sylaza.forum.R;
import com.sylaza.forum.util.AgreementUtils;

public class ShieldUtil {

    /** Opens the forum's page for reporting the user uid. */
    public static void reportUser(Context context, int uid) {
        AgreementUtils.openUrl(context, context.getString(R.string.host) + "html/report.php?uid=" + uid, null);
    }
}
