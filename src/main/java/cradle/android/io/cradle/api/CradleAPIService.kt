/*
 * Declares the Retrofit endpoints of the Cradle backend: organization, user, role and routing
 * lookups, Twilio and Firebase access tokens, call hold, transfer and reconnect, recording
 * control, call feedback, and contact listing and creation. Every method takes the Authorization
 * header value from its caller, who must pass it ready to send. Paths that begin with "/" resolve
 * against the host root and drop any path prefix in the base URL, while the others are appended to
 * the base URL's path. Each call returns an RxJava Observable or Single of a retrofit Response, so
 * HTTP error statuses arrive as values to check rather than as stream errors.
 */
package cradle.android.io.cradle.api

import com.google.gson.JsonObject

import cradle.android.io.cradle.data.CradleContact
import cradle.android.io.cradle.data.HubSpotRequest
import cradle.android.io.cradle.data.RecordingRequest
import cradle.android.io.cradle.data.contacts.CradleContactResponse
import cradle.android.io.cradle.data.httpresponse.AccessTokenResponse
import cradle.android.io.cradle.data.httpresponse.CradleProfileResponse
import cradle.android.io.cradle.data.httpresponse.FiresbaseTokenResponse
import cradle.android.io.cradle.data.httpresponse.OnHoldResponse
import cradle.android.io.cradle.data.httpresponse.OrgUsersResponse
import cradle.android.io.cradle.data.httpresponse.OrganizationResponse
import cradle.android.io.cradle.data.httpresponse.RolesResponse
import cradle.android.io.cradle.data.httpresponse.RoutingSchemeResponse

import io.reactivex.Observable
import io.reactivex.Single

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CradleAPIService {

    /**
     * This is the Observable form of the current-organization lookup; getCurOrgSingleResponse hits
     * the same path as a Single.
     */
    @GET("orgs/current")
    fun getCurOrgResponse(@Header("Authorization") authorization: String): Observable<Response<OrganizationResponse>>

    /**
     * Device and push type are fixed in the path's query string, and Retrofit appends deviceId
     * after them, e.g. accesstoken?deviceType=Android&pushType=FCM&deviceId=abc.
     */
    @GET("accesstoken?deviceType=Android&pushType=FCM")
    fun getRXTwilioTokenResponse(@Query("deviceId") deviceId: String, @Header("Authorization") authorization: String): Observable<Response<AccessTokenResponse>>

    /**
     * callSid is sent as a query parameter and the JSON object body is passed on as given;
     * Response<Void> means only the status is read.
     */
    @POST("orgs/{orgid}/conversations/clientcallcompletion?")
    @Headers("Content-Type: application/json")
    fun clientAttribute(@Header("Authorization") authorization:String, @Path("orgid") orgId:String, @Query("callSid")callSid: String, @Body body: JsonObject): Single<Response<Void>>


    /**
     * Uses the same root-relative URL, query and body as recordingControlFirstTime, and differs
     * only in sending PUT instead of POST.
     */
    @PUT("/api/v1/orgs/{orgID}/conversations/recordings")
    @Headers("Content-Type: application/json")
    fun recordingControl(@Header("Authorization") authorization: String, @Path("orgID") orgID: String, @Query("callSid") callSid: String, @Body param: RecordingRequest): Single<Response<Any>>



    /**
     * This is the POST counterpart of recordingControl, and the caller picks which verb to use.
     */
    @POST("/api/v1/orgs/{orgID}/conversations/recordings")
    @Headers("Content-Type: application/json")
    fun recordingControlFirstTime(@Header("Authorization") authorization: String, @Path("orgID") orgID: String, @Query("callSid") callSid: String, @Body param: RecordingRequest): Single<Response<Any>>


    /**
     * Both orgID and uuid fill path segments, and the JSON body is sent unchanged; only the status
     * comes back.
     */
    @POST("orgs/{orgID}/conversations/{uuid}/feedback")
    @Headers("Content-Type: application/json")
    fun feedback(@Header("Authorization") authorization: String, @Path("orgID") orgID: String, @Path("uuid") uuid: String, @Body callObj: JsonObject): Single<Response<Void>>

    /**
     * Roles are resolved and up to 200 users are requested through query text fixed in the path,
     * and no cursor parameter is offered for later pages.
     */
    @GET("orgs/{orgid}/users?resolve=roles&limit=200")
    fun getAllUsers(@Header("Authorization") authorization: String, @Path("orgid") orgID: String): Single<Response<OrgUsersResponse>>

    /**
     * Pages are chosen by the cursor query parameter, which is declared non-null, so every call
     * must supply a value.
     */
    @GET("/api/v1/orgs/{orgID}/contacts")
    @Headers("Content-Type: application/json")
    fun getCradleContacts(@Header("Authorization") authorization: String, @Path("orgID") orgID: String, @Query("cursor")
    cursor: String): Single<Response<CradleContactResponse>>

    /**
     * Posts a HubSpotRequest to the same root-relative URL that getCradleContacts reads from, and
     * parses the reply as a CradleContact.
     */
    @POST("/api/v1/orgs/{orgID}/contacts")
    @Headers("Content-Type: application/json")
    fun addToHubSpot(@Header("Authorization") authorization: String, @Path("orgID") orgID: String, @Body param: HubSpotRequest): Single<Response<CradleContact>>

    /**
     * This is the Single form of getCurOrgResponse on the same orgs/current path.
     */
    @GET("orgs/current")
    fun getCurOrgSingleResponse(@Header("Authorization") authorization: String): Single<Response<OrganizationResponse>>

    /**
     * Takes orgID before the Authorization header; getRXTwilioTokenResponse and getFirestoreToken
     * also put their other argument first, so watch the argument order.
     */
    @GET("orgs/{orgid}/users/current")
    fun getCurUserSingleResponse(@Path("orgid") orgID: String, @Header("Authorization") authorization: String): Single<Response<CradleProfileResponse>>

    /**
     * Sends a POST with no body; callSid fills the path and the reply is parsed as OnHoldResponse.
     */
    @POST("twilio/transfer/hold/{callSid}")
    fun onHoldCall(@Header("Authorization") authorization: String, @Path("callSid") callSid: String): Observable<Response<OnHoldResponse>>

    /**
     * The map of string pairs is sent as the request body through the configured converter, and
     * callSid fills the path.
     */
    @Headers("Content-Type: application/json")
    @POST("twilio/transfer/blind/{callSid}")
    fun blindTransfer(@Header("Authorization") authorization: String, @Path("callSid") callSid: String, @Body param: HashMap<String, String>): Observable<Response<Void>>

    /**
     * The parameter is named newCallSid but binds the {callSid} path segment.
     */
    @Headers("Content-Type: application/json")
    @POST("twilio/transfer/reconnect/{callSid}")
    fun reconnectCall(@Header("Authorization") authorization: String, @Path("callSid") newCallSid: String, @Body param: HashMap<String, String>): Observable<Response<Void>>


    @GET("orgs/{orgid}/routingschemes")
    fun getRoutings(@Header("Authorization") authorization: String, @Path("orgid") orgID: String): Single<Response<RoutingSchemeResponse>>

    @GET("orgs/{orgid}/roles")
    fun getRoles(@Header("Authorization") authorization: String, @Path("orgid") orgID: String): Single<Response<RolesResponse>>

    /**
     * As with the Twilio token call, deviceId is a query parameter placed before the Authorization
     * header.
     */
    @GET("firebase/accesstoken")
    fun getFirestoreToken(@Query("deviceId") deviceId: String, @Header("Authorization") authorization: String): Single<Response<FiresbaseTokenResponse>>

}
