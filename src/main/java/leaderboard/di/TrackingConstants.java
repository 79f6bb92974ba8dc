/*
 * Holds fixed tuning values for speed, smoothing and a timeout in milliseconds.
 */
package leaderboard.di;

public final class TrackingConstants {
    public static final double MAX_SPEED = 5.0;
    public static final double SMOOTHING_FACTOR = 0.02;
    public static final long TIMEOUT_MS = 15000L;
}
