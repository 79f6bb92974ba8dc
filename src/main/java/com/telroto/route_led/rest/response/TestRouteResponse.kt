/*
 * Gson-mapped test route with its name, distance and coordinate list, which toEntity turns into a
 * RouteEntity linked to its test centre.
 */
package com.telroto.route_led.rest.response

import app.data.entity.RouteEntity
import com.telroto.route_led.common.data.model.EntityStatus
import com.telroto.route_led.common.data.model.RouteCoordinate
import com.google.gson.annotations.SerializedName

class TestRouteResponse(

    id: Int,

    @SerializedName("testCentreId")
    val testCentreId: Int,

    @SerializedName("orderIndex")
    val orderIndex: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("distance")
    val distance: Double,

    @SerializedName("status")
    val status: EntityStatus?,

    @SerializedName("coordinates")
    val coordinates: List<RouteCoordinate>,

) : BaseResponseItem<RouteEntity>(id) {
    /**
     * Here lastUpdatedAt takes the caller's lastSyncedAt rather than any server value, status may
     * be null, and every route built this way starts with isCompleted false.
     */
    override fun toEntity(lastSyncedAt: Long): RouteEntity {
        return RouteEntity(
            id = id,
            testCentreId = testCentreId,
            orderIndex = orderIndex,
            name = name,
            distance = distance,
            coordinates = coordinates,
            lastUpdatedAt = lastSyncedAt,
            status = status,
            isCompleted = false
        )
    }
}
