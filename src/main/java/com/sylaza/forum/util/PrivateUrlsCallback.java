/*
 * Finishes a private-space upload once the server answers the request for access URLs. It posts a
 * JsUploadEvent addressed by the consumer's callback name and web view tag, then notifies the
 * consumer's UploadCallback. Success, with status 1, carries the URL list as JSON. A network
 * failure, a non-success ret or a reply without URLs all post the same error text with status 0
 * and call onError.
 */
package com.sylaza.forum.util;

import com.alibaba.fastjson.JSON;
import com.qianfan.qfim.entity.PrivateUrlsEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;
import com.sylaza.forum.MyApplication;

import app.net.ApiCallback;
import retrofit2.Call;

public class PrivateUrlsCallback extends ApiCallback<BaseEntity<PrivateUrlsEntity>> {
    private final UploadResultConsumer uploadResultConsumer;

    public PrivateUrlsCallback(UploadResultConsumer uploadResultConsumer) {
        this.uploadResultConsumer = uploadResultConsumer;
    }

    @Override
    public void onAfter() {
    }

    @Override
    public void onFail(Call<BaseEntity<PrivateUrlsEntity>> call, Throwable t, int httpCode) {
        MyApplication.getBus().post(new JsUploadEvent(uploadResultConsumer.jsCallbackName, this.uploadResultConsumer.webViewTag, "请求私人空间获取Urls报错", 0));
        if (this.uploadResultConsumer.callback != null) {
            this.uploadResultConsumer.callback.onError("请求私人空间获取Urls报错");
        }
    }

    @Override
    public void onOtherRet(BaseEntity<PrivateUrlsEntity> data, int ret) {
        MyApplication.getBus().post(new JsUploadEvent(uploadResultConsumer.jsCallbackName, uploadResultConsumer.webViewTag, "请求私人空间获取Urls报错", 0));
        if (this.uploadResultConsumer.callback != null) {
            this.uploadResultConsumer.callback.onError("请求私人空间获取Urls报错");
        }
    }

    @Override
    public void onSuc(BaseEntity<PrivateUrlsEntity> data) {
        // Both data and its URL list must be non-null. An empty list still counts as success and
        // posts "[]".
        if (data.getData() != null && data.getData().getUrls() != null) {
            MyApplication.getBus().post(new JsUploadEvent(uploadResultConsumer.jsCallbackName, uploadResultConsumer.webViewTag, JSON.toJSONString(data.getData().getUrls()), 1));
            if (this.uploadResultConsumer.callback != null) {
                this.uploadResultConsumer.callback.onSuccess();
            }
        } else {
            MyApplication.getBus().post(new JsUploadEvent(uploadResultConsumer.jsCallbackName, uploadResultConsumer.webViewTag, "请求私人空间获取Urls报错", 0));
            if (this.uploadResultConsumer.callback != null) {
                this.uploadResultConsumer.callback.onError("请求私人空间获取Urls报错");
            }
        }
    }
}
