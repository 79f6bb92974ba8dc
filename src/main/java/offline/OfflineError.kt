package offline

/** Why an offline map region could not be read or loaded; one case per Mapbox TileRegionErrorType. */
sealed class OfflineError {
    data object Canceled : OfflineError()
    data object DoesNotExist : OfflineError()
    data object TilesetDescriptor : OfflineError()
    data object DiskFull : OfflineError()
    data object Other : OfflineError()
    data object TileCountExceeded : OfflineError()
}
