package com.telroto.route_led.common.domain.testcentre

import com.telroto.route_led.common.data.model.RouteCoordinate
import com.telroto.route_led.common.data.repository.testcentre.TestCentreRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import testing.model.TestCentre

/**
 * A service class for managing test centres.
 *
 * @property testCentreRepository The repository for accessing test centre data.
 */
class TestCentreService(val testCentreRepository: TestCentreRepository) {
    /**
     * Fetches a test centre by its ID.
     *
     * @param id The ID of the test centre to fetch.
     * @return The test centre.
     */
    suspend fun fetchTestCentre(id: Int): TestCentre {
        // A missing id is handled however the repository's findOneById handles it.
        return testCentreRepository.findOneById(id)
    }

    /**
     * Gets the location of a test centre.
     *
     * @param testCentreId The ID of the test centre to get the location of.
     * @return The location of the test centre.
     */
    suspend fun getTestCentreLocation(testCentreId: Int): RouteCoordinate? {
        // Always builds a coordinate from the fetched centre's latitudeValue and longitude.
        return fetchTestCentre(testCentreId).let { RouteCoordinate(it.latitude, it.longitude) }
    }

    /**
     * Gets a flow of whether the user owns a test centre for a given country ISO code.
     *
     * @param isoCode The ISO code of the country.
     * @return A flow of whether the user owns a test centre for the given country ISO code.
     */
    fun ownsTestCentreForCountry(isoCode: String): Flow<Boolean> {
        // Emits again on each repository emission; an empty owned list maps to false, any entry to
        // true.
        return testCentreRepository.getOwnedForCountryIso(isoCode).map { it.isNotEmpty() }
    }
}
