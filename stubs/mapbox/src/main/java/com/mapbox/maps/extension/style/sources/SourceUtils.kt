// Stand-in for the Mapbox style DSL's source extensions on Style: sources kept in Style.sources by id.
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

fun Style.addSource(source: GeoJsonSource) {
    sources[source.sourceId] = source
}

inline fun <reified T> Style.getSourceAs(sourceId: String): T? = sources[sourceId] as? T
