/*
 * Lazily builds one Retrofit instance the first time getInstance runs. It uses the host string
 * resource as the base URL, an OkHttp client that stores cookies through SystemCookieUtil, and
 * fastjson's converter. create makes service proxies from that instance.
 */
package http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.sylaza.forum.R;
import com.sylaza.forum.js.system.SystemCookieUtil;
import com.wangjing.utilslibrary.AppContext;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Retrofit over OkHttp against the forum server named by the "host" setting; answers are read with
 * fastjson and delivered on the main thread.
 */
public class HttpManager {
    private static HttpManager instance;
    private final Retrofit retrofit;

    private HttpManager(String host) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(new OkHttpClient.Builder().cookieJar(new SystemCookieUtil()).build())
                .addConverterFactory(new Retrofit2ConverterFactory())
                .callbackExecutor(mainHandler::post)
                .build();
    }

    /**
     * Synchronized so that two threads cannot build two instances; AppContext.init must have run
     * so that the host string can be read.
     */
    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager(AppContext.getContext().getString(R.string.host));
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
