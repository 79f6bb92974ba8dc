/*
 * Immutable record of one geographic fix: latitude and longitude, a timestamp, a count and an
 * optional time zone. Values are exposed both as public final fields and through matching getters.
 */
package text.format;

import androidx.annotation.Nullable;

import java.util.TimeZone;

public final class LocationFix  {

    public final double latitude;
    public final double longitude;
    public final long timestamp;
    public final int count;

    @Nullable
    public final TimeZone timeZone;


    /**
     * The parameter order puts count first, unlike the field declarations, so callers must pass it
     * before the coordinates.
     */
    public  LocationFix(int count,  double latitude, double longitude, long timestamp,
                        @Nullable TimeZone timeZone) {
        this.count = count;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timestamp = timestamp;
        this.timeZone = timeZone;
    }





    @Nullable
    public final TimeZone getTimeZone() {
        return timeZone;
    }

    public final long getTimestamp() { return timestamp; }

    public final double getLongitude() {
        return longitude;
    }

    public final int getCount() {
        return count;
    }

    public final double getLatitude() {
        return latitude;
    }
}
