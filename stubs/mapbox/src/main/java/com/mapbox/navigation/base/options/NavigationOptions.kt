// Stand-in for the Mapbox Navigation SDK's NavigationOptions (the SDK is not served here).
package com.mapbox.navigation.base.options

import android.content.Context

class NavigationOptions private constructor(
    val applicationContext: Context,
    val routingTilesOptions: RoutingTilesOptions,
) {
    class Builder(context: Context) {
        private val applicationContext = context.applicationContext
        private var routingTilesOptions = RoutingTilesOptions.Builder().build()

        fun routingTilesOptions(options: RoutingTilesOptions): Builder = apply { routingTilesOptions = options }

        fun build(): NavigationOptions = NavigationOptions(applicationContext, routingTilesOptions)
    }
}
