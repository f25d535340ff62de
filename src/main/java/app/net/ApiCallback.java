package app.net;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * onSuc when the server answers ret 0, onOtherRet for any other ret, onFail when the call fails or
 * the HTTP status is not a success (httpCode -1 without a response); onAfter last in every case.
 */
public abstract class ApiCallback<T extends BaseEntity<?>> implements Callback<T> {

    public abstract void onSuc(T data);

    public abstract void onOtherRet(T data, int ret);

    public abstract void onFail(Call<T> call, Throwable t, int httpCode);

    public abstract void onAfter();

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (!response.isSuccessful() || body == null) {
            onFail(call, new HttpException(response), response.code());
        } else if (body.getRet() == 0) {
            onSuc(body);
        } else {
            onOtherRet(body, body.getRet());
        }
        onAfter();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFail(call, t, -1);
        onAfter();
    }
}
