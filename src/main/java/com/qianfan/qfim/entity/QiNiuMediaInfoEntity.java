package com.qianfan.qfim.entity;

/**
 * One uploaded file: its key, the image's width and height, its URL and, for a video, a thumbnail URL.
 */
public class QiNiuMediaInfoEntity {
    private String key;
    private int w;
    private int h;
    private String url;
    private String thumbnailUrl;

    public QiNiuMediaInfoEntity(String key, int w, int h, String url, String thumbnailUrl) {
        this.key = key;
        this.w = w;
        this.h = h;
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getKey() {
        return key;
    }

    public int getW() {
        return w;
    }

    public int getH() {
        return h;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
