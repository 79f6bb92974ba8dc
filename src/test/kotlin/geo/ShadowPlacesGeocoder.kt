package geo

import android.location.Address
import android.location.Geocoder
import com.google.gson.Gson
import java.util.Locale
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the device's geocoding service (a host service, which answers nothing under Robolectric), registered in
 * robolectric.properties for the tests and the start: every Geocoder answers getFromLocationName from the place list of
 * the Mapbox search stand-in (com/mapbox/search/places.json), with the places whose name, street, town, postcode and
 * country code hold every word of the query, each with its place's country. An unknown query finds nothing.
 */
@Implements(Geocoder::class)
class ShadowPlacesGeocoder {
    private class Place(
        val name: String = "",
        val street: String? = null,
        val place: String? = null,
        val postcode: String? = null,
        val country: String? = null,
        val lat: Double = 0.0,
        val lon: Double = 0.0,
    )

    @Implementation
    fun getFromLocationName(locationName: String, maxResults: Int, listener: Geocoder.GeocodeListener) {
        val query = words(locationName)
        val found = places.filter { query.isNotEmpty() && words(listOfNotNull(it.name, it.street, it.place, it.postcode, it.country).joinToString(" ")).containsAll(query) }
        listener.onGeocode(found.take(maxResults).map { place ->
            Address(Locale.ROOT).apply {
                latitude = place.lat
                longitude = place.lon
                countryCode = place.country
            }
        })
    }

    companion object {
        private val places: List<Place> by lazy {
            ShadowPlacesGeocoder::class.java.classLoader!!.getResourceAsStream("com/mapbox/search/places.json")!!.reader().use {
                Gson().fromJson(it, Array<Place>::class.java).toList()
            }
        }

        private fun words(text: String) = text.lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }

        @JvmStatic
        @Implementation
        fun isPresent(): Boolean = true
    }
}
