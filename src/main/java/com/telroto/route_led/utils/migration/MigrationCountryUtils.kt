package com.telroto.route_led.utils.migration

/** The countries of the legacy app, by the ISO code the server uses for them. */
enum class MigrationCountryUtils(val isoCode: String) {
    UNITED_STATES_OF_AMERICA("US"),
    CANADA("CA"),
    UNITED_KINGDOM("GB"),
    IRELAND("IE"),
}
