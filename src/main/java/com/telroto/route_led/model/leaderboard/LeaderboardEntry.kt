package com.telroto.route_led.model.leaderboard

/**
 * One driven test route, queued for the leaderboard. Dates in epoch milliseconds.
 */
data class LeaderboardEntry(
    val startDate: Long,
    val finishDate: Long,
    val userId: Int,
    val testCentreId: Int,
    val routeId: Int,
    val routeCompletePercentage: Double,
    val routeDistanceMetres: Double,
)
