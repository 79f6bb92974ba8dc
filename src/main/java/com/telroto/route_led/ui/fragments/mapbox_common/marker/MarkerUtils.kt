package com.telroto.route_led.ui.fragments.mapbox_common.marker

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs

// ---------------------------------------------------------------------------
//  Source and Layer ID constants
//  One source + one layer per group keeps markers rendering independently,
//  so updating the Resume pin never clears Start/End markers and vice versa.
// ---------------------------------------------------------------------------

const val TYPE_KEY: String = "type"
/**
 * Fallback output of the icon match expression, used for any feature whose "type" property matches
 * no MarkerType imageName.
 */
const val DEFAULT_ICON_KEY: String = "default_icon"

// Resume marker source and layer
const val RESUME_SOURCE_ID: String = "route_resume_src"
const val RESUME_LAYER_ID: String = "route_resume_lyr"

// Start and End markers source and layer (share the same source, just different data in the same collection)
const val START_END_SOURCE_ID: String = "route_start_end_src"
const val START_END_LAYER_ID: String = "route_start_end_lyr"

/**
 * Adds or updates marker symbols on a Mapbox [Style] for the given [markers].
 *
 * Each call sets the entire GeoJSON source data, so any existing features on the
 * source are replaced.
 *
 * @param style     The Mapbox style to add markers to.
 * @param context   Used to load marker drawable resources.
 * @param sourceId  GeoJSON source ID to write into.
 * @param layerId   Symbol layer ID; created on first call, reused on subsequent calls.
 * @param markers   Marker entries; may be empty to clear the source.
 */
fun updateMarkers(
    style: Style,
    context: Context,
    sourceId: String,
    layerId: String,
    vararg markers: MarkerRequest,
) {
    // 1. Register map pin images into the style if not already present
    markers.forEach { marker ->
        if (!style.hasStyleImage(marker.type.imageName)) {
            // The `?: return` exits updateMarkers entirely, not just this marker, so a missing
            // drawable leaves the source and layer untouched for every marker in the call.
            val drawable = ResourcesCompat.getDrawable(
                context.resources,
                marker.type.drawableRes,
                null,
            ) ?: return
            val bitmap = drawable.toBitmap() ?: return
            style.addImage(marker.type.imageName, bitmap)
        }
    }

    // 2. Build feature collection
    val features = markers.map { marker ->
        Feature.fromGeometry(marker.point).also {
            // This value must equal the style image name, because the layer's match expression
            // maps it straight through to iconImage.
            it.addStringProperty(TYPE_KEY, marker.type.imageName)
        }
    }
    // With no markers this collection is empty, and writing it below clears the source.
    val featureCollection = FeatureCollection.fromFeatures(features)

    // 3. Write data to the source (create once, update thereafter)
    val source = style.getSourceAs<GeoJsonSource>(sourceId)
    // The source has to exist before step 4, since a new symbol layer references it by sourceId.
    if (source != null) {
        source.featureCollection(featureCollection)
    } else {
        style.addSource(geoJsonSource(sourceId) {
            featureCollection(featureCollection)
        })
    }

    // 4. Build (or update) a layer whose iconImage maps the "type" property → image name
    val expressionArgs = mutableListOf<Expression>()
    // Builds label/output pairs for match, each imageName mapped to itself. With two types the
    // args become get("type"), "a", "a", "b", "b", "default_icon". All entries are included, not
    // only the ones passed, so one layer can render any type.
    MarkerType.entries.forEach { type ->
        expressionArgs += Expression.literal(type.imageName)
        expressionArgs += Expression.literal(type.imageName)
    }

    // An existing layer only gets its iconImage replaced; anchor and overlap keep the values set
    // when it was created.
    val symbolLayer = style.getLayerAs<SymbolLayer>(layerId)
    if (symbolLayer != null) {
        // Update the icon expression to include any new marker types added since last render
        val args = mutableListOf<Expression>(Expression.get(TYPE_KEY))
        args.addAll(expressionArgs)
        args.add(Expression.literal(DEFAULT_ICON_KEY))
        symbolLayer.iconImage(Expression.match(*args.toTypedArray()))
    } else {
        style.addLayer(symbolLayer(layerId, sourceId) {
            val args = mutableListOf<Expression>(Expression.get(TYPE_KEY))
            args.addAll(expressionArgs)
            args.add(Expression.literal(DEFAULT_ICON_KEY))
            iconImage(Expression.match(*args.toTypedArray()))
            // The bottom of the pin image sits on the coordinate, so the pin tip marks the point.
            iconAnchor(IconAnchor.BOTTOM)
            // Lets these markers draw even when they collide with each other or other symbols,
            // instead of being dropped.
            iconAllowOverlap(true)
        })
    }
}

// ---------------------------------------------------------------------------
//  Convenience wrappers
//  Each group of markers has its own source + layer, so calling one wrapper
//  never clears the markers managed by another.
// ---------------------------------------------------------------------------

/** Shows or replaces the Resume marker. Pass null to clear it. */
fun showResumeMarker(style: Style, context: Context, point: Point? = null) {
    // A null point yields an empty list, which clears the Resume source.
    val markers = buildList {
        if (point != null) add(MarkerRequest(point, MarkerType.RESUME_MARKER))
    }
    updateMarkers(style, context, RESUME_SOURCE_ID, RESUME_LAYER_ID, *markers.toTypedArray())
}

/** Shows or replaces the Start and/or End markers. Pass null for either to omit it. */
fun showStartEndMarkers(style: Style, context: Context, startPoint: Point? = null, endPoint: Point? = null) {
    // Start and End share one source, so passing only one of them removes the other. Passing both
    // as null clears both.
    val markers = buildList {
        if (startPoint != null) add(MarkerRequest(startPoint, MarkerType.START_MARKER))
        if (endPoint != null) add(MarkerRequest(endPoint, MarkerType.END_MARKER))
    }
    updateMarkers(style, context, START_END_SOURCE_ID, START_END_LAYER_ID, *markers.toTypedArray())
}
