package com.telroto.route_led.repositories

import java.time.LocalTime

interface SystemParameterRepository {

    suspend fun getLongValue(): Long?

    suspend fun getFloatValue(): Float?

    suspend fun getStartTime(): LocalTime?

    suspend fun getEndTime(): LocalTime?

    suspend fun getMinimumSupportedApiVersion(): Int?

    suspend fun getSupportedApiVersions(): List<Int>?

    /*
     * Returns null if either the minimum supported API version or the list
     * of supported API versions cannot be determined.
     *
     * Otherwise an update is required when the app version is BELOW the
     * minimum supported API version OR the list of supported API versions
     * contains the app version.
     */
    suspend fun isAppUpdateRequired(): Boolean? {
        // If the minimum is missing, the call returns null at once and the version list is never
        // fetched.
        val minimumSupportedApiVersion = getMinimumSupportedApiVersion() ?: return null
        val supportedApiVersions = getSupportedApiVersions() ?: return null
        // Version code of this build
        val appVersion = 1448

        // With minimum 1500, 1448 needs an update; with minimum 1400 and list [1448], also true;
        // with list [1447], false.
        return appVersion < minimumSupportedApiVersion ||
                appVersion in supportedApiVersions
    }
}
