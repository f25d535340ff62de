/*
 * Loads the app's configuration lazily. getConfig reads the asset fully into bytes, decodes it as
 * UTF-8, parses it with fastjson into ConfigEntity and keeps that object. getConfig and clearCache
 * both lock the instance, so a read and a clear never overlap, and after clearCache the next
 * getConfig reads the file again.
 */
package com.qianfanyun.skinlibrary;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.qianfanyun.skinlibrary.bean.config.ConfigEntity;
import com.wangjing.utilslibrary.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's configuration, read from assets/config.json on first use and kept until clearCache.
 */
public class ConfigProvider {
    private static ConfigProvider instance;
    private final Context context;
    private ConfigEntity config;

    private ConfigProvider(Context context) {
        // Holding the application context lets this singleton outlive any activity that was passed
        // in, without keeping that activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; contexts passed later are ignored.
     */
    public static synchronized ConfigProvider getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigProvider(context);
        }
        return instance;
    }

    public static ConfigProvider getInstance() {
        return getInstance(AppContext.getContext());
    }

    public synchronized ConfigEntity getConfig() {
        if (config == null) {
            try (InputStream in = context.getAssets().open("config.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                config = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8), ConfigEntity.class);
            } catch (IOException e) {
                // A missing or unreadable file becomes an unchecked exception, so getConfig never
                // returns a null config because of I/O.
                throw new IllegalStateException("config.json unreadable", e);
            }
        }
        return config;
    }

    public int getShareRedPacketSwitch() {
        return getConfig().getShare_red_packet_switch();
    }

    public synchronized void clearCache() {
        config = null;
    }
}
