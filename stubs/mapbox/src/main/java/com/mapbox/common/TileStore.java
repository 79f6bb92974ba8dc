// Stand-in for Mapbox Common's TileStore (Mapbox is not served here). It downloads nothing: it keeps each tile region
// as a record on this machine (in memory and in mapbox/tile_store.properties under the app's files dir), works out
// the number of tiles a load needs from the region's geometry and the descriptors' zoom range (the tiles of the
// geometry's bounding box at each zoom), completes them in batches on its own worker thread, reporting progress and
// completion through the callbacks passed, and looks up and removes regions. Members: those the app calls.
package com.mapbox.common;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.ExpectedFactory;
import com.mapbox.geojson.Geometry;
import com.mapbox.turf.TurfMeasurement;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TileStore {
    /** Bytes a stored tile counts for (the stand-in keeps no tile data). */
    static final long TILE_SIZE_BYTES = 16 * 1024;
    /** Tiles completed per step of a load, and the time between steps. */
    static final long TILES_PER_STEP = 200;
    static final long STEP_MILLIS = 50;

    private static TileStore defaultStore;

    private final File file;
    private final Map<String, Region> regions = new LinkedHashMap<>();
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "TileStore");
        thread.setDaemon(true);
        return thread;
    });

    private static final class Region {
        final String id;
        final String geometryJson;
        final List<TilesetDescriptor> descriptors;
        final long required;
        long completed;
        boolean removed;

        Region(String id, String geometryJson, List<TilesetDescriptor> descriptors, long required, long completed) {
            this.id = id;
            this.geometryJson = geometryJson;
            this.descriptors = descriptors;
            this.required = required;
            this.completed = completed;
        }

        TileRegion toTileRegion() {
            return new TileRegion(id, required, completed, completed * TILE_SIZE_BYTES);
        }
    }

    private TileStore(File file) {
        this.file = file;
        read();
    }

    /** The store at the default location: the same one for every caller in the process. */
    public static synchronized TileStore create() {
        if (defaultStore == null) {
            File filesDir = StandInFiles.filesDir();
            defaultStore = new TileStore(filesDir == null ? null : new File(filesDir, "mapbox/tile_store.properties"));
        }
        return defaultStore;
    }

    public void loadTileRegion(String id, TileRegionLoadOptions loadOptions, TileRegionCallback onFinished) {
        loadTileRegion(id, loadOptions, progress -> { }, onFinished);
    }

    /**
     * Options without geometry or descriptors update the region already stored under the id (a stored region is
     * complete, or its load goes on); with them the region is replaced and loaded anew.
     */
    public void loadTileRegion(String id, TileRegionLoadOptions loadOptions,
            TileRegionLoadProgressCallback onProgress, TileRegionCallback onFinished) {
        worker.execute(() -> {
            Region region;
            if (loadOptions.geometry == null || loadOptions.descriptors == null || loadOptions.descriptors.isEmpty()) {
                region = regions.get(id);
                if (region == null) {
                    onFinished.run(error(TileRegionErrorType.DOES_NOT_EXIST, "Tile region " + id + " does not exist"));
                    return;
                }
            } else {
                Region previous = regions.get(id);
                if (previous != null) {
                    previous.removed = true;
                }
                region = new Region(id, loadOptions.geometry.toJson(), loadOptions.descriptors,
                        tileCount(loadOptions.geometry, loadOptions.descriptors), 0);
                regions.put(id, region);
                write();
            }
            step(region, onProgress, onFinished);
        });
    }

    private void step(Region region, TileRegionLoadProgressCallback onProgress, TileRegionCallback onFinished) {
        if (region.removed) {
            onFinished.run(error(TileRegionErrorType.CANCELED, "Tile region " + region.id + " load canceled"));
            return;
        }
        if (region.completed >= region.required) {
            write();
            onFinished.run(ExpectedFactory.createValue(region.toTileRegion()));
            return;
        }
        region.completed = Math.min(region.required, region.completed + TILES_PER_STEP);
        onProgress.run(new TileRegionLoadProgress(region.completed, region.required));
        worker.schedule(() -> step(region, onProgress, onFinished), STEP_MILLIS, TimeUnit.MILLISECONDS);
    }

    public void getTileRegion(String id, TileRegionCallback callback) {
        worker.execute(() -> {
            Region region = regions.get(id);
            callback.run(region == null
                    ? error(TileRegionErrorType.DOES_NOT_EXIST, "Tile region " + id + " does not exist")
                    : ExpectedFactory.createValue(region.toTileRegion()));
        });
    }

    /** Removes the region (a load of it in progress ends as canceled); the callback gets the removed region. */
    public void removeTileRegion(String id, TileRegionCallback callback) {
        worker.execute(() -> {
            Region region = regions.remove(id);
            if (region == null) {
                callback.run(error(TileRegionErrorType.DOES_NOT_EXIST, "Tile region " + id + " does not exist"));
                return;
            }
            region.removed = true;
            write();
            callback.run(ExpectedFactory.createValue(region.toTileRegion()));
        });
    }

    private static Expected<TileRegionError, TileRegion> error(TileRegionErrorType type, String message) {
        return ExpectedFactory.createError(new TileRegionError(type, message));
    }

    /** The tiles covering the geometry's bounding box at each zoom of each descriptor. */
    static long tileCount(Geometry geometry, List<TilesetDescriptor> descriptors) {
        double[] bbox = TurfMeasurement.bbox(geometry);
        long count = 0;
        for (TilesetDescriptor descriptor : descriptors) {
            for (int zoom = descriptor.minZoom; zoom <= descriptor.maxZoom; zoom++) {
                long columns = tileX(bbox[2], zoom) - tileX(bbox[0], zoom) + 1;
                long rows = tileY(bbox[1], zoom) - tileY(bbox[3], zoom) + 1;
                count += columns * rows;
            }
        }
        return count;
    }

    private static long tileX(double longitude, int zoom) {
        long tiles = 1L << zoom;
        return Math.min(tiles - 1, (long) Math.floor((longitude + 180.0) / 360.0 * tiles));
    }

    private static long tileY(double latitude, int zoom) {
        long tiles = 1L << zoom;
        double radians = Math.toRadians(latitude);
        double y = (1.0 - Math.log(Math.tan(radians) + 1.0 / Math.cos(radians)) / Math.PI) / 2.0 * tiles;
        return Math.max(0, Math.min(tiles - 1, (long) Math.floor(y)));
    }

    private void read() {
        if (file == null || !file.exists()) {
            return;
        }
        Properties properties = new Properties();
        try (Reader reader = new FileReader(file)) {
            properties.load(reader);
        } catch (IOException e) {
            return;
        }
        for (String name : properties.stringPropertyNames()) {
            if (!name.endsWith(".geometry")) {
                continue;
            }
            String key = name.substring(0, name.length() - ".geometry".length());
            String id = key.substring("region.".length());
            List<TilesetDescriptor> descriptors = new ArrayList<>();
            for (String descriptor : properties.getProperty(key + ".descriptors", "").split("\n")) {
                String[] parts = descriptor.split(" ");
                if (parts.length == 3) {
                    descriptors.add(new TilesetDescriptor(parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2])));
                }
            }
            regions.put(id, new Region(id, properties.getProperty(name), descriptors,
                    Long.parseLong(properties.getProperty(key + ".required")),
                    Long.parseLong(properties.getProperty(key + ".completed"))));
        }
    }

    private void write() {
        if (file == null) {
            return;
        }
        Properties properties = new Properties();
        for (Region region : regions.values()) {
            String key = "region." + region.id;
            properties.setProperty(key + ".geometry", region.geometryJson);
            StringBuilder descriptors = new StringBuilder();
            for (TilesetDescriptor descriptor : region.descriptors) {
                descriptors.append(descriptor.styleURI).append(' ').append(descriptor.minZoom).append(' ')
                        .append(descriptor.maxZoom).append('\n');
            }
            properties.setProperty(key + ".descriptors", descriptors.toString());
            properties.setProperty(key + ".required", Long.toString(region.required));
            properties.setProperty(key + ".completed", Long.toString(region.completed));
        }
        file.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file)) {
            properties.store(writer, "Stand-in TileStore: tile regions");
        } catch (IOException e) {
            // The records stay in memory.
        }
    }
}
