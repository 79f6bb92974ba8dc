// Stand-in for the Mapbox Navigation SDK's UnitType (the SDK is not served here): the two unit systems
// distances are formatted and spoken in.
package com.mapbox.navigation.base.formatter

enum class UnitType(val value: String) {
    IMPERIAL("imperial"),
    METRIC("metric"),
}
