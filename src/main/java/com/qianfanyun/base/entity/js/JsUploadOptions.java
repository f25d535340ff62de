package com.qianfanyun.base.entity.js;

import java.io.Serializable;

/**
 * A web page's upload options: uploadType 1 asks for video thumbnails, compressOption is the JPEG
 * quality of images, picMaxSize the longest side in pixels (0 keeps the size).
 */
public class JsUploadOptions implements Serializable {
    private int uploadType;
    private int compressOption;
    private int picMaxSize;

    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    public int getCompressOption() {
        return compressOption;
    }

    public void setCompressOption(int compressOption) {
        this.compressOption = compressOption;
    }

    public int getPicMaxSize() {
        return picMaxSize;
    }

    public void setPicMaxSize(int picMaxSize) {
        this.picMaxSize = picMaxSize;
    }
}
