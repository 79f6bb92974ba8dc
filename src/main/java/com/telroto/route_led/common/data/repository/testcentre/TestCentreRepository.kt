package com.telroto.route_led.common.data.repository.testcentre

import com.telroto.route_led.common.data.dao.TestCentreDAO
import testing.model.TestCentre
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Repository layer for Test Centre entities.
 *
 * This layer encapsulates data access and maps DAO entities to domain models
 * (`TestCentre`), hiding the DAO entities from the upper layers of the app.
 *
 * Exposes suspend functions and reactive streams for business logic and UI layers.
 */
class TestCentreRepository(
    private val testCentreDAO: TestCentreDAO
){

    // find one instance of TestCentre
    suspend fun findOneById(testCentreId: Int): TestCentre {
        return TestCentre.fromEntity(testCentreDAO.getById(testCentreId)!!)
    }

    // find all owned test centres
    suspend fun findAll(): List<TestCentre> {
        // Only owned centres are returned, matching observeCount and getOwnedForCountryIso.
        return testCentreDAO.getOwned().map { TestCentre.fromEntity(it) }
    }

    /** Owned test-centre observing for the given country ISO code. */
    fun getOwnedForCountryIso(isoCode: String): Flow<List<TestCentre>> =
        testCentreDAO.observeOwnedByIsoCode(isoCode)
            .map { entities -> entities.map { TestCentre.fromEntity(it) } }

    /**
     * Returns a reactive [Flow] of test centres with optional filters applied.
     *
     * This function applies:
     * 1. Filtering by country
     * 2. Optional name prefix filtering
     * 3. Optional state filter (client-side substring match)
     * 4. Optional distance-based sorting (client-side, ascending)
     *
     * By default, results are sorted by name (client-side).
     *
     * @param countryId ID of the country to filter centres by.
     * @param prefix Optional prefix to filter centre names.
     * @param stateFilter Optional substring to filter by town/city (case-sensitive).
     * @param distanceSort Optional (latitude, longitude) pair to compute distances and sort
     * centres by proximity.
     * @return A [Flow] of [TestCentre] filtered, optionally sorted client-side, and emitting updates
     * whenever the underlying data changes.
     */
    fun getTestCentresFlow(
        countryId: Int,
        prefix: String?,
        stateFilter: String?,
        distanceSort: Pair<Double, Double>?
    ): Flow<List<TestCentre>> {
        // Each DAO emission is mapped and sorted by name, so every later step works on that order
        // and reruns whenever the data changes.
        var result = (if (prefix == null) {
            testCentreDAO.observeEnabledByCountry(countryId)
        } else {
            testCentreDAO.observeByCountryAndName(countryId, prefix)
        }.map { list -> list.map(TestCentre::fromEntity).sortedBy { it.name } })

        if (stateFilter != null) {
            // This is a case-sensitive substring match on townCity. An empty stateFilter keeps
            // every centre, while null skips this step.
            result = result.map { list -> list.filter { it.townCity.contains(stateFilter) } }
        }

        // sortedBy is stable, so centres at an equal distance keep the name order set above;
        // otherwise distance replaces name as the order.
        if (distanceSort != null) {
            result = result.map { list ->
                list.sortedBy { it.distanceFrom(distanceSort) }
            }
        }

        return result
    }

    /**
     * Observe the number of owned test centres.
     */
    fun observeCount(): Flow<Int> = testCentreDAO.countOwned()

}
