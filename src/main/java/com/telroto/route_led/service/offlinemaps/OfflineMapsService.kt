/*
 * Manages offline Mapbox data. Construction launches a coroutine that requests two style packs and
 * then reloads one tile region per test centre, keyed by the centre id as a string. Other callers
 * download a region as a polygon around a point, delete regions, and read a region's state once or
 * as a polled Flow. Most outcomes are only logged; only fetchTileRegion turns results into
 * OfflineMap or OfflineError. Style packs go through this instance's OfflineManager, while tile
 * regions go through the process-wide TileStoreHolder.tileStore.
 */
package com.telroto.route_led.service.offlinemaps

import analytics.AnalyticsTracker
import com.telroto.route_led.common.data.model.RouteCoordinate
import com.telroto.route_led.common.data.repository.testcentre.TestCentreRepository
import com.telroto.route_led.utils.pollFlow
import com.mapbox.bindgen.Expected
import com.mapbox.common.NetworkRestriction
import com.mapbox.common.TileRegion
import com.mapbox.common.TileRegionCallback
import com.mapbox.common.TileRegionError
import com.mapbox.common.TileRegionLoadOptions
import com.mapbox.common.TileRegionLoadProgress
import com.mapbox.common.TilesetDescriptor
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.GlyphsRasterizationMode
import com.mapbox.maps.OfflineManager
import com.mapbox.maps.StylePack
import com.mapbox.maps.StylePackError
import com.mapbox.maps.StylePackLoadOptions
import com.mapbox.maps.TilesetDescriptorOptions
import app.billing.Either
import geo.pointsWithinRadius
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import geo.AppLogger as Logger
import offline.OfflineError
import offline.OfflineMap

