// Stand-in for Mapbox Maps' OfflineManager (Mapbox is not served here). It makes the tileset descriptors the stand-in
// TileStore counts tiles from, and keeps style packs as records on this machine (in memory and in
// mapbox/style_packs.properties under the app's files dir): a style pack of a mapbox://styles/OWNER/STYLE URI is
// stored and reported through the callback passed, any other URI is reported as an error. Members: those the app calls.
package com.mapbox.maps;

import com.mapbox.bindgen.ExpectedFactory;
import com.mapbox.common.StandInFiles;
import com.mapbox.common.TilesetDescriptor;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class OfflineManager {
    private static final Properties stylePacks = new Properties();
    private static File file;
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "OfflineManager");
        thread.setDaemon(true);
        return thread;
    });

    public OfflineManager() {
        synchronized (stylePacks) {
            if (file == null) {
                File filesDir = StandInFiles.filesDir();
                if (filesDir != null) {
                    file = new File(filesDir, "mapbox/style_packs.properties");
                    if (file.exists()) {
                        try (Reader reader = new FileReader(file)) {
                            stylePacks.load(reader);
                        } catch (IOException e) {
                            // Starts with no style packs.
                        }
                    }
                }
            }
        }
    }

    public TilesetDescriptor createTilesetDescriptor(TilesetDescriptorOptions options) {
        return new TilesetDescriptor(options.styleURI, options.minZoom, options.maxZoom);
    }

    public void loadStylePack(String styleURI, StylePackLoadOptions loadOptions, StylePackCallback callback) {
        worker.execute(() -> {
            if (!styleURI.matches("mapbox://styles/[^/]+/[^/]+")) {
                callback.run(ExpectedFactory.createError(new StylePackError("Invalid style URI: " + styleURI)));
                return;
            }
            synchronized (stylePacks) {
                stylePacks.setProperty(styleURI, loadOptions.glyphsRasterizationMode.name());
                if (file != null) {
                    file.getParentFile().mkdirs();
                    try (Writer writer = new FileWriter(file)) {
                        stylePacks.store(writer, "Stand-in OfflineManager: style packs");
                    } catch (IOException e) {
                        // The record stays in memory.
                    }
                }
            }
            callback.run(ExpectedFactory.createValue(new StylePack(styleURI, loadOptions.glyphsRasterizationMode)));
        });
    }
}
