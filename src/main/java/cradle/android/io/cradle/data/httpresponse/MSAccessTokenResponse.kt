/*
 * Maps an OAuth token reply's snake_case JSON keys onto camelCase fields through Gson annotations.
 */
package cradle.android.io.cradle.data.httpresponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MSAccessTokenResponse {
    @SerializedName("expires_in")
    @Expose
    var expiresIn: Int = 0
    @SerializedName("scope")
    @Expose
    var scope: String = ""
    @SerializedName("access_token")
    @Expose
    var accessToken: String = ""
    @SerializedName("refresh_token")
    @Expose
    var refreshToken: String = ""
    /**
     * A missing id_token key leaves the empty-string default, since initializers run before
     * parsing.
     */
    @SerializedName("id_token")
    @Expose
    var idToken : String = ""
}
