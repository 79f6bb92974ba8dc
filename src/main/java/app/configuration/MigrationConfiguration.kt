/*
 * Reads legacy values from the separate "route_led_pref" preferences file by way of the
 * ConfigurationBase read helpers, and exposes no setters. A single lazily created instance is
 * shared through getOrCreateInstance or getDefault. userEmail parses the JSON stored under "user"
 * and takes its "email" field. countryCode converts the stored code with MigrationHelper.
 */
package app.configuration

import com.telroto.route_led.utils.migration.MigrationHelper
import org.json.JSONObject

/**
 * Class containing legacy route led migration configuration options.
 */
@Deprecated(message = "Delete when migration period is complete.",
        replaceWith = ReplaceWith(""),
        level = DeprecationLevel.WARNING)
class MigrationConfiguration : ConfigurationBase(routeLedPrefFileName) {

    companion object {

        /** Keys for shared preferences entries storage */
        const val referrerInstallUrlKey = "referrer_install_url"
        const val purchasedSkuListKey = "purchased_sku_list"
        const val userKey = "user"
        const val verificationIdKey = "verification_id"
        const val countryCodeKey = "country_code"

        const val routeLedPrefFileName = "route_led_pref"

        private var instance: MigrationConfiguration? = null

        /**
         * The instance is created on the first call and reused by every later call.
         */
        fun getOrCreateInstance(): MigrationConfiguration {
            instance = if (instance != null)
                instance
            else
                MigrationConfiguration()

            return instance!!
        }

        fun getDefault(): MigrationConfiguration = getOrCreateInstance()
    }

    /**
     * User email.
     */
    val userEmail: String?
        get() {

            // Returns null when the "user" key is absent or when the JSON lacks an "email" field.
            // Only the field lookup sits inside the try, so an error from JSONObject parsing the
            // stored string is not caught here.
            var email: String? = null
            val preferences = super.getString(userKey)
            val sJsonString = if(preferences != null) JSONObject(preferences) else null

            if(sJsonString != null)
                email = try {
                    sJsonString.getString("email")
                } catch (exception: Exception) {
                    null
                }

            return email
        }

    /**
     * Migration country code.
     */
    val countryCode: String?
        get() {
            val preferences = super.getString(countryCodeKey)
            // The raw stored code goes through MigrationHelper.convertFirestoreCountryCode. An absent key
            // yields null.
            return if(preferences != null) MigrationHelper.convertFirestoreCountryCode(preferences) else null
        }
}
