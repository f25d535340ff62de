/*
 * Runs downloads through one OkHttp client with a 75 MB disk cache, and tracks only the latest
 * call. download stores the callback, cancels the previous call and enqueues the new one. The
 * network interceptors then set a one-hour Cache-Control on each response and wrap its body in
 * ProgressResponseBody, which reports each read to the stored callback as a ProgressListener.
 * isCached looks a URL up among those the cache holds.
 */
package app.download.net;

import okio.BufferedSource;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadManager {
    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    public static volatile DownloadManager instance;
    public OkHttpClient client = null;

    public Cache cache;

    public Call call;

    public DownloadCallback callback;

    public DownloadManager() {
        if (client == null) {
            // Network interceptors run in the order added: CacheControlInterceptor proceeds into
            // ProgressInterceptor, so it rebuilds a response whose body is already wrapped and
            // keeps that body.
            client = new OkHttpClient.Builder()
                    .cache(createCache())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .addNetworkInterceptor(new CacheControlInterceptor())
                    .addNetworkInterceptor(new ProgressInterceptor())
                    .build();
        }
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public final Cache createCache() {
        File cacheFile = new File(common.AppPaths.DOWNLOAD_DIR + "cache");
        // 1024 * 1024 * 75 = 78,643,200 bytes; the Cache is also kept in the field that isCached
        // reads.
        cache = new Cache(cacheFile, 1024 * 1024 * 75);
        return cache;
    }

    /*isCached false 未缓存; true 被缓存*/
    public boolean isCached(String urlString) {
        Cache cache = this.cache;
        if (cache == null) {
            return false;
        }
        try {
            // Exact string match over the URLs the cache stores; an IOException while listing
            // counts as not cached.
            Iterator<String> iter = cache.urls();
            while (iter.hasNext()) {
                String url = iter.next();
                if (urlString.equals(url)) {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void download(String url, DownloadCallback callback) {
        // ProgressInterceptor reads this field when a response arrives, so progress goes to the
        // callback of the latest download call.
        this.callback = callback;
        Request request = new Request.Builder()
                .url(url)
                .build();
        Call newCall = client.newCall(request);
        // Only the latest call is kept: an earlier one still running is cancelled, and its failure
        // goes to its own callback.
        if (call == null) {
            call = newCall;
        } else {
            call.cancel();
            call = newCall;
        }
        call.enqueue(callback);
    }

    public static class ProgressResponseBody extends ResponseBody {

        public final ResponseBody delegate;
        public final DownloadManager.ProgressListener listener;
        public BufferedSource bufferedSource;

        public ProgressResponseBody(ResponseBody delegate, DownloadManager.ProgressListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() {
            return delegate.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Wrapped once and reused, so calling source() again does not restart the byte count.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(wrapSource(delegate.source()));
            }
            return bufferedSource;
        }

        public final Source wrapSource(Source source) {
            return new ForwardingSource(source) {
                public long totalRead = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    // Counts bytes across reads; the -1 at end adds nothing and sets done. For a
                    // 3048-byte body read as 2048, then 1000, then -1, the updates are (2048,
                    // 3048, false), (3048, 3048, false) and (3048, 3048, true).
                    long bytesRead = super.read(sink, byteCount);
                    totalRead += bytesRead != -1 ? bytesRead : 0;
                    listener.update(totalRead, delegate.contentLength(), bytesRead == -1);
                    return bytesRead;
                }
            };
        }
    }

    public interface ProgressListener {
        void update(long bytesRead, long contentLength, boolean done);
    }

    public class ProgressInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response originalResponse = chain.proceed(chain.request());
            // Gives each network response a counting body bound to the callback field as it stands
            // when the response arrives.
            return originalResponse.newBuilder().body(new DownloadManager.ProgressResponseBody(originalResponse.body(), callback)).build();
        }
    }

    public class CacheControlInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            //去掉Pragma头，响应缓存3600秒
            int maxAge = 3600;
            Response originalResponse = chain.proceed(chain.request());
            // Replaces the caching headers the server sent, so the cache may store and reuse the
            // response for 3600 seconds.
            return originalResponse.newBuilder().removeHeader("Pragma")
                    .header("Cache-Control", "public,max-age=" + maxAge)
                    .build();
        }
    }


}
