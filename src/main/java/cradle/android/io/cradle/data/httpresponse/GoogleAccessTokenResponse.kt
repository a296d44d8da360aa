/*
 * Maps a token reply's snake_case JSON keys to camelCase fields through Gson annotations. Expose
 * only has an effect when Gson is set to skip unannotated fields.
 */
package cradle.android.io.cradle.data.httpresponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GoogleAccessTokenResponse {
    @SerializedName("expires_in")
    @Expose
    var expiresIn: Int = 0
    @SerializedName("access_token")
    @Expose
    var accessToken: String = ""
    @SerializedName("token_type")
    @Expose
    var tokenType : String = ""
}
