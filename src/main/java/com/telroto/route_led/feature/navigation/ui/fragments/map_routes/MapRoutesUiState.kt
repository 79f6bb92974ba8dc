/*
 * Models the map-routes screen as a closed set of UI states: an Initial state plus three sealed
 * phases for loading, running and finishing a route. Because every level is sealed, a `when` over
 * these states can be exhaustive without an else branch.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.map_routes

import domain.ResumeRoute
import leaderboardentry.LeaderboardEntryStart
import com.telroto.route_led.feature.navigation.data.repository.RouteResult
import com.mapbox.navigation.base.route.NavigationRoute
import testing.model.TestRoute

sealed interface MapRoutesUiState {

    /**
     * Holds no data, so it is a single shared instance.
     */
    data object Initial : MapRoutesUiState

    sealed interface RouteLoadState : MapRoutesUiState {
        data object Loading : RouteLoadState

        /**
         * Carries the test route with navigation routes, nullable neighbouring route ids and
         * resume data that may be null.
         */
        data class Loaded(
            val previousRouteId: Int?,
            val currentRouteValue: TestRoute,
            val nextRoute: List<NavigationRoute>,
            val nextRouteId: Int?,
            val userWantsToResumeRoute: Boolean,
            val resumeRoute: ResumeRoute?,
        ) : RouteLoadState

        data class LoadedToTestCentre(
            val toTestCentreNavigationRoute: List<NavigationRoute>,
            val nextRouteId: Int?,

        ) : RouteLoadState

        /**
         * Keeps the failed RouteResult itself rather than an Exception, unlike Error below.
         */
        data class LoadedToTestCentreError(
            val error: RouteResult.Failure
        ) : RouteLoadState

        /**
         * The route id is nullable, so an error can be reported without a known route.
         */
        data class Error(
            val currentRouteId: Int?,
            val exception: Exception,
        ) : RouteLoadState
    }

    sealed interface RouteActiveState : MapRoutesUiState {
        data class Loading(
            val currentRouteValue: TestRoute,
        ) : RouteActiveState

        /**
         * Only this active state carries leaderboard start data.
         */
        data class Loaded(
            val currentRouteValue: TestRoute,
            val leaderboardEntryStartValue: LeaderboardEntryStart,
        ) : RouteActiveState

        data class Complete(
            val currentRouteValue: TestRoute,
            val shouldLaunchAppRating: Boolean,
        ) : RouteActiveState
    }

    /**
     * All three finished states are objects with no payload.
     */
    sealed interface RouteFinishedState : MapRoutesUiState {
        data object Loading : RouteFinishedState
        data object Loaded : RouteFinishedState
        data object Complete : RouteFinishedState
    }

}
