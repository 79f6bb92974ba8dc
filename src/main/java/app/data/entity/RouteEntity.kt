/*
 * Room row for one driving route belonging to a test centre. It stores the route's position in the
 * list, its distance, its coordinate path and a completion flag. Routes hang off TestCentreEntity
 * through test_centre_id, and deleting a centre deletes its routes.
 */
package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

import com.telroto.route_led.common.data.model.EntityStatus
import com.telroto.route_led.common.data.model.RouteCoordinate

/**
 * The index on test_centre_id spares Room a full table scan when a parent centre is deleted or
 * changed.
 */
@Entity(
    foreignKeys = [ForeignKey(
        entity = TestCentreEntity::class,
        parentColumns = ["id"],
        childColumns = ["test_centre_id"],
        onDelete = ForeignKey.CASCADE,
    )],
    indices = [Index(value = ["test_centre_id"])],
)
/**
 * coordinates is a List, and Room can store that only through a type converter registered on the
 * database. isCompleted is a var so the flag can be changed on a loaded row before it is written
 * back.
 */
class RouteEntity(
    @PrimaryKey(autoGenerate = false)
    val id: Int,
    @ColumnInfo(name = "test_centre_id")
    val testCentreId: Int,
    @ColumnInfo(name = "order_index")
    val orderIndex: Int,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "distance", defaultValue = "0")
    val distance: Double,
    @ColumnInfo(name = "coordinates")
    val coordinates: List<RouteCoordinate>,
    @ColumnInfo(name = "last_updated_at")
    val lastUpdatedAt: Long,
    @ColumnInfo(name = "status")
    val status: EntityStatus?,
    @ColumnInfo(name = "is_completed")
    var isCompleted: Boolean,
)
