/*
 * Asks the forum server for upload tokens. getToken sends the space, position and file kinds as
 * the request body, then reports through onSuccess or onError, with one call for each outcome
 * ApiCallback reports.
 */
package com.qianfan.qfim.qiniu.uploadtoken

import app.net.ApiCallback
import com.qianfanyun.base.entity.BaseEntity
import http.HttpManager
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** Asks the forum server for upload tokens. */
object QiNiuTokenProvider {

    interface TokenService {
        @POST("upload/token")
        fun getToken(@Body params: Map<String, @JvmSuppressWildcards Any>): Call<BaseEntity<UploadToken>>
    }

    fun getToken(space: SpaceType, position: Position, types: Array<TokenMineType>,
                 onSuccess: (UploadToken) -> Unit, onError: (String) -> Unit) {
        // Example: PUBLIC, JS and [IMG] become space 0, position "JS" and types ["IMG"]; enum
        // names are what is sent, so renaming a constant changes the request.
        val params = mapOf("space" to space.value, "position" to position.name, "types" to types.map { it.name })
        HttpManager.getInstance().create(TokenService::class.java).getToken(params)
            .enqueue(object : ApiCallback<BaseEntity<UploadToken>>() {
                override fun onSuc(data: BaseEntity<UploadToken>) {
                    // A success answer without data goes to onError, so onSuccess never receives
                    // null.
                    data.data?.let(onSuccess) ?: onError("no upload token")
                }

                override fun onOtherRet(data: BaseEntity<UploadToken>, ret: Int) {
                    onError(data.text ?: "upload token refused: $ret")
                }

                override fun onFail(call: Call<BaseEntity<UploadToken>>, t: Throwable, httpCode: Int) {
                    onError(t.message ?: "upload token failed: $httpCode")
                }

                override fun onAfter() {
                }
            })
    }
}
