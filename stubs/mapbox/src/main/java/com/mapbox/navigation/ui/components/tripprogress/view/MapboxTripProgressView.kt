// Stand-in for the Mapbox Navigation SDK's MapboxTripProgressView (the SDK is not served here): shows the trip
// progress card's text.
package com.mapbox.navigation.ui.components.tripprogress.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.mapbox.navigation.tripdata.progress.model.TripProgressUpdateValue

class MapboxTripProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun render(result: TripProgressUpdateValue) {
        text = result.text()
    }
}
