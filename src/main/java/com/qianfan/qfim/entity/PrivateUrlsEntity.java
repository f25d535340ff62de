package com.qianfan.qfim.entity;

import java.util.List;

/** The signed URLs that the server gives for files in the private space. */
public class PrivateUrlsEntity {
    private List<String> urls;

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
