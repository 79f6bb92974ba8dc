/*
 * Models a test centre built from its stored entity, and formats its non-blank address parts and
 * measures its distance from a given point. fromEntity copies the entity's fields and leaves
 * routes empty. The routes, names, address and coordinates are vars that callers may change
 * afterwards. The address and distance methods read those current values on each call.
 */
package testing.model

import app.data.entity.TestCentreEntity
import com.telroto.route_led.common.data.model.EntityStatus
import geo.AddressGeocoder

data class TestCentre(
    val id: Int,
    var countryId: Int,
    var name: String,
    var addressLine1: String,
    var addressLine2: String,
    var townCity: String,
    var postcode: String,
    var latitude: Double,
    var longitude: Double,
    val lastUpdatedAt: Long,
    var routes: List<TestRoute>,
    val isOwned: Boolean,
    var routesHeading: String,
    var routesSummary: String,
    var routesFootnotes: String,
    val status: EntityStatus,
) {
    /**
     * Owned: its routes come with the user's purchase, so the purchase screen has nothing to sell
     * and sends the user to My Routes.
     */
    fun requiresSubscription(): Boolean = isOwned
    /**
     * The separator is a bare newline, so the parts "1 High St", "", "Leeds", "LS1 1AA" give three
     * lines.
     */
    fun toMultiLineAddress(): String = formatAddress(true, false)
    /**
     * The separator is ", ", so the same parts give "1 High St, Leeds, LS1 1AA".
     */
    fun toSingleLineAddress(): String = formatAddress(false, true)
    /**
     * The pair's first value is passed as latitude and its second as longitude, after the centre's
     * own coordinates.
     */
    fun distanceFrom(latLon: Pair<Double, Double>): Float =
        AddressGeocoder.distanceMeters(latitude, longitude, latLon.first, latLon.second)

    fun formatAddress(multiLine: Boolean, useComma: Boolean): String {
        val separator = (if (useComma) "," else "") + (if (multiLine) "\n" else " ")

        // Blank parts are dropped before joining, so an empty addressLine2 never leaves a doubled
        // separator, and an all-blank address gives an empty string.
        return arrayOf(
            addressLine1,
            addressLine2,
            townCity,
            postcode
        ).filter { it.isNotBlank() }.joinToString(separator)
    }

    companion object {

        // Routes are not part of the entity and start out empty.
        fun fromEntity(entity: TestCentreEntity): TestCentre =
            entity.run {
                TestCentre(
                    id = this.id,
                    countryId = this.countryId,
                    name = this.name,
                    addressLine1 = this.addressLine1,
                    addressLine2 = this.addressLine2,
                    townCity = this.townCity,
                    postcode = this.postcode,
                    latitude = this.latitude,
                    longitude = this.longitude,
                    lastUpdatedAt = this.lastUpdatedAt,
                    routes = emptyList(),
                    isOwned = this.isOwned,
                    routesHeading = this.routesHeading,
                    routesSummary = this.routesSummary,
                    routesFootnotes = this.routesFootnotes,
                    status = this.status,
                )
            }
    }
}
