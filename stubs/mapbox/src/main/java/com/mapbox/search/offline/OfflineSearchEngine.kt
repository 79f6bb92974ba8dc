// Stand-in for the Mapbox Search SDK's offline search engine (the SDK is not served here): it searches the same
// place list as the online stand-in; the tile store it is given holds no search data.
package com.mapbox.search.offline

import com.mapbox.common.TileStore
import com.mapbox.geojson.Point
import com.mapbox.search.Places

class OfflineSearchEngineSettings(val tileStore: TileStore)

class OfflineResponseInfo internal constructor(val query: String)

class OfflineSearchResult internal constructor(val id: String, val name: String, val coordinate: Point)

class OfflineSearchEngine private constructor(val settings: OfflineSearchEngineSettings) {
    internal fun search(query: String): List<OfflineSearchResult> =
        Places.search(query).map { OfflineSearchResult(it.id, it.name, it.coordinate) }

    companion object {
        fun create(settings: OfflineSearchEngineSettings): OfflineSearchEngine = OfflineSearchEngine(settings)
    }
}
