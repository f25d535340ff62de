package apiservice;

import com.qianfanyun.base.entity.BaseEntity;
import com.sylaza.forum.entity.login.v5_0.BindInfoEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ThirdLoginService {
    /** thirdPartyType, openId, unionId: which other account, if any, holds this identity. */
    @FormUrlEncoded
    @POST("user/check-bind-info")
    Call<BaseEntity<BindInfoEntity>> checkBindInfo(@FieldMap Map<String, Object> params);

    /** requestType 0 logs in (finding or creating the account), 1 binds to the logged-in account. */
    @FormUrlEncoded
    @POST("user/third-login")
    Call<BaseEntity<String>> thirdLogin(@Field("thirdPartyType") String thirdPartyType, @Field("requestType") int requestType,
                                        @Field("openId") String openId, @Field("unionId") String unionId,
                                        @Field("nickname") String nickname);
}
