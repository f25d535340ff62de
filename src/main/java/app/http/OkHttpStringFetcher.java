/*
 * Runs one configured HTTP request with OkHttp and hands the response text, or the failure, to a
 * callback. Callers set the request, and optionally the timeout, through the chained setters
 * before calling loadData. loadData builds a new client on each call, runs the request
 * synchronously on the calling thread, then closes the body. The running call is held in a
 * volatile field so that cancel, called from another thread, can abort it.
 */
package app.http;

import androidx.annotation.NonNull;

import fairy.easy.httpmodel.load.HttpException;
import fairy.easy.httpmodel.model.RequestMethod;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import loader.DataFetcher;
import loader.FetchRequest;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import utils.Logger;
import utils.StringUtils;

public class OkHttpStringFetcher implements DataFetcher<String> {
    /**
     * Body of the latest response, which cleanup closes at the end of loadData.
     */
    public ResponseBody responseBody;
    public volatile Call call;
    public Call.Factory client;
    public FetchRequest request = null;
    /**
     * Default of 5000 ms, used for the connect, read and write timeouts alike.
     */
    public int timeoutMs = 5000;

    @Override
    @NonNull
    public Class<String> getDataClass() {
        return String.class;
    }

    @Override
    public void cleanup() {
        if (responseBody != null) {
            responseBody.close();
        }
    }

    @Override
    public DataFetcher<String> setTimeout(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }

    @Override
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void loadData(@NonNull final DataFetcher.Callback<? super String> callback) {
        // A missing request or a timeout below 1 is reported as IllegalArgumentException without
        // any network call.
        if (request == null || timeoutMs < 1) {
            Logger.log("Failed to load data");
            callback.onLoadFailed(new IllegalArgumentException("Failed to load data"));
            return;
        }
        // Connect, read and write timeouts all use the same value
        client = new OkHttpClient().newBuilder()
            .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
            .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
            .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
            .build();
        Request.Builder requestBuilder = new Request.Builder().url(request.getUrl());

        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            requestBuilder.addHeader(header.getKey(), header.getValue());
        }
        // A body is attached only for POST with non-empty content, sent as the string's bytes in
        // the platform default charset; otherwise the builder's default GET is used.
        if (RequestMethod.POST == request.getMethod() && StringUtils.isNotEmpty(request.getBody().getContent())) {
            requestBuilder.post(RequestBody.create(MediaType.parse("application/octet-stream"), request.getBody().getContent().getBytes()));
        }

        Request req = requestBuilder.build();
        call = client.newCall(req);
        try {
            // execute blocks until a response or a timeout; if cancel is called meanwhile, it
            // throws IOException, which reaches onLoadFailed.
            Response response = call.execute();
            responseBody = response.body();
            // When isSuccessful() is false, the status code and message go to the callback as an
            // HttpException instead of the body.
            if (response.isSuccessful()) {
                callback.onDataReady(responseBody.string());
            } else {
                callback.onLoadFailed(new HttpException(response.code(), response.message()));
            }
        } catch (IOException e) {
            e.printStackTrace();
            callback.onLoadFailed(e);
        }
        cleanup();
    }

    @Override
    public DataFetcher<String> setRequest(FetchRequest request) {
        this.request = request;
        return this;
    }
}
