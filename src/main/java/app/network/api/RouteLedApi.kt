/*
 * Retrofit implements each suspend function. Returning Response means an HTTP error status comes
 * back as a value whose code and body the caller checks; only a failure to get any reply is
 * thrown. All paths and parameter names are constants from ApiEndpoints and ParamNames, as
 * annotation arguments must be. The calls cover the integrity-token login, user details, route and
 * leaderboard uploads, the content sync of countries, test centres and routes, and purchases and
 * subscription status.
 */
package app.network.api

import com.telroto.route_led.rest.request.AndroidPurchaseRequest
import com.telroto.route_led.rest.request.AppInfoRequest
import com.telroto.route_led.rest.request.LeaderboardNewEntryRequest
import com.telroto.route_led.rest.request.RouteRecordingRequest
import com.telroto.route_led.rest.request.UserRequest
import com.telroto.route_led.rest.response.CountryResponseItem
import com.telroto.route_led.rest.response.PaginatedResponse
import com.telroto.route_led.rest.response.PurchaseSuccessResponse
import com.telroto.route_led.rest.response.SubscriptionResponse
import com.telroto.route_led.rest.response.SyncStatusResponse
import com.telroto.route_led.rest.response.SystemParametersResponse
import com.telroto.route_led.rest.response.TestCentreResponseItem
import com.telroto.route_led.rest.response.TestRouteResponse
import com.telroto.route_led.rest.response.TextValueResponse
import com.telroto.route_led.rest.response.UserDetailsResponse
import com.telroto.route_led.rest.response.UserPurchaseResponse
import com.telroto.route_led.rest.response.ValueResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The app's REST API (Retrofit). Paths are relative to the flavour's base URL.
 */
interface RouteLedApi {

    @GET(ApiEndpoints.integrityNoncePath)
    suspend fun getIntegrityNonce(): Response<ValueResponse>

    /**
     * The integrity token travels as a query parameter of a POST that has no body; the reply's
     * text value is the login token.
     */
    @POST(ApiEndpoints.integrityTokenPath)
    suspend fun getLoginToken(
        @Query(ParamNames.INTEGRITY_TOKEN_PARAM) integrityToken: String,
    ): Response<TextValueResponse>

    @GET(ApiEndpoints.systemParametersPath)
    suspend fun getSystemParameters(): Response<SystemParametersResponse>

    /**
     * Fills the path placeholder named by USER_ID_PARAM, while the user calls below fill
     * USER_ID_PATH_PARAM, so the two endpoint families use differently named placeholders.
     */
    @GET(ApiEndpoints.userDetailsByIdPath)
    suspend fun getUserDetails(
        @Path(ParamNames.USER_ID_PARAM) userId: Int,
    ): Response<UserDetailsResponse>

    /**
     * Creates or updates the user; the body of the reply is the user's id.
     */
    @POST(ApiEndpoints.userDetailsPath)
    suspend fun updateUserDetails(@Body user: UserRequest): Response<Int>

    /**
     * A POST with no body; only the path carries the user.
     */
    @POST(ApiEndpoints.deregisterUserPath)
    suspend fun deregisterUser(
        @Path(ParamNames.USER_ID_PATH_PARAM) userId: Int,
    ): Response<Unit>

    /**
     * PUT sends the app information for the user in the path as the JSON body.
     */
    @PUT(ApiEndpoints.userAppInfoPath)
    suspend fun putAppInfo(
        @Path(ParamNames.USER_ID_PATH_PARAM) userId: Int,
        @Body appInfo: AppInfoRequest,
    ): Response<Unit>

    /**
     * Looks the user up from a store purchase token passed as a query parameter.
     */
    @GET(ApiEndpoints.userInfoPath)
    suspend fun getUserInfoFromPurchaseToken(
        @Query(ParamNames.PURCHASE_TOKEN_PARAM) purchaseToken: String,
    ): Response<SubscriptionResponse>

    @GET(ApiEndpoints.userV1Path)
    suspend fun getUserByEmail(
        @Query(ParamNames.EMAIL_PARAM) email: String,
    ): Response<UserDetailsResponse>

