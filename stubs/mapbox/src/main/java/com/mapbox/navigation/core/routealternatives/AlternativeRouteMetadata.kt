// Stand-in for the Mapbox Navigation SDK's AlternativeRouteMetadata (the SDK is not served here). The navigation
// stand-in finds one route per request, so it never has alternatives to describe.
package com.mapbox.navigation.core.routealternatives

import com.mapbox.navigation.base.route.NavigationRoute

class AlternativeRouteMetadata internal constructor(val navigationRoute: NavigationRoute)
