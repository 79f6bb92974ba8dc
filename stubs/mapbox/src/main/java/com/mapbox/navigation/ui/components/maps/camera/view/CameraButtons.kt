// Stand-ins for the Mapbox Navigation SDK's recenter and route overview buttons (the SDK is not served here).
package com.mapbox.navigation.ui.components.maps.camera.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class MapboxRecenterButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    init { text = "Recenter" }

    fun showTextAndExtend(duration: Long) {}
}

class MapboxRouteOverviewButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    init { text = "Overview" }

    fun showTextAndExtend(duration: Long) {}
}
