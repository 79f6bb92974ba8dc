package leaderboardentry

/**
 * The start of a driven test route for the leaderboard: when, which centre and route, and the route progress
 * (a fraction, 0 to 1) it started from.
 */
data class LeaderboardEntryStart(
    val startTimeMs: Long,
    val testCentreId: Int,
    val routeId: Int,
    val distance: Double,
)
