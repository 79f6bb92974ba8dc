// Stand-in for the Mapbox Search SDK's search results (the SDK is not served here).
package com.mapbox.search.result

import com.mapbox.geojson.Point

class SearchAddress(
    val houseNumber: String? = null,
    val street: String? = null,
    val place: String? = null,
    val postcode: String? = null,
)

class SearchSuggestion internal constructor(val id: String, val name: String, val fullAddress: String?)

class SearchResult internal constructor(val id: String, val name: String, val address: SearchAddress?, val coordinate: Point)
