/*
 * Gson-mapped test centre record, with address, coordinates, route text and status, that toEntity
 * copies field for field into a TestCentreEntity. The id is a plain constructor parameter handed
 * to BaseResponseItem, not a property here, so the id read inside toEntity must be the one that
 * base class exposes.
 */
package com.telroto.route_led.rest.response

import app.data.entity.TestCentreEntity
import com.telroto.route_led.common.data.model.EntityStatus
import com.google.gson.annotations.SerializedName

class TestCentreResponseItem(
    id: Int,

    @SerializedName("countryId")
    val countryId: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("addressLine1")
    val addressLine1: String,

    @SerializedName("addressLine2")
    val addressLine2: String,

    @SerializedName("townCity")
    val townCity: String,

    @SerializedName("postcode")
    val postcode: String,

    @SerializedName("latitude")
    val latitude: Double,

    @SerializedName("longitude")
    val longitude: Double,

    @SerializedName("lastUpdatedAt")
    val lastUpdatedAt: Long,

    @SerializedName("routesHeading")
    val routesHeading: String,

    @SerializedName("routesSummary")
    val routesSummary: String,

    @SerializedName("routesFootnotes")
    val routesFootnotes: String,

    @SerializedName("status")
    val status: EntityStatus,

    ) : BaseResponseItem<TestCentreEntity>(id) {

    /**
     * The lastSyncedAt argument is not used; lastUpdatedAt keeps the server's own value, unlike
     * the route mapping, which stores the caller's sync time instead.
     */
    override fun toEntity(lastSyncedAt: Long): TestCentreEntity {
        return TestCentreEntity(
            id = id,
            countryId = countryId,
            name = name,
            addressLine1 = addressLine1,
            addressLine2 = addressLine2,
            townCity = townCity,
            postcode = postcode,
            latitude = latitude,
            longitude = longitude,
            lastUpdatedAt = lastUpdatedAt,
            routesHeading = routesHeading,
            routesSummary = routesSummary,
            routesFootnotes = routesFootnotes,
            status = status,
        )
    }
}
