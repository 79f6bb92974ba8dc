/*
 * Names the path placeholders and request parameter keys shared by API calls, so the braces in
 * ApiEndpoints templates and the names bound at call sites use the same strings.
 */
package app.network.api;

import androidx.annotation.NonNull;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class ParamNames {
    public static final int VERSION = 0;

    @NonNull
    public static final ParamNames INSTANCE = new ParamNames();

    /**
     * Matches the {countryId} segment of testCentersPath.
     */
    @NonNull
    public static final String COUNTRY_ID_PARAM = "countryId";

    /**
     * Matches the {centerId} segment of testRoutesPath; CENTER_IDS_PARAM below is a separate
     * plural key.
     */
    @NonNull
    public static final String CENTER_ID_PARAM = "centerId";

    @NonNull
    public static final String CENTER_IDS_PARAM = "centerIds";

    // Placeholder in url path
    @NonNull
    public static final String USER_ID_PATH_PARAM = "user-id";

    @NonNull
    public static final String SUBSCRIPTION_TOKEN_PARAM = "subscription-token";

    @NonNull
    public static final String PURCHASE_TOKEN_PARAM = "androidPurchaseToken";

    /**
     * Matches the {syncTimestamp} segment in the countries, test centers and test routes paths.
     */
    @NonNull
    public static final String SYNC_TIMESTAMP_PARAM = "syncTimestamp";

    @NonNull
    public static final String PAGE_PARAM = "page";

    @NonNull
    public static final String SIZE_PARAM = "size";

    @NonNull
    public static final String INTEGRITY_TOKEN_PARAM = "integrityToken";

    @NonNull
    public static final String EMAIL_PARAM = "email";

    /**
     * USER_ID_PARAM and USER_ID_QUERY_PARAM hold the same string, so either one produces the key
     * "userId", which also fills the {userId} segment in userDetailsByIdPath and
     * routeRecordingPath, unlike the hyphenated USER_ID_PATH_PARAM.
     */
    @NonNull
    public static final String USER_ID_PARAM = "userId";

    @NonNull
    public static final String USER_ID_QUERY_PARAM = "userId";
}
