package offline

/**
 * A stored offline map region as the app shows it: still downloading, with its progress (0 to 1), or downloaded;
 * both with the size stored so far in megabytes.
 */
sealed class OfflineMap {
    abstract val id: String

    data class Downloading(override val id: String, val percentage: Double, val sizeInMb: Double) : OfflineMap()

    data class Downloaded(override val id: String, val sizeInMb: Double) : OfflineMap()
}
