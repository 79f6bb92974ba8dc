/*
 * Turns a postcode into a latitude/longitude pair and hands it to a callback, or hands over null
 * when the input is empty, nothing is found or the match lies in another country. The platform
 * Geocoder is tried first. The Google Maps Geocoding web service is used when no Geocoder backend
 * is present, when the Geocoder throws, or when its asynchronous listener reports an error. Both
 * paths end in forwardCoordinates, which applies the country check. geocodeSuspending wraps the
 * callback flow in a coroutine.
 */
package geo

import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import com.telroto.route_led.RouteLedApplication
import com.telroto.route_led.utils.extensions.reportConnectionError
import com.google.maps.model.AddressComponentType
import com.google.maps.model.GeocodingResult
import com.google.maps.GeocodingApi
import com.google.maps.PendingResult
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Locale
import kotlin.coroutines.resume

object AddressGeocoder{

    /**
     * Passes the coordinates on only when the found country code equals the selected one exactly,
     * with case counting. A found code of null, or "gb" against "GB", yields null.
     */
    private fun forwardCoordinates(
        latitude: Double,
        longitude: Double,
        selectedCountryCode: String,
        addressCountryCode: String?,
        addressListener: (Pair<Double, Double>?) -> Unit
    ) {
        if (selectedCountryCode != addressCountryCode) {
            addressListener.invoke(null)
        } else {
            addressListener(Pair(latitude, longitude))
        }
    }

    /**
     * Builds two Location objects whose provider names are only labels, and returns
     * Location.distanceTo in meters.
     */
    fun distanceMeters(latitudeA: Double, longitudeA: Double, latitudeB: Double, longitudeB: Double): Float {
        val locationA = Location("locationA").apply {
            latitude = latitudeA
            longitude = longitudeA
        }
        val locationB = Location("locationB").apply {
            latitude = latitudeB
            longitude = longitudeB
        }
        return locationA.distanceTo(locationB)
    }

    /**
     * The listener may run on the calling thread (empty input, or the blocking pre-API-33 call) or
     * later from a callback thread (the API 33 listener or the Google callback).
     */
    fun geocodePostcode(
        postcode: String,
        selectedCountryCode: String,
        addressListener: (Pair<Double, Double>?) -> Unit
    ) {
        if (postcode.isEmpty()) {
            addressListener(null)
            return
        }

        // Only inputs that contain a digit get a country suffix, so "SW1A 1AA" with "GB" becomes
        // "SW1A 1AA, GB", while "London" is sent unchanged. The uppercased code is used only to
        // pick the branch, and the suffix keeps the caller's case.
        val containsDigit = postcode.any { it.isDigit() }
        var addressString = postcode
        if (containsDigit) {
            addressString = when (selectedCountryCode.uppercase()) {
                "TW" -> postcode.toTaiwanAddress()
                else ->  "$postcode, $selectedCountryCode"
            }
        }

        // When no platform geocoding service is installed, the query goes straight to the web
        // service.
        if (!Geocoder.isPresent()) {
            geocodeWithGoogleMaps(addressString, selectedCountryCode, addressListener)
            return
        }

        try {
            // A Locale with an empty language and only the selected country is passed to the
            // Geocoder.
            val geocoder = Geocoder(RouteLedApplication.applicationContext(), Locale("", selectedCountryCode))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                geocoder.getFromLocationName(addressString, 1, object : Geocoder.GeocodeListener {
                    override fun onGeocode(addresses: MutableList<Address>) {
                        handleAddresses(addresses, selectedCountryCode, addressListener)
                    }

                    override fun onError(errorMessage: String?) {
                        AppLogger.logDebug("Geocoding failed - attempting to get through Google API...", "AddressUtils")
                        geocodeWithGoogleMaps(addressString, selectedCountryCode, addressListener)
                    }
                })
            } else {
                // This deprecated overload blocks the calling thread until the lookup finishes.
                @Suppress("DEPRECATION")
                val addresses = geocoder.getFromLocationName(addressString, 1)
                handleAddresses(addresses, selectedCountryCode, addressListener)
            }
        } catch (ex: Exception) {
            // Catches failures from building the Geocoder and from the blocking lookup (for
            // example an IOException) and retries with the same query string on the web service.
            AppLogger.logDebug("Geocoding failed - attempting to get through Google API...", "AddressUtils")
            geocodeWithGoogleMaps(addressString, selectedCountryCode, addressListener)
        }
    }

    /**
     * Suspends until the listener fires. A synchronous exception from geocodePostcode resumes with
     * null. Cancelling the coroutine does not stop the lookup, and a later resume is ignored.
     */
    suspend fun geocodeSuspending(postcode: String, selectedCountryCode: String): Pair<Double, Double>? {
        return suspendCancellableCoroutine { cont ->
            try {
                geocodePostcode(postcode, selectedCountryCode) { latLng ->
                    cont.resume(latLng)
                }
            } catch (e: Exception) {
                cont.resume(null)
            }
        }
    }

    private fun geocodeWithGoogleMaps(
        query: String,
        selectedCountryCode: String,
        addressListener: (Pair<Double, Double>?) -> Unit
    ) {
        // The request is built here, and setCallback starts it asynchronously, with the result
        // delivered to GoogleGeocodeCallback.
        val geocodingResultsCall = GeocodingApi.geocode(
            RouteLedApplication.geoApiContext(),
            query
        )
        geocodingResultsCall.setCallback(GoogleGeocodeCallback(addressListener, selectedCountryCode))
    }

    private class GoogleGeocodeCallback(
        private val listener: (Pair<Double, Double>?) -> Unit,
        private val countryCode: String
    ) : PendingResult.Callback<Array<GeocodingResult>> {

        override fun onFailure(exc: Throwable?) {
            // The debug line is written when exc is null or when reportConnectionError returns
            // true. In every case the listener gets null.
            if (exc?.reportConnectionError("Google Maps Services Geocoding") != false) {
                AppLogger.logDebug("Geocoding failed", "AddressUtils")
            }
            listener.invoke(null)
        }

        override fun onResult(results: Array<GeocodingResult>?) {
            if (results.isNullOrEmpty()) {
                listener.invoke(null)
                return
            }

            // Only the first result is used. Its country is the shortName of the COUNTRY address
            // component, a two-letter code compared with the selected code.
            val result = results.first()
            val foundCountryCode = result.addressComponents
                .find { component ->
                    component.types.contains(AddressComponentType.COUNTRY)
                }?.shortName
            val location = result.geometry.location
            forwardCoordinates(
                location.lat,
                location.lng,
                countryCode,
                foundCountryCode,
                listener
            )
        }
    }

    private fun handleAddresses(
        addresses: List<Address>?,
        countryCode: String,
        addressListener: (Pair<Double, Double>?) -> Unit
    ) {
        // A null or empty list gives null. Otherwise the first Address is checked against the
        // selected country.
        val handheldAddress = addresses?.firstOrNull()
        if (handheldAddress != null) {
            handheldAddress.run {
                // Inside run, latitude and longitude come from the Address, while a bare
                // countryCode would resolve to the parameter, so the address's own code needs
                // this.
                forwardCoordinates(
                    latitude,
                    longitude,
                    countryCode,
                    this.countryCode,
                    addressListener
                )
            }
        } else {
            addressListener(null)
        }
    }

    /**
     * Keeps at most the first three characters, so "10617" becomes "106, TAIWAN" and "12" becomes
     * "12, TAIWAN".
     */
    fun String.toTaiwanAddress() = (if (this.length >= 3)
        this.substring(0..2) else this) + ", TAIWAN"

}
