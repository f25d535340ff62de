package com.qianfanyun.base.entity.event.webview;

/**
 * An upload's result for a web page's JS callback: status 1 with the files as JSON, 0 with an error
 * text.
 */
public class JsUploadEvent {
    private final String jsCallbackName;
    private final String webViewTag;
    private final String data;
    private final int status;

    public JsUploadEvent(String jsCallbackName, String webViewTag, String data, int status) {
        this.jsCallbackName = jsCallbackName;
        this.webViewTag = webViewTag;
        this.data = data;
        this.status = status;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }

    public String getWebViewTag() {
        return webViewTag;
    }

    public String getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }
}
