/*
 * Keeps the map view and route options in step with a stream of navigation settings. Registering
 * in init makes onCreate start collecting the StateFlow in the owner's lifecycle scope. Each
 * emission reloads the Mapbox style and then sets its basemap 3D and light options. The first
 * emission only records a baseline, and later ones call the refresh callback when distance units
 * or routing options differ from the last seen settings. The query methods read the flow's current
 * value, not that stored baseline.
 */
package com.telroto.route_led.ui.fragments.mapbox_common

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.telroto.route_led.model.DistanceUnits
import com.telroto.route_led.model.MapType
import com.mapbox.bindgen.Value
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.billing.NavigationSettings
import voice.VoiceHandler

class NavigationSettingsHandler(
  private val context: Context,
  private val lifecycle: Lifecycle,
  private val navigationSettings: StateFlow<NavigationSettings>,
  private val mapView: MapView,
  private val voiceHandler: VoiceHandler,
  private val onNavigateToTestCentreRequiresRefresh: () -> Unit
) : DefaultLifecycleObserver {

  private var currentSettings: NavigationSettings? = null

  init {
    lifecycle.addObserver(this)
  }

  override fun onCreate(owner: LifecycleOwner) {
    super.onCreate(owner)

    // The collection is cancelled along with the lifecycle scope when the owner is destroyed, so
    // no job is kept or cancelled by hand.
    owner.lifecycleScope.launch {
      navigationSettings.collect { settings ->
        onNavigationSettingsUpdate(settings)
      }
    }
  }

  override fun onDestroy(owner: LifecycleOwner) {
    lifecycle.removeObserver(this)
    super.onDestroy(owner)
  }

  fun isAutoRerouteEnabled(): Boolean = navigationSettings.value.hasAvoidFerries

  fun isHighwaysAvoided(): Boolean = navigationSettings.value.hasAvoidMotorways

  fun isFerriesAvoided(): Boolean = navigationSettings.value.hasAvoidFerries

  fun getDistanceUnits(): DistanceUnits = navigationSettings.value.distanceUnitsSetting

  private fun onNavigationSettingsUpdate(newSettings: NavigationSettings) {
    // Apply map type using Standard style with basemap configuration
    val styleUrl = when (newSettings.mapType) {
      MapType.STANDARD, MapType.STANDARD_3D -> "mapbox://styles/mapbox/standard"
      MapType.SATELLITE -> "mapbox://styles/mapbox/standard-satellite"
    }

    // Basemap options are applied in the load callback because they need the loaded style; for
    // example, STANDARD_3D loads the standard style and then turns 3D objects on.
    mapView.mapboxMap.loadStyle(styleUrl) { style ->
      applyBasemapConfig(newSettings, style)
    }

    val previousSettings = currentSettings
    // A StateFlow delivers its current value as soon as collection starts, so the first update
    // only sets the baseline and triggers no refresh.
    if (previousSettings == null) {
      currentSettings = newSettings
      return
    }

    val navigationChanged = NavigationSettings.requiresRecalculation(previousSettings, newSettings)

    val distanceUnitsChanged = newSettings.distanceUnitsSetting != previousSettings.distanceUnitsSetting
    if ( distanceUnitsChanged || navigationChanged) {
      onNavigateToTestCentreRequiresRefresh()
    }

    currentSettings = newSettings
  }

  private fun applyBasemapConfig(settings: NavigationSettings, style: Style) {
    val show3dObjects = when (settings.mapType) {
      MapType.STANDARD, MapType.SATELLITE -> false
      MapType.STANDARD_3D -> true
    }

    style.setStyleImportConfigProperty(
      BASEMAP_KEY,
      SHOW_3D_OBJECTS_KEY,
      Value.valueOf(show3dObjects)
    )

    val lightPreset = if (settings.alwaysDarkMode) nightPreset else dayPreset
    style.setStyleImportConfigProperty(BASEMAP_KEY, LIGHT_PRESET_KEY, lightPreset)
  }
}
