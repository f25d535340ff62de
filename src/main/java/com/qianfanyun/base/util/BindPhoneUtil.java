package com.qianfanyun.base.util;

import android.content.Context;

import com.sylaza.forum.R;
import com.sylaza.forum.util.AgreementUtils;

public class BindPhoneUtil {

    /** Opens the forum's page for binding a phone number to the logged-in account. */
    public static void startBindPhone(Context context) {
        AgreementUtils.openUrl(context, context.getString(R.string.host) + "html/bind_phone.php", null);
    }
}
