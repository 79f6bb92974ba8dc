package geo

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * Test stand-in for the platform Geocoder: Robolectric's ShadowGeocoder keeps its answers per
 * instance, and AddressGeocoder builds a new Geocoder on every lookup, so this shadow answers every
 * instance from [addresses] (query → address; an unknown query finds nothing).
 */
@Implements(Geocoder::class)
class FilledGeocoderShadow {
    @Implementation
    fun getFromLocationName(locationName: String, maxResults: Int, listener: Geocoder.GeocodeListener) {
        listener.onGeocode(listOfNotNull(addresses[locationName]).take(maxResults))
    }

    companion object {
        val addresses = mutableMapOf<String, Address>()

        @JvmStatic
        @Implementation
        fun isPresent(): Boolean = true

        @JvmStatic
        @Resetter
        fun reset() = addresses.clear()
    }
}
