package leaderboard

import app.billing.Either
import app.configuration.AppPreferences
import com.telroto.route_led.model.leaderboard.LeaderboardEntry
import com.telroto.route_led.repositories.leaderboard.LeaderboardRepository
import com.telroto.route_led.service.leaderboard.LeaderboardEntryTooShortException
import com.telroto.route_led.service.leaderboard.UserDoesNotExistException
import leaderboard.di.TrackingConstants
import leaderboardentry.LeaderboardEntryEnd
import leaderboardentry.LeaderboardEntryStart

/**
 * Records a driven test route as a leaderboard entry of the registered user, queued in Room and uploaded by
 * [LeaderboardRepository]. A drive is refused ([LeaderboardEntryTooShortException]) when it covered less than
 * [TrackingConstants.SMOOTHING_FACTOR] of the route, took under [TrackingConstants.TIMEOUT_MS] or travelled under
 * [TrackingConstants.MAX_SPEED] metres (the exception's own figures); without a user id it is refused with
 * [UserDoesNotExistException]. Refusals are returned, not thrown.
 */
class LeaderboardService(
    private val leaderboardRepository: LeaderboardRepository,
    private val configuration: AppPreferences,
) {

    suspend fun recordEntry(start: LeaderboardEntryStart, end: LeaderboardEntryEnd): Either<Exception, Unit> {
        val progress = end.distance - start.distance
        if (progress < TrackingConstants.SMOOTHING_FACTOR ||
            end.endTimeMs - start.startTimeMs < TrackingConstants.TIMEOUT_MS ||
            end.distanceTraveledM < TrackingConstants.MAX_SPEED
        ) {
            return Either.First(LeaderboardEntryTooShortException())
        }
        val userId = configuration.userId ?: return Either.First(UserDoesNotExistException())
        return leaderboardRepository.save(
            LeaderboardEntry(
                startDate = start.startTimeMs,
                finishDate = end.endTimeMs,
                userId = userId,
                testCentreId = start.testCentreId,
                routeId = start.routeId,
                routeCompletePercentage = end.distance.toDouble(),
                routeDistanceMetres = end.distanceTraveledM.toDouble(),
            )
        )
    }
}
