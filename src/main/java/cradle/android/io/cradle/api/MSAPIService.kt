/*
 * Retrofit interface for the OAuth 2.0 token endpoint common/oauth2/v2.0/token, sending
 * form-encoded fields. Both methods post to this same URL, and the grant depends on the grant_type
 * value and on whether a code or a refresh_token field is sent.
 */
package cradle.android.io.cradle.api

import cradle.android.io.cradle.data.httpresponse.MSAccessTokenResponse

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MSAPIService {

    /**
     * The parsed body is returned directly, so with RxJava's Retrofit adapter a non-2xx status
     * ends the Observable with an error.
     */
    @FormUrlEncoded
    @POST("common/oauth2/v2.0/token")
    fun getRefreshToken(@Field("grant_type") grantType:String,
                        @Field("client_id") clientId:String,
                        @Field("code") code: String,
                        @Field("redirect_uri") redirectUri:String): Observable<MSAccessTokenResponse>



    /**
     * The body is wrapped in Response, so HTTP error statuses arrive as values the caller must
     * check.
     */
    @FormUrlEncoded
    @POST("common/oauth2/v2.0/token")
    fun refreshAccessToken(@Field("grant_type") grantType:String,
                        @Field("client_id") clientId:String,
                        @Field("refresh_token") refreshToken: String,
                        @Field("redirect_uri") redirectUri:String): Observable<Response<MSAccessTokenResponse>>


}
