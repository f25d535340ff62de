/*
 * Puts the space, the upload type and the media list into one map and posts it as the request body
 * through HttpManager's Retrofit, where fastjson serializes it. The call is enqueued, so the
 * callback receives the server's answer on the main thread.
 */
package request;

import com.qianfan.qfim.entity.PrivateUrlsEntity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.ApiCallback;
import http.HttpManager;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Asks the forum server for signed URLs of files uploaded to the private space. */
public class PrivateUrlsRequest {

    public interface PrivateUrlsService {
        /**
         * The path is resolved against the host base URL.
         */
        @POST("upload/private-urls")
        Call<BaseEntity<PrivateUrlsEntity>> getPrivateUrls(@Body Map<String, Object> params);
    }

    public void getPrivateUrls(int space, int uploadType, List mediaInfos, ApiCallback<BaseEntity<PrivateUrlsEntity>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("space", space);
        params.put("uploadType", uploadType);
        // The list is a raw List stored as it is, so fastjson serializes whatever elements the
        // caller passed.
        params.put("mediaInfos", mediaInfos);
        HttpManager.getInstance().create(PrivateUrlsService.class).getPrivateUrls(params).enqueue(callback);
    }
}
