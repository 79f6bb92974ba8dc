package com.mapbox.search.utils.file;

import androidx.annotation.NonNull;

import android.content.Context;

import androidx.annotation.Keep;

import java.io.File;
import java.io.IOException;

/**
 * The interface is used to get access to files.
 */
@Keep
public interface FileHelper {
    /**
     * Returns a file with the specified [fileName].
     */
    @NonNull
    File getFile(@NonNull String fileName);

    /**
     * Creates a file with the specified [fileName].
     *
     * @throws IOException on I/O error
     */
    @NonNull
    File createFile(@NonNull String fileName) throws IOException;

    /**
     * Returns a cache file with the specified [fileName].
     *
     * @throws IOException on I/O error
     */
    @NonNull
    File getCacheFile(@NonNull Context context, @NonNull String fileName) throws IOException;

    /**
     * Resolves the specified [fileName] in the directory specified by the [mapsDir] parameter.
     */
    @NonNull
    File resolveFile(@NonNull File mapsDir, @NonNull String fileName);
}
