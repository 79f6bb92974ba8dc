/*
 * Translates country codes stored in Firestore into the codes held by MigrationCountryUtils
 * entries, using one stateless companion function.
 */
package com.telroto.route_led.utils.migration

@Deprecated(level = DeprecationLevel.WARNING, message = "Delete when migration period is complete.")
class MigrationHelper {

    companion object {

        fun convertFirestoreCountryCode(firestoreISO: String): String {

            // Only these four codes are remapped; any other input, for example "FR", is returned
            // unchanged.
            return when (firestoreISO) {
                "US" -> MigrationCountryUtils.UNITED_STATES_OF_AMERICA.isoCode
                "CA" -> MigrationCountryUtils.CANADA.isoCode
                "UK" -> MigrationCountryUtils.UNITED_KINGDOM.isoCode
                "IE" -> MigrationCountryUtils.IRELAND.isoCode
                else -> firestoreISO
            }
        }
    }
}
