// Part of the stand-in for the Mapbox Search SDK (the SDK is not served here): the place list both search engines
// search, read from the data file com/mapbox/search/places.json on the class path (stubs/mapbox/src/main/resources).
package com.mapbox.search

import com.google.gson.Gson
import com.mapbox.geojson.Point
import com.mapbox.search.result.SearchAddress
import java.io.InputStreamReader

internal object Places {
    private class Place(
        val name: String = "",
        val houseNumber: String? = null,
        val street: String? = null,
        val place: String? = null,
        val postcode: String? = null,
        val lat: Double = 0.0,
        val lon: Double = 0.0,
    )

    class Found(val id: String, val name: String, val address: SearchAddress, val coordinate: Point, val fullAddress: String)

    private val all: List<Found> by lazy {
        val stream = Places::class.java.classLoader!!.getResourceAsStream("com/mapbox/search/places.json")
            ?: return@lazy emptyList()
        val places = InputStreamReader(stream, Charsets.UTF_8).use { Gson().fromJson(it, Array<Place>::class.java) }
        places.mapIndexed { index, p ->
            val address = SearchAddress(p.houseNumber, p.street, p.place, p.postcode)
            Found("place-$index", p.name, address, Point.fromLngLat(p.lon, p.lat),
                listOfNotNull(listOfNotNull(p.houseNumber, p.street).joinToString(" ").ifEmpty { null }, p.place, p.postcode).joinToString(", "))
        }
    }

    /** The places whose name or address holds every word of [query] (case does not matter); none for a blank query. */
    fun search(query: String): List<Found> {
        val words = query.lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) return emptyList()
        return all.filter { found ->
            val text = "${found.name} ${found.fullAddress}".lowercase()
            words.all { it in text }
        }
    }
}
