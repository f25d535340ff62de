/*
 * Retrofit declaration of the form-encoded POST that blocks a user, sending the uid in the form
 * field named uid.
 */
package api;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BlockApi {
    /** The logged-in user blocks uid. */
    @FormUrlEncoded
    @POST("user/block")
    Call<BaseEntity<Object>> blockUser(@Field("uid") int uid);
}
