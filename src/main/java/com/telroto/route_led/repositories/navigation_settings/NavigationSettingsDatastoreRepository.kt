/*
 * Reads and writes the navigation settings through the app's preferences DataStore.
 * observeSettings builds one flow per setting, two of them from string keys for the enum settings,
 * and hands all seven to a combining flow that yields a NavigationSettings. loadSettings takes the
 * first of those values. saveSettings writes every field in one edit, and failures in both
 * directions come back as Either.First rather than being thrown.
 */
package com.telroto.route_led.repositories.navigation_settings

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.billing.Either
import app.billing.NavigationSettings
import com.telroto.route_led.repositories.RepositoryError
import com.telroto.route_led.repositories.datastore.dataStore
import com.telroto.route_led.repositories.datastore.getBoolean
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The navigation settings kept in the "user_preferences" DataStore under [NavigationSettingsKeys]; a value never
 * saved reads as [NavigationSettings.DEFAULT]'s.
 */
class NavigationSettingsDatastoreRepository(private val context: Context) : NavigationSettingsRepository {

    override fun observeSettings(): Flow<Either<RepositoryError, NavigationSettings>> {
        // Supplies each fallback value; avoidTolls, for example, reads as default.avoidTolls until
        // a value has been saved.
        val default = NavigationSettings.DEFAULT
        val data = context.dataStore.data
        // The seven flows are passed by position in this order: map type, traffic, motorways,
        // tolls, ferries, distance units, dark mode. Each enum flow's own catch hands its failure
        // to emitFallback with that setting's default before the failure can reach the outer
        // catch. Any other error ends the flow with a single
        // Either.First(RepositoryError.Datasource).
        return NavigationSettingsCombineFlow(
            arrayOf(
                NavigationSettingsMapTypeFlow(data, stringPreferencesKey(NavigationSettingsKeys.MAP_TYPE_KEY), default.mapType)
                    .catch { emitFallback(default.mapType, it) },
                context.dataStore.getBoolean(NavigationSettingsKeys.AVOID_TRAFFIC_KEY, default.avoidTraffic),
                context.dataStore.getBoolean(NavigationSettingsKeys.AVOID_MOTORWAYS_KEY, default.avoidMotorways),
                context.dataStore.getBoolean(NavigationSettingsKeys.AVOID_TOLLS_KEY, default.avoidTolls),
                context.dataStore.getBoolean(NavigationSettingsKeys.AVOID_FERRIES_KEY, default.avoidFerries),
                NavigationSettingsDistanceUnitsFlow(data, stringPreferencesKey(NavigationSettingsKeys.DISTANCE_UNITS_KEY), default.distanceUnits)
                    .catch { emitFallback(default.distanceUnits, it) },
                context.dataStore.getBoolean(NavigationSettingsKeys.ALWAYS_DARK_MODE_KEY, default.alwaysDarkMode),
            )
        ).map<NavigationSettings, Either<RepositoryError, NavigationSettings>> { Either.Second(it) }
            .catch { emit(Either.First(RepositoryError.Datasource)) }
    }

    /**
     * Takes the first combined value and stops collecting, so later changes are not seen.
     */
    override suspend fun loadSettings(): Either<RepositoryError, NavigationSettings> = observeSettings().first()

    /**
     * Only an IOException becomes RepositoryError.Datasource; any other exception from edit
     * reaches the caller.
     */
    override suspend fun saveSettings(settings: NavigationSettings): Either<RepositoryError, Unit> =
        try {
            // One edit, so observers see the whole change at once.
            context.dataStore.edit { prefs ->
                prefs[stringPreferencesKey(NavigationSettingsKeys.MAP_TYPE_KEY)] = settings.mapType.name
                prefs[booleanPreferencesKey(NavigationSettingsKeys.AVOID_TRAFFIC_KEY)] = settings.avoidTraffic
                prefs[booleanPreferencesKey(NavigationSettingsKeys.AVOID_MOTORWAYS_KEY)] = settings.avoidMotorways
                prefs[booleanPreferencesKey(NavigationSettingsKeys.AVOID_TOLLS_KEY)] = settings.avoidTolls
                prefs[booleanPreferencesKey(NavigationSettingsKeys.AVOID_FERRIES_KEY)] = settings.avoidFerries
                // Both enums are saved as their constant's name, so DistanceUnits.KM is stored as
                // the text "KM".
                prefs[stringPreferencesKey(NavigationSettingsKeys.DISTANCE_UNITS_KEY)] = settings.distanceUnits.name
                prefs[booleanPreferencesKey(NavigationSettingsKeys.ALWAYS_DARK_MODE_KEY)] = settings.alwaysDarkMode
            }
            // edit suspends until the change is written, so reaching this line means the new
            // values are stored.
            Either.Second(Unit)
        } catch (e: IOException) {
            Either.First(RepositoryError.Datasource)
        }
}
