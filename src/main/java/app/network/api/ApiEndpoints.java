/*
 * Holds the relative REST paths used by API calls, each under a v1 or v2 prefix. Segments in
 * braces are placeholders whose names match constants in ParamNames, for example {user-id} with
 * USER_ID_PATH_PARAM and {syncTimestamp} with SYNC_TIMESTAMP_PARAM. Every member is a static
 * constant, and INSTANCE is a single object giving another way to reach them.
 */
package app.network.api;

import androidx.annotation.NonNull;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class ApiEndpoints {
    public static final int REVISION = 0;

    @NonNull
    public static final ApiEndpoints INSTANCE = new ApiEndpoints();

    /**
     * The paths below repeat this prefix as literal text instead of building on the constant, so
     * changing apiV1Base alone does not move them.
     */
    @NonNull
    public static final String apiV1Base = "api/v1";

    @NonNull
    public static final String apiV2Base = "api/v2";

    @NonNull
    public static final String purchasesV1Path = "api/v1/purchases";

    @NonNull
    public static final String userV1Path = "api/v1/user";

    @NonNull
    public static final String syncItemsPath = "api/v1/sync_items";

    @NonNull
    public static final String countriesPath = "api/v1/countries/{syncTimestamp}";

    /**
     * testCentersPath and testRoutesPath are the only paths under the v2 prefix. Both take the
     * sync timestamp first and then a country or center id.
     */
    @NonNull
    public static final String testCentersPath = "api/v2/test_centers/{syncTimestamp}/{countryId}";
    @NonNull
    public static final String testRoutesPath = "api/v2/test_routes/{syncTimestamp}/{centerId}";

    @NonNull
    public static final String androidPurchasesPath = "api/v1/purchases/android";

    /**
     * Uses the hyphenated {user-id} placeholder, as do the subscription, deregister and app info
     * paths, while userDetailsByIdPath and routeRecordingPath use {userId}; the name bound at each
     * call must match exactly.
     */
    @NonNull
    public static final String userPurchasesPath = "api/v1/purchases/{user-id}";

    @NonNull
    public static final String userSubscriptionStatusPath = "api/v1/purchases/{user-id}/user-is-subscribed";

    @NonNull
    public static final String integrityNoncePath = "api/v1/integrity/nonce";
    @NonNull
    public static final String integrityTokenPath = "api/v1/integrity/android/token";

    @NonNull
    public static final String systemParametersPath = "api/v1/system-parameters/android";

    @NonNull
    public static final String userInfoPath = "api/v1/user/info";

    @NonNull
    public static final String userDetailsPath = "api/v1/user/details";

    @NonNull
    public static final String userDetailsByIdPath = "api/v1/user/{userId}/details";

    @NonNull
    public static final String deregisterUserPath = "api/v1/user/{user-id}/deregister";

    @NonNull
    public static final String userAppInfoPath = "api/v1/user/{user-id}/app/info";

    @NonNull
    public static final String routeRecordingPath = "api/v1/route_recording/{userId}";

    @NonNull
    public static final String leaderboardPath = "api/v1/leaderboard";

    @NonNull
    public static final String leaderboardNewEntryPath = "api/v1/leaderboard/new-entry";

    /**
     * Starts with the full new-entry path, so matching by prefix alone does not tell the two
     * apart.
     */
    @NonNull
    public static final String leaderboardNewEntryBatchPath = "api/v1/leaderboard/new-entry/batch";
}
