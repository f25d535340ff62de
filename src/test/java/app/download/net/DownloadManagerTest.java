/*
 * Tests the download manager against a local HTTP server that builds each response from the
 * request path. It checks the saved file, the progress reports, reuse of finished files and the
 * reporting of failures. A shared latch holds the "/slow" and "/half" responses until a test or
 * tearDown releases it. Recorder collects the callbacks of one download. Its await pumps the main
 * looper while polling, so callbacks posted to the main thread are seen.
 */
package app.download.net;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;
import com.sylaza.forum.util.LocalMusicScanner;

import common.AppPaths;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import okhttp3.Call;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    /**
     * Counted down by a test or by tearDown, so no server thread is left waiting on it.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    private HttpServer server;
    private String base;

    /**
     * path and failure are volatile so the polling loop in await sees values written by another
     * thread.
     */
    static class Recorder extends DownloadCallback {
        final List<long[]> progress = new ArrayList<>();
        volatile String path;
        volatile String failure;

        @Override
        public void onDownloadSuccess(String path) {
            this.path = path;
        }

        @Override
        public void onDownloadFailure(String msg) {
            failure = String.valueOf(msg);
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onStartDownload(Call call) {
        }

        @Override
        public void onDownloadProgress(long current, long total, boolean done) {
            // Each progress report is stored as {current, total, done as 1 or 0}.
            progress.add(new long[]{current, total, done ? 1 : 0});
        }

        /**
         * Polls up to 500 times, 10 ms apart (about five seconds), idling the main looper each
         * round, until a success or a failure is recorded.
         */
        Recorder await() throws InterruptedException {
            for (int i = 0; i < 500 && path == null && failure == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return this;
        }
    }

    @Before
    public void setUp() throws IOException {
        Robolectric.buildActivity(FragmentActivity.class).setup();
        // Port 0 lets the system pick a free port; base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/slow")) {
                try {
                    release.await();
                } catch (InterruptedException ignored) {
                }
            }
            // The body is the path repeated 1000 times, so "/a.mp4" (6 characters) gives 6000
            // bytes and "/half.mp4" gives 9000.
            byte[] data = path.repeat(1000).getBytes();
            // The declared length is always the full body, so writing only part of it leaves the
            // client with a truncated response.
            exchange.sendResponseHeaders(path.startsWith("/missing") ? 404 : 200, data.length);
            // "/broken.mp4" breaks off after 3000 of its 11000 bytes; "/half.mp4" waits there for release
            exchange.getResponseBody().write(data, 0, path.startsWith("/broken") || path.startsWith("/half") ? 3000 : data.length);
            if (path.startsWith("/half")) {
                exchange.getResponseBody().flush();
                try {
                    release.await();
                } catch (InterruptedException ignored) {
                }
                exchange.getResponseBody().write(data, 3000, data.length - 3000);
            }
            exchange.close();
        });
        // A cached pool lets a blocked /slow or /half handler wait while other requests are still
        // served.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // Releases any handler still waiting before the server stops, so its threads can finish.
        release.countDown();
        server.stop(0);
    }

    private File target(String path) {
        // Expected file: the download dir, then the md5 of the full URL, then ".mp4".
        return new File(AppPaths.DOWNLOAD_DIR + LocalMusicScanner.md5(base + path) + ".mp4");
    }

    private Recorder download(String path) {
        Recorder recorder = new Recorder();
        DownloadManager.getInstance().download(base + path, recorder);
        return recorder;
    }

    @Test
    public void downloadsSaveToTheirMd5FilesAndAreReused() throws Exception {
        for (String path : new String[]{"/a.mp4", "/bb.mp4"}) {
            Recorder recorder = download(path).await();
            assertEquals(target(path).getPath(), recorder.path);
            byte[] data = path.repeat(1000).getBytes();
            assertArrayEquals(data, Files.readAllBytes(target(path).toPath()));
            // The last progress report must be complete: current and total both equal the body
            // length, and done is set.
            assertArrayEquals(new long[]{data.length, data.length, 1}, recorder.progress.get(recorder.progress.size() - 1));
            assertTrue(DownloadManager.getInstance().isCached(base + path));
        }
        assertFalse(DownloadManager.getInstance().isCached(base + "/c.mp4"));
        // an existing file counts as done and stays as it is
        Files.write(target("/a.mp4").toPath(), new byte[]{7});
        assertEquals(target("/a.mp4").getPath(), download("/a.mp4").await().path);
        assertArrayEquals(new byte[]{7}, Files.readAllBytes(target("/a.mp4").toPath()));

        // a download under way is not yet the file that later calls reuse
        Recorder half = download("/half.mp4");
        // Waits for a first progress report, so the download is under way before checking that its
        // target file does not exist yet.
        for (int i = 0; i < 500 && half.progress.isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertFalse(target("/half.mp4").exists());
        release.countDown();
        // Once released, the rest of the 9000-byte body arrives and the saved file holds all of
        // it.
        assertEquals(9000, new File(half.await().path).length());
    }

    @Test
    public void failedBrokenAndReplacedDownloadsReportFailure() throws Exception {
        // A truncated body and a 404 both report failure and leave no target file behind.
        assertNotNull(download("/broken.mp4").await().failure);
        assertFalse(target("/broken.mp4").exists());
        assertNotNull(download("/missing.mp4").await().failure);
        assertFalse(target("/missing.mp4").exists());

        // Starting /next while /slow is still blocked makes /slow report failure, and /next then
        // completes normally.
        Recorder slow = download("/slow.mp4");
        Recorder next = download("/next.mp4");
        assertNotNull(slow.await().failure);
        assertFalse(target("/slow.mp4").exists());
        assertEquals(target("/next.mp4").getPath(), next.await().path);

        // With the server stopped, the connection is refused, and that must also be reported as a
        // failure.
        server.stop(0);
        assertNotNull(download("/refused.mp4").await().failure);
    }
}
