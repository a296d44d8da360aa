package cradle.android.io.cradle.api

import com.google.gson.JsonObject

import cradle.android.io.cradle.data.httpresponse.GoogleAccessTokenResponse

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Google OAuth 2.0 token calls. The path is relative to CONST.BASE_URL: the backend, which holds
 * the client secret, performs the exchange with Google.
 */
interface GoogleOAuthAPIService {

    /**
     * Exchanges the sign-in server auth code; the answer holds access_token, expires_in and
     * refresh_token.
     */
    @FormUrlEncoded
    @POST("oauth2/google/token")
    fun getRefreshToken(@Field("grant_type") grantType: String,
                        @Field("client_id") clientId: String,
                        @Field("code") code: String,
                        @Field("redirect_uri") redirectUri: String): Observable<JsonObject>

    /**
     * Returns the Response wrapper so callers can read the error body (e.g. invalid_grant).
     */
    @FormUrlEncoded
    @POST("oauth2/google/token")
    fun refreshAccessToken(@Field("grant_type") grantType: String,
                           @Field("client_id") clientId: String,
                           @Field("refresh_token") refreshToken: String,
                           @Field("redirect_uri") redirectUri: String): Observable<Response<GoogleAccessTokenResponse>>
}
