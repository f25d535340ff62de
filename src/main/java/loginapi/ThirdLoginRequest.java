/*
 * Sends a third-party login to the server through ThirdLoginService on the shared HttpManager. The
 * five values are passed through unchanged, and the answer is delivered asynchronously to callback
 * on the main thread.
 */
package loginapi;

import com.qianfanyun.base.entity.BaseEntity;

import apiservice.ThirdLoginService;
import app.net.ApiCallback;
import http.HttpManager;

public class ThirdLoginRequest {
    public void thirdLogin(String thirdPartyType, int requestType, String openId, String unionId, String nickname,
                           ApiCallback<BaseEntity<String>> callback) {
        HttpManager.getInstance().create(ThirdLoginService.class)
                .thirdLogin(thirdPartyType, requestType, openId, unionId, nickname).enqueue(callback);
    }
}
