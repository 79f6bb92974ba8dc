package leaderboardentry

/**
 * The end of a driven test route for the leaderboard: when, the route progress reached (a fraction, 0 to 1) and
 * the metres travelled.
 */
data class LeaderboardEntryEnd(
    val endTimeMs: Long,
    val distance: Float,
    val distanceTraveledM: Float,
)