class OfflineMapsService(
    private val testCentreRepository: TestCentreRepository
) {

    /**
     * Used only for style packs and for building the tileset descriptor.
     */
    private val offlineManager: OfflineManager = OfflineManager()
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Every region from downloadTileRegions reuses this descriptor, so it gets tiles of the
     * standard style at zoom 0 to 16 only.
     */
    private val tilesetDescriptor: TilesetDescriptor = offlineManager.createTilesetDescriptor(
        TilesetDescriptorOptions.Builder()
            .styleURI("mapbox://styles/mapbox/standard")
            .minZoom(0)
            .maxZoom(16)
            .build()
    )

    private val stylePackLoadOptions: StylePackLoadOptions =
        StylePackLoadOptions.Builder()
            .glyphsRasterizationMode(GlyphsRasterizationMode.IDEOGRAPHS_RASTERIZED_LOCALLY)
            .build()

    /**
     * downloadStylePack only starts a load and returns, so updateTileRegions can begin before
     * either style pack has finished.
     */
    init {
        scope.launch {
            downloadStylePack("mapbox://styles/mapbox/standard")
            downloadStylePack("mapbox://styles/mapbox/standard-satellite")
            updateTileRegions()
        }
    }

    /**
     * Logs only the completed resource count, not the required count.
     */
    private fun logDownloadProgress(id: String, progress: TileRegionLoadProgress) {
        Logger.instance.logInfo(
            "Tile region progress: ${progress.completedResourceCount}, id: $id",
            "OfflineMapsService"
        )
    }

    /**
     * An Expected holds either a value or an error, so one of these two branches logs. Only a
     * success sets the analytics flag.
     */
    private fun logDownloadResult(id: String, tr: Expected<TileRegionError, TileRegion>) {
        if (tr.isValue) {
            Logger.instance.logInfo("Tile region downloaded id: $id", "OfflineMapsService")
            AnalyticsTracker.instance.setOfflineMapDownloaded(true)
        }

        if (tr.error != null) Logger.instance.logInfo(
            "Tile region failed id: $id",
            "OfflineMapsService"
        )
    }

    /**
     * Failures and successes are both only logged, with nothing returned to the caller.
     */
    private fun logStylePackResult(uri: String, expected: Expected<StylePackError, StylePack>) {
        when (val result = expected.toResult()) {
            is Either.First -> {
                val error = result.value
                Logger.instance.logInfo(
                    "Failed to download style pack uri:$uri ${error.message}",
                    "OfflineMapsService"
                )
            }

            is Either.Second -> {
                val style = result.value
                Logger.instance.logInfo("Downloaded style pack uri:${style.styleURI}", "OfflineMapsService")
            }
        }
    }

    /**
     * A failed update is only logged, and the region already stored for that id is not removed
     * here.
     */
    private fun logTileRegionUpdateResult(
        id: String,
        expected: Expected<TileRegionError, TileRegion>
    ) {
        when (val result = expected.toResult()) {
            is Either.First -> {
                val error = result.value
                Logger.instance.logInfo(
                    "Failed to update tile region id:$id ${error.message}",
                    "OfflineMapsService"
                )
            }

            is Either.Second -> {
                val tileRegion = result.value
                Logger.instance.logInfo("Updated tile region id:${tileRegion.id}", "OfflineMapsService")
            }
        }
    }

    /**
     * Resumes with Unit once the removal callback fires, whether it succeeded or failed, so the
     * caller cannot tell the two apart. No cancellation handler is registered, so cancelling the
     * caller does not stop the removal.
     */
    suspend fun deleteTileRegion(id: String) = suspendCancellableCoroutine { continuation ->
        Logger.instance.logInfo("Deleting region id: $id", "OfflineMapsService")

        TileStoreHolder.tileStore.removeTileRegion(
            id,
            object : TileRegionCallback {
                override fun run(trc: Expected<TileRegionError, TileRegion>) {
                    when (val result = trc.toResult()) {
                        is Either.First -> {
                            val error = result.value

                            Logger.instance.logInfo(
                                "Failed to delete region id: $id, error: ${error.message}",
                                "OfflineMapsService"
                            )
                        }

                        is Either.Second ->
                            Logger.instance.logInfo("Deleted region id: $id", "OfflineMapsService")
                    }

                    continuation.resume(Unit)
                }
            }
        )
    }

    /**
     * pointsWithinRadius points become one outer ring of a polygon. The id is the key that
     * fetchTileRegion, getOfflineMapFlow and deleteTileRegion later use to find the region.
     * acceptExpired(false) refuses expired tiles, and NetworkRestriction.NONE puts no limit on the
     * network used.
     */
    fun downloadTileRegions(id: String, centralPoint: RouteCoordinate, radius: Double) {
        val points = pointsWithinRadius(centralPoint, radius)
            .map { point -> Point.fromLngLat(point.lon, point.lat) }
        val polygon = Polygon.fromLngLats(listOf(points))

        val options = TileRegionLoadOptions.Builder()
            .geometry(polygon)
            .descriptors(listOf(tilesetDescriptor))
            .acceptExpired(false)
            .networkRestriction(NetworkRestriction.NONE)
            .build()

        // Returns at once; progress and the final result go only to the log.
        TileStoreHolder.tileStore.loadTileRegion(
            id,
            options,
            { p -> logDownloadProgress(id, p) },
            { tr -> logDownloadResult(id, tr) }
        )
    }

    fun downloadStylePack(uri: String) {
        offlineManager.loadStylePack(
            uri,
            stylePackLoadOptions
        ) { expected -> logStylePackResult(uri, expected) }
    }

    // A helper to convert the Expected<Error, Value> to an Either<Error, Value>
    fun <E, V> Expected<E, V>.toResult(): Either<E, V> =
        if (this.isValue) Either.Second(this.value!!) else Either.First(this.error!!)

    // The map is delivered as Left and the error as Right
    suspend fun fetchTileRegion(id: Int): Either<OfflineMap, OfflineError> =
        suspendCoroutine { cont ->
            TileStoreHolder.tileStore.getTileRegion(
                id.toString(),
                object : TileRegionCallback {
                    // The orientation flips here: toResult puts the error in First, but the
                    // returned Either puts the map in First and the error in Second.
                    override fun run(expected: Expected<TileRegionError, TileRegion>) {
                        when (val result = expected.toResult()) {
                            is Either.First -> {
                                val tileRegionError = result.value
                                // A region id that the store does not know arrives here as an
                                // error, for example DOES_NOT_EXIST, which becomes
                                // OfflineError.DoesNotExist.
                                cont.resume(Either.Second(tileRegionError.toOfflineError()))
                            }

                            is Either.Second -> {
                                val tileRegion = result.value
                                // toOfflineMap decides Downloading or Downloaded from the
                                // completed and required resource counts.
                                cont.resume(Either.First(tileRegion.toOfflineMap()))
                            }
                        }
                    }
                }
            )
        }

    /**
     * Each poll calls fetchTileRegion, so every emission is a fresh snapshot of the tile store and
     * not a progress callback.
     */
    fun getOfflineMapFlow(id: Int): Flow<Either<OfflineMap, OfflineError>> =
        pollFlow(100L) { fetchTileRegion(id) }

    /**
     * The options have no geometry or descriptors set, so each load depends on the store already
     * holding a region under that id. Ids come from every test centre, and the results are only
     * logged.
     */
    suspend fun updateTileRegions() {
        testCentreRepository.findAll().map { it.id.toString() }
            .forEach { id ->
                TileStoreHolder.tileStore.loadTileRegion(
                    id,
                    TileRegionLoadOptions.Builder().build()
                ) { expected -> logTileRegionUpdateResult(id, expected) }
            }
    }
}
