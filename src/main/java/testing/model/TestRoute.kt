/*
 * Models a test route and converts it to and from its stored entity. fromEntity fills both
 * coordinates and routeCoordinates from the entity's one coordinate list, and toEntity writes back
 * only coordinates, so a route that went through the entity holds the same list in both. The alias
 * properties return the fields they wrap. isCompleted is the only var, so isCompletedValue and
 * toEntity pick up a changed completion flag.
 */
package testing.model

import app.data.entity.RouteEntity
import com.telroto.route_led.common.data.model.EntityStatus
import com.telroto.route_led.common.data.model.RouteCoordinate

data class TestRoute(
    val id: Int,
    val testCentreId: Int,
    val orderIndex: Int,
    val name: String,
    val distance: Double,
    val coordinates: List<RouteCoordinate>,
    val lastUpdatedAt: Long,
    val status: EntityStatus?,
    var isCompleted: Boolean,
    val routeCoordinates: List<RouteCoordinate>,
) {
    /** The names the route services and the map screen read the route under. */
    val routeIdValue: Int get() = id
    val testCentreIdValue: Int get() = testCentreId
    val orderIndexValue: Int get() = orderIndex
    val isCompletedValue: Boolean get() = isCompleted
    val coordinatesList: List<RouteCoordinate> get() = coordinates
    val routeCoordinatesList: List<RouteCoordinate> get() = routeCoordinates

    /**
     * Every field except routeCoordinates is passed through unchanged, including a status that may
     * be null.
     */
    fun toEntity(): RouteEntity =
        RouteEntity(
            id = id,
            testCentreId = testCentreId,
            orderIndex=orderIndex,
            name = name,
            distance = distance,
            coordinates = coordinates,
            status = status,
            lastUpdatedAt = lastUpdatedAt,
            isCompleted = isCompleted
        )

    companion object {

        // The entity's coordinates also serve as the route coordinates.
        fun fromEntity(entity: RouteEntity): TestRoute = entity.run {
            TestRoute(
                id = entity.id,
                testCentreId = entity.testCentreId,
                orderIndex = entity.orderIndex,
                name = entity.name,
                distance = entity.distance,
                coordinates = entity.coordinates,
                status = entity.status,
                lastUpdatedAt = entity.lastUpdatedAt,
                isCompleted = entity.isCompleted,
                routeCoordinates = entity.coordinates,
            )
        }
    }
}
