/*
 * Logs out through AccountApi and reports the result through a two-method Callback; this class
 * clears no local state itself.
 */
package com.sylaza.forum.util;

import com.qianfanyun.base.entity.BaseEntity;

import api.AccountApi;
import app.net.ApiCallback;
import http.HttpManager;
import retrofit2.Call;

public class LogoutHelper {

    public interface Callback {
        void onSuccess();

        /**
         * ret carries the server's code on a refusal, or the HTTP code on a failed call.
         */
        void onError(int ret, String msg);
    }

    /**
     * With notifyServer the session is ended on the server first; a refusal or failure goes to
     * onError. Without it onSuccess runs at once.
     */
    public static void logout(boolean notifyServer, final Callback callback) {
        if (!notifyServer) {
            callback.onSuccess();
            return;
        }
        HttpManager.getInstance().create(AccountApi.class).logout().enqueue(new ApiCallback<BaseEntity<Object>>() {
            @Override
            public void onSuc(BaseEntity<Object> model) {
                callback.onSuccess();
            }

            @Override
            public void onOtherRet(BaseEntity<Object> model, int ret) {
                callback.onError(ret, model.getText());
            }

            @Override
            public void onFail(Call<BaseEntity<Object>> call, Throwable t, int httpCode) {
                // The HTTP code fills the ret slot here, so callers get either kind of code
                // through the same argument.
                callback.onError(httpCode, t.getMessage());
            }

            @Override
            public void onAfter() {
            }
        });
    }
}
