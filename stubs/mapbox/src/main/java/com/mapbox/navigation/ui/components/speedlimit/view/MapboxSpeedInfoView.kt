// Stand-in for the Mapbox Navigation SDK's MapboxSpeedInfoView (the SDK is not served here): shows the posted limit
// when there is one, else the current speed.
package com.mapbox.navigation.ui.components.speedlimit.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.mapbox.navigation.base.formatter.UnitType
import com.mapbox.navigation.tripdata.speedlimit.model.SpeedInfoValue

class MapboxSpeedInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun render(speedInfo: SpeedInfoValue) {
        val unit = if (speedInfo.postedSpeedUnit == UnitType.IMPERIAL) "mph" else "km/h"
        text = speedInfo.postedSpeed?.let { "Limit $it $unit" } ?: "${speedInfo.currentSpeed} $unit"
    }
}
