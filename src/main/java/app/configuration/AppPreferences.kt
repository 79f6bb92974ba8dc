/*
 * Keeps app state in the default shared preferences file by way of the ConfigurationBase helpers.
 * Flags, counters and times are stored as plain values, while the migration checklist, pending
 * purchase, user profile, queued purchase request and disabled versions are stored as Gson JSON
 * strings. Some setters also change other state: setting a profile sets userId, which is sent to
 * Crashlytics, and changing the country resets lastSyncTimestamp so that sync() reports a sync is
 * due. applySystemParameters copies a server response into the tracker and version settings, and
 * every write commits at once.
 */
package app.configuration

import analytics.AnalyticsTracker
import app.billing.MigrationChecklist
import app.billing.RouteOptionsDefaults
import app.billing.UserProfile
import com.telroto.route_led.rest.request.AndroidPurchaseRequest
import com.telroto.route_led.rest.response.SystemParametersResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import purchase.PendingPurchase
import java.time.LocalTime

/**
 * Class containing standard preferences management.
 */
class AppPreferences : ConfigurationBase(ConfigurationBase.getDefaultFileName()) {

    companion object {

        /**
         * This is one hour in milliseconds (60 * 60 * 1000 = 3,600,000), and sync() measures the
         * time since the last sync against it.
         */
        const val SYNC_INTERVAL_MILLIS: Int = 60 * 60 * 1000

        /** Keys for shared preferences entries storage */
        const val DISPLAY_PERMISSION_DIALOG_ON_STARTUP = "DISPLAY_PERMISSION_DIALOG_ON_STARTUP"
        const val MINIMUM_SUPPORTED_API_VERSION = "MINIMUM_SUPPORTED_API_VERSION"
        const val NUMBER_OF_MY_ROUTES_FRAGMENT_VISITS = "NUMBER_OF_MY_ROUTES_FRAGMENT_VISITS"
        const val NUMBER_OF_ROUTES_COMPLETED_KEY = "NUMBER_OF_ROUTES_COMPLETED_KEY"
        const val PREF_INTEGRITY_LOGIN_TOKEN = "PREF_INTEGRITY_LOGIN_TOKEN"
        const val PENDING_PURCHASE_METADATA = "PENDING_PURCHASE_METADATA"
        const val REGISTERED_USER_PROFILE_KEY = "REGISTERED_USER_PROFILE_KEY"
        const val SELECTED_COUNTRY_ID = "SELECTED_COUNTRY_ID"
        const val SELECTED_COUNTRY_ISO_CODE = "SELECTED_COUNTRY_ISO_CODE"
        const val SYSTEM_PARAMETERS_LAST_SYNC_TIMESTAMP = "SYSTEM_PARAMETERS_LAST_SYNC_TIMESTAMP"
        const val LAST_SYNC_TIMESTAMP = "LAST_SYNC_TIMESTAMP"
        const val MIGRATION_CHECKLIST = "MIGRATION_CHECKLIST"
        const val TO_BE_SUBMITTED_PURCHASE = "TO_BE_SUBMITTED_PURCHASE"
        const val USER_ID = "USER_ID"
        const val USER_SUBSCRIBED = "USER_SUBSCRIBED"
        const val IS_FIRST_APP_OPEN = "IS_FIRST_APP_OPEN"
        const val TRACKER_END_TIME = "TRACKER_END_TIME"
        const val TRACKER_RECORDING_INTERVAL_SECONDS = "TRACKER_RECORDING_INTERVAL_SECONDS"
        const val TRACKER_MIN_RECORDING_DISTANCE = "TRACKER_MIN_RECORDING_DISTANCE"
        const val TRACKER_START_TIME = "TRACKER_START_TIME"
        const val DISABLED_APP_VERSIONS = "DISABLED_APP_VERSIONS"

        private var instance: AppPreferences? = null

        /**
         * Returns the cached instance, creating it on the first call, so later calls share the
         * same object.
         */
        fun getOrCreateInstance(): AppPreferences {
            instance = if (instance != null) instance else AppPreferences()
            return instance!!
        }

        fun getDefault(): AppPreferences = getOrCreateInstance()
    }


    var isDisplayPermissionDialogOnStartup: Boolean
        get() = this.getBooleanOrDefault(DISPLAY_PERMISSION_DIALOG_ON_STARTUP, true)
        set(value) = this.putBoolean(DISPLAY_PERMISSION_DIALOG_ON_STARTUP, value)

    /**
     * Only non-null values may be assigned, because the setter asserts the value is non-null
     * before storing it.
     */
    var integrityLoginToken: String?
        get() = this.getString(PREF_INTEGRITY_LOGIN_TOKEN)
        set(value) = this.putString(PREF_INTEGRITY_LOGIN_TOKEN, value!!)

    /**
     * getLong returns 0 when the key is absent, so an install that has never synced reads 0 and
     * sync() returns true.
     */
    var lastSyncTimestamp: Long
        get() = this.getLong(LAST_SYNC_TIMESTAMP)
        set(timestamp: Long) = this.putLong(LAST_SYNC_TIMESTAMP, timestamp)