    @POST(ApiEndpoints.routeRecordingPath)
    suspend fun postRouteRecording(
        @Path(ParamNames.USER_ID_PARAM) userId: Int,
        @Body routeRecordingRequest: RouteRecordingRequest,
    ): Response<Unit>

    /**
     * Sends the whole list as one JSON array in one request; postLeaderboardEntry below sends a
     * single entry to its own endpoint.
     */
    @POST(ApiEndpoints.leaderboardNewEntryBatchPath)
    suspend fun postLeaderboardNewEntry(@Body entries: List<LeaderboardNewEntryRequest>): Response<Unit>

    @POST(ApiEndpoints.leaderboardNewEntryPath)
    suspend fun postLeaderboardEntry(@Body entry: LeaderboardNewEntryRequest): Response<Unit>

    /**
     * The sync status items, read before the timestamped downloads below.
     */
    @GET(ApiEndpoints.syncItemsPath)
    suspend fun getSyncItems(): Response<List<SyncStatusResponse>>

    /**
     * The sync timestamp is a path segment, so each timestamp forms a different URL.
     */
    @GET(ApiEndpoints.countriesPath)
    suspend fun getCountries(
        @Path(ParamNames.SYNC_TIMESTAMP_PARAM) syncTimestamp: Long,
    ): Response<List<CountryResponseItem>>

    /**
     * Pages through the centres of one country: page and size are query parameters, and the reply
     * wraps one page in PaginatedResponse.
     */
    @GET(ApiEndpoints.testCentersPath)
    suspend fun getTestCentres(
        @Path(ParamNames.SYNC_TIMESTAMP_PARAM) syncTimestamp: Long,
        @Path(ParamNames.COUNTRY_ID_PARAM) countryId: Int,
        @Query(ParamNames.PAGE_PARAM) page: Int,
        @Query(ParamNames.SIZE_PARAM) size: Int,
    ): Response<PaginatedResponse<TestCentreResponseItem>>

    /**
     * Same paging as getTestCentres, for the routes of one test centre.
     */
    @GET(ApiEndpoints.testRoutesPath)
    suspend fun getTestRoutes(
        @Path(ParamNames.SYNC_TIMESTAMP_PARAM) syncTimestamp: Long,
        @Path(ParamNames.CENTER_ID_PARAM) centerId: Int,
        @Query(ParamNames.PAGE_PARAM) page: Int,
        @Query(ParamNames.SIZE_PARAM) size: Int,
    ): Response<PaginatedResponse<TestRouteResponse>>

    /**
     * Retrofit repeats the centre-ids query parameter once for each list element; an empty list
     * adds no such parameter.
     */
    @GET(ApiEndpoints.purchasesV1Path)
    suspend fun getPurchases(
        @Query(ParamNames.USER_ID_QUERY_PARAM) userId: Int,
        @Query(ParamNames.CENTER_IDS_PARAM) centerIds: List<Int>,
    ): Response<List<UserPurchaseResponse>>

    @GET(ApiEndpoints.userPurchasesPath)
    suspend fun getUserPurchases(
        @Path(ParamNames.USER_ID_PATH_PARAM) userId: Int,
    ): Response<List<UserPurchaseResponse>>

    /**
     * A null subscription token is left out of the query string by Retrofit; the body is the
     * subscribed flag itself.
     */
    @GET(ApiEndpoints.userSubscriptionStatusPath)
    suspend fun getUserIsSubscribed(
        @Path(ParamNames.USER_ID_PATH_PARAM) userId: Int,
        @Query(ParamNames.SUBSCRIPTION_TOKEN_PARAM) subscriptionToken: String?,
    ): Response<Boolean>

    /**
     * Posts a store purchase; the reply body is a PurchaseSuccessResponse.
     */
    @POST(ApiEndpoints.androidPurchasesPath)
    suspend fun postAndroidPurchase(@Body purchase: AndroidPurchaseRequest): Response<PurchaseSuccessResponse>
}
