package com.qianfanyun.base.entity;

/**
 * An ad as the server sends it: content type 1 uses the SDK-style tag, show_ad 1 shows the tag.
 */
public class QfAdEntity {
    private int adContentType;
    private int show_ad;
    private String tag_text;

    public int getAdContentType() {
        return adContentType;
    }

    public void setAdContentType(int adContentType) {
        this.adContentType = adContentType;
    }

    public int getShow_ad() {
        return show_ad;
    }

    public void setShow_ad(int show_ad) {
        this.show_ad = show_ad;
    }

    public String getTag_text() {
        return tag_text;
    }

    public void setTag_text(String tag_text) {
        this.tag_text = tag_text;
    }
}
