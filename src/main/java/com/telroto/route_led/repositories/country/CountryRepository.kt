/*
 * Exposes the selected country as a stream of Currency values, reading the chosen id from app
 * preferences and watching the matching database row through the country DAO.
 */
package com.telroto.route_led.repositories.country

import app.billing.Currency
import app.configuration.AppPreferences
import com.telroto.route_led.common.data.dao.CountryDAO
import com.telroto.route_led.db.routeled.RouteLedDB
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.mapLatest

class CountryRepository(
    private val configuration: AppPreferences,
    routeLedDB: RouteLedDB,
) {
    private val countryDAO: CountryDAO = routeLedDB.countryDAO()

    // Emits nothing when no country has been selected yet
    val selectedCountryFlow: Flow<Currency?> get() {
        val selectedCountry = configuration.selectedCountryId ?: return emptyFlow()
        // The preference is read once per property access, so later id changes need a fresh get; a
        // missing row emits null.
        return countryDAO.observeById(selectedCountry).mapLatest { country -> country?.let { Currency.fromEntity(it) } }
    }
}
