/*
 * Checks the marker helpers on a MapView's style. showStartEndMarkers and showResumeMarker each
 * fill their own GeoJSON source, the marker images are added to the style, and the symbol layer
 * picks each feature's image from its type property. Passing null to showResumeMarker empties only
 * the resume source and leaves the start and end pins. The test runs under a plain Application, so
 * the app's own application class does not run.
 */
package com.telroto.route_led.ui.fragments.mapbox_common.marker

import androidx.test.core.app.ApplicationProvider
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MarkerUtilsTest {

    @Test
    fun `start and end pins and the resume pin live apart, and an empty call clears only its own`() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The style is read right after the MapView is created, and the test needs it to be
        // non-null at once.
        val style = MapView(context).mapboxMap.style!!
        val start = Point.fromLngLat(-0.1, 51.5)
        val end = Point.fromLngLat(-0.2, 51.6)

        showStartEndMarkers(style, context, start, end)
        showResumeMarker(style, context, Point.fromLngLat(-0.15, 51.55))

        // Lists the type property of each feature in a source, in feature order; the cast and the
        // !! calls fail the test if the source is missing or has no data.
        fun types(sourceId: String) = (style.sources[sourceId] as GeoJsonSource).data!!.features()!!
            .map { it.getStringProperty(TYPE_KEY) }
        assertEquals(listOf("route_start_marker", "route_end_marker"), types(START_END_SOURCE_ID))
        assertEquals(listOf("route_resume_marker"), types(RESUME_SOURCE_ID))
        // Every MarkerType's image must be in the style for the layer's match expression to draw
        // that type.
        assertTrue(MarkerType.entries.all { style.hasStyleImage(it.imageName) })
        // Each feature's type is drawn with the image of the same name.
        assertEquals(
            "[match, [get, type], route_start_marker, route_start_marker, route_end_marker, route_end_marker, " +
                "route_resume_marker, route_resume_marker, default_icon]",
            (style.layers[START_END_LAYER_ID] as SymbolLayer).iconImage.toString()
        )

        showResumeMarker(style, context, null)
        assertEquals(emptyList<String>(), types(RESUME_SOURCE_ID))
        // After the resume source is cleared, the start and end source still holds its two
        // features.
        assertEquals(2, types(START_END_SOURCE_ID).size)
    }
}
