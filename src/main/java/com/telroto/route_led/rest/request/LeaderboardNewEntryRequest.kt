/*
 * Request body that submits a finished route run to the leaderboard, copied from a
 * LeaderboardEntry.
 */
package com.telroto.route_led.rest.request

import com.telroto.route_led.model.leaderboard.LeaderboardEntry

import java.io.Serializable

data class LeaderboardNewEntryRequest(
    val startDate: Long,
    val finishDate: Long,
    val userId: Int,
    val testCentreId: Int,
    val routeId: Int,
    val routeCompletePercentage: Double,
    val routeDistanceMetres: Double,
) : Serializable {

    companion object {

        /**
         * Copies every field one to one without conversion, so start and finish dates keep the
         * model's units.
         */
        fun fromModel(model: LeaderboardEntry): LeaderboardNewEntryRequest {
            return LeaderboardNewEntryRequest(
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
}
