/*
 * Keeps one route resume point as three separate DataStore entries (route id, latitude and
 * longitude) and rebuilds a ResumeRoute from them. observeResumeRoute turns each DataStore
 * snapshot into Either.Second only when all three entries are present. loadResumeRoute takes the
 * first snapshot, saveResumeRoute writes all three together, and clearResumeRoute removes them.
 */
package com.telroto.route_led.repositories.resume_route

import android.content.Context
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import app.billing.Either
import com.telroto.route_led.repositories.RepositoryError
import com.telroto.route_led.repositories.datastore.dataStore
import domain.ResumeRoute
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The resume point kept in the "user_preferences" DataStore under [ResumeRouteKeys]. With no point saved (or one
 * cleared) a read gives [RepositoryError.Serialization]: there is no ResumeRoute to make.
 */
class ResumeRouteDatastoreRepository(private val context: Context) : ResumeRouteRepository {
    /**
     * These three keys are written together by saveResumeRoute and removed together by
     * clearResumeRoute.
     */
    private val idKey = intPreferencesKey(ResumeRouteKeys.RESUME_ROUTE_ID_KEY)
    private val latKey = doublePreferencesKey(ResumeRouteKeys.RESUME_ROUTE_LAT_KEY)
    private val lngKey = doublePreferencesKey(ResumeRouteKeys.RESUME_ROUTE_LNG_KEY)

    /**
     * Emits again on every DataStore change, including edits to other keys in the same
     * preferences, so collectors can receive the same value repeatedly.
     */
    override fun observeResumeRoute(): Flow<Either<RepositoryError, ResumeRoute>> =
        context.dataStore.data
            .map<_, Either<RepositoryError, ResumeRoute>> { prefs ->
                val routeId = prefs[idKey]
                val lat = prefs[latKey]
                val lon = prefs[lngKey]
                // One missing key is enough: an id and a lat without a lng still give
                // Serialization.
                if (routeId == null || lat == null || lon == null) {
                    Either.First(RepositoryError.Serialization)
                } else {
                    Either.Second(ResumeRoute(routeId = routeId, lat = lat, lon = lon))
                }
            }
            .catch { emit(Either.First(RepositoryError.Datasource)) }

    /**
     * Returns one snapshot; because of the flow's catch, a DataStore read failure comes back as
     * Datasource rather than being thrown.
     */
    override suspend fun loadResumeRoute(): Either<RepositoryError, ResumeRoute> = observeResumeRoute().first()

    /**
     * All three values go in one edit, so readers never see a new id paired with old coordinates.
     */
    override suspend fun saveResumeRoute(resumeRoute: ResumeRoute): Either<RepositoryError, Unit> =
        try {
            context.dataStore.edit { prefs ->
                prefs[idKey] = resumeRoute.routeId
                prefs[latKey] = resumeRoute.lat
                prefs[lngKey] = resumeRoute.lon
            }
            Either.Second(Unit)
        } catch (e: IOException) {
            Either.First(RepositoryError.Datasource)
        }

    /**
     * Removing absent keys is no error, so clearing twice still gives Either.Second(Unit).
     */
    override suspend fun clearResumeRoute(): Either<RepositoryError, Unit> =
        try {
            context.dataStore.edit { prefs ->
                prefs.remove(idKey)
                prefs.remove(latKey)
                prefs.remove(lngKey)
            }
            Either.Second(Unit)
        } catch (e: IOException) {
            Either.First(RepositoryError.Datasource)
        }
}
