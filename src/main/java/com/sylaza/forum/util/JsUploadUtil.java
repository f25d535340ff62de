/*
 * Uploads local files from a web page to Qiniu storage and reports the result back to the page.
 * startUpload first fetches an upload token for a public or private space. uploadFiles then turns
 * each path into an Observable on the IO scheduler, which compresses images, picks the image or
 * video token and calls uploadToQiniu. Each successful upload emits a media entity to an
 * UploadResultConsumer, which collects them in a shared list and reports once every path has a
 * result, while failures go to the UploadCallback. forwardToService takes a different route: it
 * copies the request intent's extras and hands them to UpLoadService.
 */
package com.sylaza.forum.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.qianfan.qfim.entity.QiNiuMediaInfoEntity;
import com.qianfan.qfim.qiniu.uploadtoken.Position;
import com.qianfan.qfim.qiniu.uploadtoken.QiNiuTokenProvider;
import com.qianfan.qfim.qiniu.uploadtoken.SpaceType;
import com.qianfan.qfim.qiniu.uploadtoken.TokenMineType;
import com.qianfan.qfim.qiniu.uploadtoken.UploadToken;
import com.qianfanyun.base.entity.js.JsUploadOptions;
import com.qianfanyun.base.util.ErrorReporter;
import com.qianfanyun.base.util.QiNiuUploadManager;
import com.sylaza.forum.service.UpLoadService;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.wangjing.utilslibrary.Logger;
import com.wangjing.utilslibrary.video.VideoUtils;

import constant.FileConstants;
import io.reactivex.functions.Function;
import image.ImageCompressUtil;
import user.UserManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

public class JsUploadUtil {
    public static int typeNone = 0;
    public static int typeImage = 1;
    public static int typeVideo = 2;
    public static int typeAudio = 0;
    public static int typeDefault = 1;
    public static int typeOther = 0;
    public static int typeAll = 1;