    /**
     * When nothing is stored, the getter returns RouteOptionsDefaults.createDefault() without
     * saving it. Otherwise it returns a newly deserialized object, so changes to the returned
     * value persist only after it is assigned back.
     */
    var migrationChecklist: MigrationChecklist
        get() {
            val checklist = this.getString(MIGRATION_CHECKLIST)
                    ?: return RouteOptionsDefaults.createDefault()
            return this.gson.fromJson(checklist, MigrationChecklist::class.java)
        }
        set(value) {
            val checklistString = this.gson.toJson(value)
            this.putString(MIGRATION_CHECKLIST, checklistString)
        }

    /**
     * Reads 0 when the server has never supplied a value.
     */
    var minimumSupportedApiVersion: Int
        get() = this.getIntOrDefault(MINIMUM_SUPPORTED_API_VERSION, 0)
        set(minimumSupportedApiVersion) = this.putInteger(MINIMUM_SUPPORTED_API_VERSION, minimumSupportedApiVersion)

    var myRoutesFragmentVisits: Int
        get() = this.getIntOrDefault(NUMBER_OF_MY_ROUTES_FRAGMENT_VISITS, 0)
        set(myRoutesFragmentVisits) = this.putInteger(NUMBER_OF_MY_ROUTES_FRAGMENT_VISITS, myRoutesFragmentVisits)

    /**
     * The getter returns null when nothing is stored. Assigning null clears the key through
     * removeValue, and any other value is stored as JSON.
     */
    var pendingPurchaseMetadata: PendingPurchase?
        get() {
            val pendingPurchaseJson = this.getString(PENDING_PURCHASE_METADATA)
                    ?: return null
            return this.gson.fromJson(pendingPurchaseJson, PendingPurchase::class.java)
        }
        set(value) {
            if (value == null) {
                this.removeValue(PENDING_PURCHASE_METADATA)
                return
            }
            val pendingPurchase = this.gson.toJson(value)
            this.putString(PENDING_PURCHASE_METADATA, pendingPurchase)
        }

    /**
     * A null or empty profile acts as a sign-out: it removes the stored JSON but leaves userId as
     * it was. Otherwise userId is updated first, which also reports it to Crashlytics, and then
     * the profile JSON is written. isRegistered depends on this key.
     */
    var registeredUserProfile: UserProfile?
        get() {
            val userJson = this.getString(REGISTERED_USER_PROFILE_KEY)
                    ?: return null
            return this.gson.fromJson(userJson, UserProfile::class.java)
        }
        set(user: UserProfile?) {
            if (user == null || user.isEmpty) {
                removeValue(REGISTERED_USER_PROFILE_KEY)
                return
            }
            userId = user.userId
            val userJson = this.gson.toJson(user)
            this.putString(REGISTERED_USER_PROFILE_KEY, userJson!!)
        }

    /**
     * The setter compares the new value with the stored one before writing it. For example, with 3
     * stored, assigning 5 sets lastSyncTimestamp to 0, while assigning 3 again leaves it alone.
     * Null removes the key, and negative stored values read back as null.
     */
    var selectedCountryId: Int?
        get() = this.getInteger(SELECTED_COUNTRY_ID)
        set(value) {
            // A changed country invalidates the last sync
            if (value != selectedCountryId)
                lastSyncTimestamp = 0
            this.putInteger(SELECTED_COUNTRY_ID, value)
        }

    /**
     * Only non-null values may be assigned, because the setter asserts the value is non-null.
     */
    var selectedCountryIsoCode: String?
        get() = this.getString(SELECTED_COUNTRY_ISO_CODE)
        set(value) = this.putString(SELECTED_COUNTRY_ISO_CODE, value!!)

    /**
     * Returns true once at least an hour has passed since lastSyncTimestamp. A timestamp of 0
     * always gives true, and one from 30 minutes ago gives false. It does not update the
     * timestamp, so the caller must set lastSyncTimestamp after syncing.
     */
    fun sync(): Boolean{
        return this.lastSyncTimestamp <= System.currentTimeMillis() - SYNC_INTERVAL_MILLIS
    }

    var systemParametersLastSyncTimestamp: Long
        get() = this.getLong(SYSTEM_PARAMETERS_LAST_SYNC_TIMESTAMP)
        set(value) = this.putLong(SYSTEM_PARAMETERS_LAST_SYNC_TIMESTAMP, value)

    /**
     * Holds a purchase request as JSON until it is submitted, and the getter returns null while
     * the key is absent.
     */
    var toBeSubmittedPurchase: AndroidPurchaseRequest?
        get() {
            val purchaseStr = this.getString(TO_BE_SUBMITTED_PURCHASE)
                    ?: return null
            return this.gson.fromJson(purchaseStr, AndroidPurchaseRequest::class.java)
        }
        set(value) {
            val productInfo = this.gson.toJson(value)
            this.putString(TO_BE_SUBMITTED_PURCHASE, productInfo!!)
        }

