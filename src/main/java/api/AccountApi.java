/*
 * Retrofit declarations for the account endpoints: one fetches the logged-in account wrapped in
 * BaseEntity, and one POST ends the session.
 */
package api;

import com.qianfanyun.base.entity.BaseEntity;

import account.AccountEntity;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AccountApi {
    /** The logged-in account. */
    @GET("user/info")
    Call<BaseEntity<AccountEntity>> getUserInfo();

    /** Ends the session. */
    @POST("user/logout")
    Call<BaseEntity<Object>> logout();
}
