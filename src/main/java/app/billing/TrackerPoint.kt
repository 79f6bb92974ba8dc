package app.billing

/**
 * One recorded test-day location; timestamp in epoch milliseconds, accuracy in metres.
 */
data class TrackerPoint(
    val timestamp: Long,
    val latitude: Double,
    val longitude: Double,
    val horizontalAccuracy: Float?,
)
