// Stand-in for the Mapbox Navigation SDK's RoutingTilesOptions (the SDK is not served here): where routing tiles
// would be kept. The navigation stand-in routes without tiles, so it only keeps what it was given.
package com.mapbox.navigation.base.options

import com.mapbox.common.TileStore

class RoutingTilesOptions private constructor(val tileStore: TileStore?) {
    class Builder {
        private var tileStore: TileStore? = null

        fun tileStore(tileStore: TileStore?): Builder = apply { this.tileStore = tileStore }

        fun build(): RoutingTilesOptions = RoutingTilesOptions(tileStore)
    }
}
