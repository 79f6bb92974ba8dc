// Part of the Mapbox stand-in (not a Mapbox class): where the stand-in TileStore and OfflineManager keep their
// records, the files dir of the running application (none when no application is running).
package com.mapbox.common;

import android.app.Application;
import java.io.File;

public final class StandInFiles {
    private StandInFiles() {
    }

    public static File filesDir() {
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return application == null ? null : application.getFilesDir();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
