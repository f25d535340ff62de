/*
 * Tests JsUploadUtil's uploads to public and private spaces and its UpLoadService path, with
 * ForumServer receiving the files and user 42 logged in. The test class is itself the
 * UploadCallback and a bus subscriber. onError, onSuccess and the JsUploadEvent handler set fields
 * that await polls. The returned URLs are then fetched over HTTP, and each body is decoded as an
 * image or compared with the VIDEO bytes, so the assertions check what the server stores, not only
 * the reported metadata.
 */
package com.sylaza.forum.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qianfan.qfim.qiniu.uploadtoken.SpaceType;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;
import com.qianfanyun.base.entity.js.JsUploadOptions;
import com.sylaza.forum.MyApplication;
import com.sylaza.forum.R;
import com.sylaza.forum.service.UpLoadService;

import forumserver.ForumServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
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
public class JsUploadUtilTest implements JsUploadUtil.UploadCallback {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Stays null until the bus delivers a JsUploadEvent; await and the failure test rely on that
     * starting null.
     */
    private JsUploadEvent event;
    private String error;
    private boolean success;
    private final JsUploadOptions options = new JsUploadOptions();
    /**
     * Written as clip.mp4; served recognises the video by comparing a download with exactly these
     * bytes.
     */
    private static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p'};

    @Override
    public void onError(String message) {
        error = message;
    }

    @Override
    public void onSuccess() {
        success = true;
    }

    @Subscribe
    public void onEvent(JsUploadEvent event) {
        this.event = event;
    }

    @Before
    public void setUp() throws IOException {
        ForumServer.start();
        UserManager.getInstance().setUserInfo(42, false);
        MyApplication.getBus().register(this);
        // With picMaxSize 150, the 300x200 image comes back as 150x100, while the 40x60 and 10x10
        // images keep their sizes.
        options.setUploadType(1);
        options.setCompressOption(80);
        options.setPicMaxSize(150);
    }

    @After
    public void tearDown() {
        MyApplication.getBus().unregister(this);
    }

    private String image(String name, int width, int height) throws IOException {
        File file = new File(context.getCacheDir(), name);
        // Writes an all-black PNG of the given size with ImageIO into the app cache dir and
        // returns its path.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    private void await() throws InterruptedException {
        // Up to 1000 rounds of idle plus 10 ms, about ten seconds, ending early on an event or an
        // error; it asserts nothing, so a timeout surfaces as a null event in the caller.
        for (int i = 0; i < 1000 && event == null && error == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Three images of different sizes and a video, as plain paths and file URIs. */
    private List<String> batch() throws IOException {
        Files.write(new File(context.getCacheDir(), "clip.mp4").toPath(), VIDEO);
        return Arrays.asList(image("a.png", 300, 200), "file://" + image("b.png", 40, 60), "file:" + image("c.png", 10, 10),
                context.getCacheDir() + "/clip.mp4");
    }

    private static HttpURLConnection open(String url) throws IOException {
        return (HttpURLConnection) new URL(url).openConnection();
    }

    /** What each URL serves: an image's size, or "video" for the video's bytes; the URLs are distinct. */
    private static List<String> served(List<String> urls) throws IOException {
        // The set is smaller than the list if two uploads received the same URL.
        assertEquals(urls.size(), new HashSet<>(urls).size());
        List<String> served = new ArrayList<>();
        for (String url : urls) {
            byte[] body;
            try (InputStream in = open(url).getInputStream()) {
                body = in.readAllBytes();
            }
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(body));
            // A body ImageIO cannot decode is "video" if it equals the VIDEO bytes, else "?";
            // sorting makes the result independent of upload order.
            served.add(image != null ? image.getWidth() + "x" + image.getHeight() : Arrays.equals(VIDEO, body) ? "video" : "?");
        }
        Collections.sort(served);
        return served;
    }

    @Test
    public void publicUploadFillsUrlsAndThumbnails() throws Exception {
        JsUploadUtil.startUpload(SpaceType.PUBLIC.getValue(), options, batch(), "cb", "tag", this);
        await();
        assertEquals(1, event.getStatus());
        assertTrue(success);
        String domain = context.getString(R.string.host) + "files/public/";
        List<String> sizes = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        for (JSONObject info : JSON.parseArray(event.getData(), JSONObject.class)) {
            String key = info.getString("key");
            assertEquals(domain + key, info.getString("url"));
            // A width of 0 marks the video entry, which is the one expected to carry a frame
            // thumbnail URL.
            if (info.getInteger("w") == 0) {
                assertEquals(domain + key + "?vframe/jpg/offset/0.1", info.getString("thumbnailUrl"));
            }
            sizes.add(info.getInteger("w") + "x" + info.getInteger("h"));
            urls.add(info.getString("url"));
        }
        Collections.sort(sizes);
        // Sizes come from the reported metadata: 0x0 for the video and 150x100 for the scaled
        // 300x200 image.
        assertEquals(Arrays.asList("0x0", "10x10", "150x100", "40x60"), sizes);
        assertEquals(Arrays.asList("10x10", "150x100", "40x60", "video"), served(urls));
        // A file key is eight digits, an underscore, the uid 42, another underscore and a number.
        assertTrue(JsUploadUtil.buildFileKey().matches("\\d{8}_42_\\d+"));
    }

    @Test
    public void privateUploadThroughTheServiceGivesServerUrls() throws Exception {
        Intent intent = new Intent().putExtra("JSTYPE", SpaceType.PRIVATE.getValue()).putExtra("JSCALLBACKNAME", "cb")
                .putExtra("WEBVIEW_TAG", "tag").putExtra("VIDEOPATH", image("p.png", 20, 10)).putExtra("JsUploadOptions", options);
        // forwardToService only starts UpLoadService; the test builds and runs that service itself
        // from the started intent.
        JsUploadUtil.forwardToService(context, intent);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpLoadService.class.getName(), started.getComponent().getClassName());
        UpLoadService service = Robolectric.buildService(UpLoadService.class, started).create().startCommand(0, 1).get();
        await();
        assertEquals(1, event.getStatus());
        String url = JSON.parseArray(event.getData(), String.class).get(0);
        // Private URLs sit under files/private/ and carry a token parameter, and the service stops
        // itself when the upload is done.
        assertTrue(url, url.startsWith(context.getString(R.string.host) + "files/private/") && url.contains("&token="));
        assertTrue(shadowOf(service).isStoppedBySelf());

        // event is cleared so that await waits for the second upload's event instead of returning
        // at once.
        event = null;
        JsUploadUtil.startUpload(SpaceType.PRIVATE.getValue(), options, batch(), "cb", "tag", this);
        await();
        List<String> urls = JSON.parseArray(event.getData(), String.class);
        assertEquals(Arrays.asList("10x10", "150x100", "40x60", "video"), served(urls));
        // Altering the token right after its forum: prefix makes the server answer 401.
        assertEquals(401, open(urls.get(0).replace("&token=forum:", "&token=forum:x")).getResponseCode());
    }

    @Test
    public void failedUploadGoesToTheCallback() throws Exception {
        List<String> missing = Collections.singletonList(context.getCacheDir() + "/missing.mp4");
        JsUploadUtil.startUpload(SpaceType.PUBLIC.getValue(), options, missing, "cb", "tag", this);
        await();
        // A missing file reports the error through onError, and await returns with no
        // JsUploadEvent delivered.
        assertEquals("上传七牛失败！", error);
        assertNull(event);
    }
}
