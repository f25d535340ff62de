package com.qianfanyun.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sylaza.forum.R;

public class IntentUtil {
    /**
     * Opens the pay password recovery page of the forum server.
     */
    public static void startFindPassword(Context context) {
        Uri uri = Uri.parse(context.getString(R.string.host) + context.getString(R.string.find_password_path));
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
