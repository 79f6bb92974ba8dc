/*
 * Room row for one finished route attempt on the leaderboard. The entry has two mappers: fromModel
 * builds a new row from a LeaderboardEntry, and toModel turns a row back into the model. The model
 * carries no row id, so every fromModel result is a fresh insert and toModel drops the key.
 */
package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.telroto.route_led.model.leaderboard.LeaderboardEntry

/**
 * Rows from older schemas get a route_distance_metres value of 0.0 through the column default.
 */
@Entity
data class LeaderboardEntryEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int?,
    @ColumnInfo(name = "start_date")
    val startDate: Long,
    @ColumnInfo(name = "finish_date")
    val finishDate: Long,
    @ColumnInfo(name = "user_id")
    val userId: Int,
    @ColumnInfo(name = "test_centre_id")
    val testCentreId: Int,
    @ColumnInfo(name = "route_id")
    val routeId: Int,
    @ColumnInfo(name = "route_complete_percentage")
    val routeCompletePercentage: Double,
    @ColumnInfo(name = "route_distance_metres", defaultValue = "0.0")
    val routeDistanceMetres: Double,
) {
    companion object {
        /**
         * The id is set to null so that Room's autoGenerate assigns a new key on insert.
         */
        fun fromModel(model: LeaderboardEntry): LeaderboardEntryEntity {
            return LeaderboardEntryEntity(
                id = null,
                startDate = model.startDate,
                finishDate = model.finishDate,
                userId = model.userId,
                testCentreId = model.testCentreId,
                routeId = model.routeId,
                routeCompletePercentage = model.routeCompletePercentage,
                routeDistanceMetres = model.routeDistanceMetres,
            )
        }
    }

    fun toModel(): LeaderboardEntry {
        // The arguments are positional, so their order must match the parameters of the
        // LeaderboardEntry constructor.
        return LeaderboardEntry(
            startDate,
            finishDate,
            userId,
            testCentreId,
            routeId,
            routeCompletePercentage,
            routeDistanceMetres,
        )
    }
}
