/*
 * Room row for a driving test centre. It holds the centre's address, its coordinates and the text
 * shown above and below its routes. Each centre belongs to a CountryEntity through country_id and
 * is the parent that RouteEntity rows point at. Most fields are mutable, so a loaded row can be
 * edited and saved again.
 */
package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

import com.telroto.route_led.common.data.model.EntityStatus

/**
 * Deleting a country deletes its centres, and that delete cascades on to their routes.
 */
@Entity(
    foreignKeys = [ForeignKey(
        entity = CountryEntity::class,
        parentColumns = ["id"],
        childColumns = ["country_id"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index(value = ["country_id"])]
)
class TestCentreEntity(
    @PrimaryKey(autoGenerate = false)
    val id: Int,
    @ColumnInfo(name = "country_id")
    var countryId: Int,
    @ColumnInfo(name = "name")
    var name: String,
    @ColumnInfo(name = "address_line_1")
    var addressLine1: String,
    @ColumnInfo(name = "address_line_2")
    var addressLine2: String,
    @ColumnInfo(name = "town_city")
    var townCity: String,
    @ColumnInfo(name = "postcode")
    var postcode: String,
    @ColumnInfo(name = "latitude")
    var latitude: Double,
    @ColumnInfo(name = "longitude")
    var longitude: Double,
    @ColumnInfo(name = "last_updated_at")
    val lastUpdatedAt: Long,
    @ColumnInfo(name = "routes_heading")
    var routesHeading: String,
    @ColumnInfo(name = "routes_summary")
    var routesSummary: String,
    @ColumnInfo(name = "routes_footnotes")
    var routesFootnotes: String,
    @ColumnInfo(name = "status")
    val status: EntityStatus,
) {
    /**
     * isOwned lies outside the constructor, so a newly built row starts as false. When Room reads
     * a row, it fills this column in after construction.
     */
    @ColumnInfo(name = "is_owned")
    var isOwned: Boolean = false
}
