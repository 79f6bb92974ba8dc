// Stand-in for the Mapbox Navigation SDK's RouterFailure (the SDK is not served here): why a route request failed.
package com.mapbox.navigation.base.route

class RouterFailure(
    val message: String,
    val throwable: Throwable? = null,
)
