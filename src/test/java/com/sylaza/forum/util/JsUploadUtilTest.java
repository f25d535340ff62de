package com.sylaza.forum.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qianfan.qfim.qiniu.uploadtoken.SpaceType;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;
import com.qianfanyun.base.entity.js.JsUploadOptions;
import com.sylaza.forum.MyApplication;
import com.sylaza.forum.R;
import com.sylaza.forum.service.UpLoadService;

import forumserver.ForumServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import user.UserManager;

@RunWith(RobolectricTestRunner.class)
public class JsUploadUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private JsUploadEvent event;
    private String error;
    private boolean success;
    private final JsUploadUtil.UploadCallback callback = new JsUploadUtil.UploadCallback() {
        @Override
        public void onError(String message) {
            error = message;
        }

        @Override
        public void onSuccess() {
            success = true;
        }
    };

    @Subscribe
    public void onEvent(JsUploadEvent event) {
        this.event = event;
    }

    @Before
    public void setUp() throws IOException {
        ForumServer.start();
        UserManager.getInstance().setUserInfo(42, false);
        MyApplication.getBus().register(this);
    }

    @After
    public void tearDown() {
        MyApplication.getBus().unregister(this);
    }

    private String image(String name, int width, int height) throws IOException {
        File file = new File(context.getCacheDir(), name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    private static JsUploadOptions options() {
        JsUploadOptions options = new JsUploadOptions();
        options.setUploadType(1);
        options.setCompressOption(80);
        options.setPicMaxSize(150);
        return options;
    }

    private void await() throws InterruptedException {
        for (int i = 0; i < 1000 && event == null && error == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void publicUploadFillsUrlsAndThumbnails() throws Exception {
        File video = new File(context.getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        List<String> paths = Arrays.asList(image("wide.png", 300, 200), "file://" + image("small.png", 40, 60), video.getPath());
        JsUploadUtil.startUpload(SpaceType.PUBLIC.getValue(), options(), paths, "cb", "tag", callback);
        await();
        assertEquals(1, event.getStatus());
        assertEquals("cb", event.getJsCallbackName());
        assertTrue(success);
        String domain = context.getString(R.string.host) + "files/public/";
        StringBuilder sizes = new StringBuilder();
        for (Object item : JSON.parseArray(event.getData())) {
            JSONObject info = (JSONObject) item;
            String key = info.getString("key");
            assertTrue(key, key.matches("\\d{8}_42_\\d+\\.(png|mp4)"));
            assertEquals(domain + key, info.getString("url"));
            if (key.endsWith(".mp4")) {
                assertEquals(domain + key + "?vframe/jpg/offset/0.1", info.getString("thumbnailUrl"));
            }
            sizes.append(info.getInteger("w")).append('x').append(info.getInteger("h")).append(' ');
        }
        assertEquals(3, sizes.toString().split(" ").length);
        assertTrue(sizes.toString(), sizes.toString().contains("150x100 ") && sizes.toString().contains("40x60 ") && sizes.toString().contains("0x0 "));
    }

    @Test
    public void privateUploadThroughTheServiceGivesServerUrls() throws Exception {
        Intent intent = new Intent().putExtra("JSTYPE", SpaceType.PRIVATE.getValue()).putExtra("JSCALLBACKNAME", "cb")
                .putExtra("WEBVIEW_TAG", "tag").putExtra("VIDEOPATH", image("p.png", 20, 10)).putExtra("JsUploadOptions", options());
        JsUploadUtil.forwardToService(context, intent);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpLoadService.class.getName(), started.getComponent().getClassName());
        UpLoadService service = Robolectric.buildService(UpLoadService.class, started).create().startCommand(0, 1).get();
        await();
        assertEquals(1, event.getStatus());
        JSONArray urls = JSON.parseArray(event.getData());
        assertEquals(1, urls.size());
        assertTrue(urls.getString(0), urls.getString(0).startsWith(context.getString(R.string.host) + "files/private/"));
        assertTrue(urls.getString(0).contains("&token="));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void failedUploadGoesToTheCallback() throws Exception {
        String missing = new File(context.getCacheDir(), "missing.mp4").getPath();
        JsUploadUtil.startUpload(SpaceType.PUBLIC.getValue(), options(), Collections.singletonList(missing), "cb", "tag", callback);
        await();
        assertEquals("上传七牛失败！", error);
        assertNull(event);
    }
}
