/*
 * Connects a local store of tracker points to the remote route-recording endpoint. Points go into
 * the DAO one at a time and are read back as a flow of models. They are uploaded as one batch, and
 * the store is cleared only when the server accepts it. Uploading needs a user id from
 * preferences.
 */
package com.telroto.route_led.repositories

import app.network.api.RouteLedApi
import com.telroto.route_led.db.testdaytracker.daos.TestDayTrackerPointDAO
import com.telroto.route_led.db.testdaytracker.entities.TestDayTrackerPointEntity
import com.telroto.route_led.rest.request.RouteRecordingRequest
import app.configuration.AppPreferences
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import geo.AppLogger
import app.billing.TrackerPoint

class TestDayTrackerPointRepositoryImpl @Inject constructor(
    private val routeLedRestApi: RouteLedApi,
    private val testDayTrackerPointDAO: TestDayTrackerPointDAO,
    private val configuration: AppPreferences,
) : SyncItemRepository {

	// Uploads the stored points and clears them once the server has accepted them.
	override suspend fun submitTrackerPoints(): Boolean {
		// With no user id, nothing is sent and the points stay stored.
		val userId = configuration.userId ?: return false
		val points = testDayTrackerPointDAO.getAll().map { it.toModel() }
		if (points.isEmpty()) return false

		return try {
			val routeRecordingRequest = RouteRecordingRequest.fromModels(
				userId = userId,
				models = points,
			)

			val result = routeLedRestApi.postRouteRecording(
				userId = userId,
				routeRecordingRequest = routeRecordingRequest,
			).isSuccessful
			// A failed status or a thrown call leaves the points in place, so a later call sends
			// them again.
			if (result) testDayTrackerPointDAO.deleteAll()

			result
		} catch (e: Exception) {
			AppLogger.instance.logInfo(
				log = "Error submitting tracker points ${e.message}",
				tag = "TEST_DAY_ROUTE_TRACKER",
			)
			false
		}
	}

	override fun getTrackerPointsFlow(): Flow<List<TrackerPoint>> {
		return testDayTrackerPointDAO.getAllFlow().map { points ->
			points.map { it.toModel() }
		}
	}

	override suspend fun insertTrackerPoint(item: TrackerPoint) {
		val point = TestDayTrackerPointEntity.fromModel(item)
		testDayTrackerPointDAO.insert(point)
	}
}