    /**
     * uploadType also selects the space: a value equal to SpaceType.PUBLIC's uses the public
     * space, and any other value uses the private one. One token request covers both image and
     * video types. On success the upload proceeds with that token; on failure the message goes to
     * callback if one is set. Both lambdas return Unit.INSTANCE because the provider takes Kotlin
     * functions.
     */
    public static void startUpload(int uploadType, JsUploadOptions uploadOptions, List<String> localPaths, String jsCallBackName, String webViewTag, UploadCallback callback) {
        QiNiuTokenProvider.INSTANCE.getToken(uploadType == SpaceType.PUBLIC.getValue() ? SpaceType.PUBLIC : SpaceType.PRIVATE, Position.JS, new TokenMineType[]{TokenMineType.IMG, TokenMineType.VIDEO}, uploadToken -> {
            uploadFiles(uploadType, uploadOptions, localPaths, jsCallBackName, webViewTag, uploadToken, callback);
            return Unit.INSTANCE;
        }, errorMsg -> {
            if (callback != null) {
                callback.onError(errorMsg);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * flatMap subscribes each inner Observable on Schedulers.io(), so files upload concurrently
     * and mediaInfos fills in completion order, not path order. The returned subscription is not
     * kept, which is why the lint check is suppressed. An empty localPaths list emits nothing, so
     * the consumer is never called. A failed upload emits nothing either and reports only through
     * callback.
     */
    @SuppressLint("CheckResult")
    public static void uploadFiles(int uploadType, final JsUploadOptions uploadOptions, final List<String> localPaths, final String jsCallBackName, final String webViewTag, final UploadToken uploadToken, final UploadCallback callback) {
        // Shared with the consumer, which compares its size with localPaths.size() to tell when
        // the batch is done.
        ArrayList<QiNiuMediaInfoEntity> mediaInfos = new ArrayList<>();

        UploadResultConsumer consumer = new UploadResultConsumer(mediaInfos, localPaths, uploadType, uploadOptions, jsCallBackName, webViewTag, callback, uploadToken);
        Observable.fromIterable(localPaths).flatMap(new Function<String, ObservableSource<QiNiuMediaInfoEntity>>() {
            @Override
            public ObservableSource<QiNiuMediaInfoEntity> apply(final String localPath) throws Exception {
                return Observable.create(new ObservableOnSubscribe<QiNiuMediaInfoEntity>() {
                    @Override
                    public void subscribe(ObservableEmitter<QiNiuMediaInfoEntity> emitter) throws Exception {
                        String key = null;
                        // Key mode 1 builds the key on the client; any other mode passes null as
                        // the key. Example: a path ending in clip.mp4 gives buildFileKey() +
                        // ".mp4". A path with no dot makes lastIndexOf return -1, so the whole
                        // path becomes the extension.
                        if (uploadToken.getKeyMode() == 1) {
                            // keep the file extension behind the generated key
                            key = buildFileKey() + "." + localPath.substring(localPath.lastIndexOf(".") + 1);
                        }

                        String realPathFile = localPath;
                        if (localPath.startsWith("file://")) {
                            realPathFile = localPath.replace("file://", "");
                        } else if (localPath.startsWith("file:/")) {
                            realPathFile = localPath.replace("file:", "");
                        }
                        Logger.e("subscribe", "key==>" + key + "\nlocalPath==>" + realPathFile);
                        // Videos are uploaded as they are with the video token; anything not
                        // recognised as video is treated as an image.
                        if (VideoUtils.isVideo(realPathFile)) { //视频
                            String token = uploadToken.getVideoToken();
                            // Appending "" turns a null token into the text "null" instead of
                            // passing null.
                            uploadFile(realPathFile, key, token + "", emitter, callback);
                        } else { //图片
                            String token = uploadToken.getImageToken();
                            // Without options, images use compression 80 and max size 0. The
                            // compressed file's path then replaces the source path for the upload.
                            int compressOption = uploadOptions == null ? 80 : uploadOptions.getCompressOption();
                            String bucket = FileConstants.IMAGE_DIR;
                            int maxSize = uploadOptions == null ? 0 : uploadOptions.getPicMaxSize();
                            realPathFile = ImageCompressUtil.compress(realPathFile, bucket, compressOption, maxSize);
                            uploadFile(realPathFile, key, token + "", emitter, callback);
                        }
                    }
                }).subscribeOn(Schedulers.io());
            }
        }).subscribe(consumer);
    }

    /**
     * Copies the JS upload extras onto a new intent for UpLoadService, adds ISFROMJS = true and
     * type 17, and starts the service. A null intent does nothing.
     */
    public static void forwardToService(Context context, Intent intent) {
        if (intent != null) {
            String jsCallBackName = intent.getStringExtra("JSCALLBACKNAME");
            String webViewTag = intent.getStringExtra("WEBVIEW_TAG");
            Intent serviceIntent = new Intent(context, UpLoadService.class);
            int jsType = intent.getIntExtra("JSTYPE", 0);
            JsUploadOptions options = (JsUploadOptions) intent.getSerializableExtra("JsUploadOptions");
            String videoPath = intent.getStringExtra("VIDEOPATH");
            serviceIntent.putExtra("JSTYPE", jsType);
            // The concatenation turns a missing callback name into the string "null".
            serviceIntent.putExtra("JSCALLBACKNAME", "" + jsCallBackName);
            serviceIntent.putExtra("JsUploadOptions", options);
            serviceIntent.putExtra("WEBVIEW_TAG", webViewTag);
            serviceIntent.putExtra("VIDEOPATH", videoPath);
            serviceIntent.putExtra("ISFROMJS", true);
            serviceIntent.putExtra("type", 17);
            context.startService(serviceIntent);
        }
    }

    /**
     * Declared synchronized on the class, so threads take turns starting uploads through put; the
     * outcome arrives later in complete.
     */
    synchronized public static void uploadToQiniu(String filePath, String key, String token, final ObservableEmitter<QiNiuMediaInfoEntity> emitter, UploadCallback callback) {
        QiNiuUploadManager.getInstance().getUploadManager().put(filePath, key, token, new UpCompletionHandler() {
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // On success the stored key is read from "name" and the size from "w" and "h". A
                // missing dimension falls back to 0; for example, a reply holding only name and w
                // gives height 0.
                if (info.isOK()) {
                    try {
                        QiNiuMediaInfoEntity entity;
                        String eKey = res.getString("name");
                        int width;

                        try {
                            width = res.getInt("w");
                        } catch (JSONException j) {
                            width = 0;
                        }

                        int height;
                        try {
                            height = res.getInt("h");
                        } catch (JSONException j) {
                            height = 0;
                        }
                        entity = new QiNiuMediaInfoEntity(eKey, width, height, "", "");
                        // onNext followed by onComplete ends this file's inner Observable, which
                        // lets flatMap pass the entity on to the consumer.
                        emitter.onNext(entity);
                        emitter.onComplete();
                    } catch (Exception exception) {
                        if (callback != null) {
                            callback.onError("七牛返回数据格式出问题啦！");
                        }
                        ErrorReporter.getInstance().report(info);
                    }
                } else {
                    // A failed upload is reported the same way and also emits nothing.
                    if (callback != null) {
                        callback.onError("上传七牛失败！");
                    }
                    ErrorReporter.getInstance().report(info);
                }
            }
        }, null);
    }

    public static void uploadFile(String realPath, String key, String token, ObservableEmitter<QiNiuMediaInfoEntity> emitter, UploadCallback callback) {
        uploadToQiniu(realPath, key, token, emitter, callback);
    }

    /**
     * Joins the day stamp (default time zone), the current user id and the current milliseconds
     * with underscores.
     */
    public static String buildFileKey() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String cDate = dateFormat.format(new Date());
        return cDate + "_" + UserManager.getInstance().getUid() + "_" + System.currentTimeMillis();
    }

    /**
     * During a batch, onError can fire once for each file that fails. onSuccess fires after the
     * success event has been posted to the page.
     */
    public interface UploadCallback {

        void onError(String message);

        void onSuccess();

    }
}
