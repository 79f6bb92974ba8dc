/*
 * Maps a country name to its display string resource and to the region names shown in a dropdown,
 * turning USAState or CanadaProvince enum entries into display names. Only the exact strings
 * "United States" and "Canada" match; any other name gets the generic regions resource and an
 * empty list.
 */
package com.telroto.route_led.utils

import android.content.Context
import android.widget.ArrayAdapter
import com.telroto.route_led.R
import com.telroto.route_led.common.data.model.regions.CanadaProvince
import com.telroto.route_led.common.data.model.regions.USAState
import com.telroto.route_led.utils.extensions.toDisplayName

object RegionHelper {
    const val UNITED_STATES_NAME = "United States"
    const val CANADA_NAME = "Canada"

    fun getCountryStringRes(countryName: String): Int {
        return when (countryName) {
            CANADA_NAME -> R.string.canada
            UNITED_STATES_NAME -> R.string.united_states
            else -> R.string.regions
        }
    }

    fun getRegionNames(countryName: String): List<String> = when (countryName) {
        UNITED_STATES_NAME -> USAState.entries.map { it.toDisplayName() }
        CANADA_NAME -> CanadaProvince.entries.map { it.toDisplayName() }
        else -> emptyList()
    }

    fun createRegionAdapter(
        context: Context,
        countryName: String,
        resourceType: Int): ArrayAdapter<String> {

        val values = getRegionNames(countryName)
        // resourceType is the item layout resource; an unknown country gives an adapter with no
        // entries.
        return ArrayAdapter(context, resourceType, values)
    }
}
