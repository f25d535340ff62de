/*
 * Collects the results of one upload batch and reports them once the batch is complete.
 * JsUploadUtil passes each uploaded entity to accept, which appends it to the shared list. When
 * the list is as long as the source path list, a private-space batch requests access URLs through
 * PrivateUrlsCallback. A public batch builds its URLs from the token domain and posts them to the
 * page directly.
 */
package com.sylaza.forum.util;

import com.alibaba.fastjson.JSON;
import com.qianfan.qfim.entity.QiNiuMediaInfoEntity;
import com.qianfan.qfim.qiniu.uploadtoken.SpaceType;
import com.qianfan.qfim.qiniu.uploadtoken.UploadToken;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;
import com.qianfanyun.base.entity.js.JsUploadOptions;
import com.sylaza.forum.MyApplication;
import com.wangjing.utilslibrary.Logger;

import java.util.List;

import io.reactivex.functions.Consumer;
import request.PrivateUrlsRequest;

public class UploadResultConsumer implements Consumer<QiNiuMediaInfoEntity> {
    public final int spaceValue;
    public final JsUploadOptions options;
    public final String jsCallbackName;
    public final String webViewTag;
    public final List<QiNiuMediaInfoEntity> mediaInfos;
    public final List<String> sourcePaths;
    public final JsUploadUtil.UploadCallback callback;
    public final UploadToken uploadToken;

    public UploadResultConsumer(List<QiNiuMediaInfoEntity> mediaInfos, List<String> sourcePaths, int spaceValue, JsUploadOptions options, String jsCallbackName, String webViewTag, JsUploadUtil.UploadCallback callback, UploadToken uploadToken) {
        this.mediaInfos = mediaInfos;
        this.sourcePaths = sourcePaths;
        this.spaceValue = spaceValue;
        this.options = options;
        this.jsCallbackName = jsCallbackName;
        this.webViewTag = webViewTag;
        this.callback = callback;
        this.uploadToken = uploadToken;
    }

    @Override
    public void accept(QiNiuMediaInfoEntity entity) throws Exception {
        // Null entities are skipped, so they never count toward completion.
        if (entity != null) {
            mediaInfos.add(entity);
        }
        // report only once every file has been uploaded
        if (mediaInfos.size() == sourcePaths.size()) {

            // In the private space the URLs come from the server. options must be non-null here
            // because its upload type is read.
            if (spaceValue == SpaceType.PRIVATE.getValue()) {
                PrivateUrlsRequest urlsRequest = new PrivateUrlsRequest();
                urlsRequest.getPrivateUrls(spaceValue, options.getUploadType(), mediaInfos, new PrivateUrlsCallback(this));
            } else {
                if (mediaInfos != null && !mediaInfos.isEmpty()) {
                    for (int i = 0; i < mediaInfos.size(); i++) {
                        // Each URL is the token domain, a slash and the stored key. For upload
                        // type 1, the thumbnail URL appends Qiniu's frame-grab suffix, which takes
                        // a JPEG frame at 0.1 seconds.
                        mediaInfos.get(i).setUrl(uploadToken.getDomain() + "/" + mediaInfos.get(i).getKey());
                        if (options.getUploadType() == 1) {//给视频添加第一帧图
                            mediaInfos.get(i).setThumbnailUrl(mediaInfos.get(i).getUrl() + "?vframe/jpg/offset/0.1");
                        }
                    }
                }
                Logger.e("JsonTOString", "" + JSON.toJSONString(mediaInfos));
                // Status 1 marks success, and the JSON array of entities is the payload handed to
                // the page.
                MyApplication.getBus().post(new JsUploadEvent(jsCallbackName, webViewTag, JSON.toJSONString(mediaInfos), 1));
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }
    }

}
