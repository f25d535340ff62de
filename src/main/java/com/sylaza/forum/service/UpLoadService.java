/*
 * Started service that takes one upload request per start. When the intent is marked ISFROMJS with
 * type 17, it passes JsUploadUtil.startUpload the JSTYPE space, the upload options, a one-item
 * list holding the VIDEOPATH file, and the JS callback and WebView tags; any other intent stops at
 * once. Each start stops by its own startId when its upload reports back.
 */
package com.sylaza.forum.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.qianfanyun.base.entity.js.JsUploadOptions;
import com.sylaza.forum.util.JsUploadUtil;
import com.wangjing.utilslibrary.Logger;

import java.util.Collections;

/**
 * Runs the uploads that JsUploadUtil.forwardToService hands it (type 17 from JS: the file at
 * VIDEOPATH into the space JSTYPE) and stops when each is done.
 */
public class UpLoadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getBooleanExtra("ISFROMJS", false) && intent.getIntExtra("type", 0) == 17) {
            JsUploadUtil.startUpload(intent.getIntExtra("JSTYPE", 0),
                    (JsUploadOptions) intent.getSerializableExtra("JsUploadOptions"),
                    Collections.singletonList(intent.getStringExtra("VIDEOPATH")),
                    intent.getStringExtra("JSCALLBACKNAME"), intent.getStringExtra("WEBVIEW_TAG"),
                    new JsUploadUtil.UploadCallback() {
                        @Override
                        public void onError(String message) {
                            Logger.e("UpLoadService", message);
                            // stopSelf(startId) ends the service only if no later start has
                            // arrived, so an upload for a newer start keeps it running.
                            stopSelf(startId);
                        }

                        @Override
                        public void onSuccess() {
                            stopSelf(startId);
                        }
                    });
        } else {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