    /**
     * Stored as the LocalTime string form and read back with LocalTime.parse. Null removes the
     * key.
     */
    var trackerEndTime: LocalTime?
        get() = this.getLocalTime(TRACKER_END_TIME)
        set(value) = this.putLocalTime(TRACKER_END_TIME, value)

    /**
     * getInteger returns null both when the key is absent and when the stored value is negative.
     */
    var trackerMinRecordingDistance: Int?
        get() = this.getInteger(TRACKER_MIN_RECORDING_DISTANCE)
        set(distanceInMeters) = this.putInteger(TRACKER_MIN_RECORDING_DISTANCE, distanceInMeters)

    var trackerRecordingIntervalSeconds: Int?
        get() = this.getInteger(TRACKER_RECORDING_INTERVAL_SECONDS)
        set(intervalTimeInSeconds) = this.putInteger(TRACKER_RECORDING_INTERVAL_SECONDS, intervalTimeInSeconds)

    var trackerStartTime: LocalTime?
        get() = this.getLocalTime(TRACKER_START_TIME)
        set(value) = this.putLocalTime(TRACKER_START_TIME, value)

    /**
     * The setter parameter is named size. A null value removes the key and leaves Crashlytics
     * unchanged, while a non-null value is also sent to Crashlytics as a decimal string.
     */
    var userId: Int?
        get() = this.getInteger(USER_ID)
        set(size) {
            this.putInteger(USER_ID, size)
            size?.let {
                FirebaseCrashlytics.getInstance().setUserId(it.toString())
            }
        }

    /**
     * Defaults to false. Every read and every write copies the value into AnalyticsTracker, so
     * analytics matches the stored flag even before any write in this process.
     */
    var isUserSubscribed: Boolean
        get() {
            val isUserSubscribed =  this.getBoolean(USER_SUBSCRIBED)
            AnalyticsTracker.instance.isUserSubscribed = isUserSubscribed
            return isUserSubscribed
        }
        set(isSubscribed) {
            this.putBoolean(USER_SUBSCRIBED, isSubscribed)
            AnalyticsTracker.instance.isUserSubscribed = isSubscribed
        }

    var isFirstAppOpen: Boolean
        get() = this.getBooleanOrDefault(IS_FIRST_APP_OPEN, true)
        set(isFirstOpen) = this.putBoolean(IS_FIRST_APP_OPEN, isFirstOpen)

    /**
     * True exactly when a profile JSON is stored.
     */
    val isRegistered: Boolean
        get() = this.registeredUserProfile != null

    /**
     * Sets the migration step one checklist value.
     */
    fun setMigrationStepOne(stepOne: Boolean) {
        val migrationChecklist = this.migrationChecklist
        migrationChecklist.stepOne = stepOne
        // Reassigning is required because the getter hands back a separate object, so changing
        // stepOne alone would not persist. The same applies to the step two and step three methods
        // below.
        this.migrationChecklist = migrationChecklist
    }

    /**
     * Sets the migration step two checklist value.
     */
    fun setMigrationStepTwo(stepTwo: Boolean) {
        val migrationChecklist = this.migrationChecklist
        migrationChecklist.stepTwo = stepTwo
        this.migrationChecklist = migrationChecklist
    }

    /**
     * Sets the migration step three checklist value.
     */
    fun setMigrationStepThree(stepThree: Boolean) {
        val migrationChecklist = this.migrationChecklist
        migrationChecklist.stepThree = stepThree
        this.migrationChecklist = migrationChecklist
    }

    /**
     * Each assignment commits separately, so the group of writes is not atomic. The sync timestamp
     * is recorded before disabledAppVersions is written.
     */
    fun applySystemParameters (systemParameters: SystemParametersResponse){
        minimumSupportedApiVersion = systemParameters.minSupportedVersion
        trackerStartTime = systemParameters.startRecordingTime
        trackerEndTime = systemParameters.endRecordingTime
        trackerRecordingIntervalSeconds = systemParameters.recordingIntervalSeconds
        trackerMinRecordingDistance = systemParameters.minRecordingDistance
        systemParametersLastSyncTimestamp = System.currentTimeMillis()
        disabledAppVersions = systemParameters.disabledAppVersions
    }

    /**
     * Stored as a JSON integer array, so a list of 12 and 15 becomes "[12,15]". An absent key
     * reads as an empty list.
     */
    var disabledAppVersions: List<Int>
        get() {
            val jsonString = this.getString(DISABLED_APP_VERSIONS)
                    ?: return emptyList()

            return this.gson.fromJson(jsonString, IntArray::class.java)!!
                    .toList()
        }
        set(versionCodes){
            val disabledVersionListToJsonString = this.gson.toJson(versionCodes.toIntArray())
            this.putString(DISABLED_APP_VERSIONS, disabledVersionListToJsonString)
        }
}
