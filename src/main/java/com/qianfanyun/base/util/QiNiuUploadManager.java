package com.qianfanyun.base.util;

import android.net.Uri;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.sylaza.forum.R;
import com.wangjing.utilslibrary.AppContext;

/**
 * One Qiniu UploadManager for the app; it uploads to the URL that the "qiniu_upload_host" setting
 * names.
 */
public class QiNiuUploadManager {
    private static QiNiuUploadManager instance;
    private final UploadManager uploadManager;

    private QiNiuUploadManager() {
        Uri host = Uri.parse(AppContext.getContext().getString(R.string.qiniu_upload_host));
        // Statistics of uploads stay on the device: the SDK would send them to its maker's server.
        com.qiniu.android.collect.Config.isUpload = false;
        uploadManager = new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{host.getEncodedAuthority() + host.getEncodedPath()}))
                .useHttps("https".equals(host.getScheme()))
                .build());
    }

    public static synchronized QiNiuUploadManager getInstance() {
        if (instance == null) {
            instance = new QiNiuUploadManager();
        }
        return instance;
    }

    public UploadManager getUploadManager() {
        return uploadManager;
    }
}
