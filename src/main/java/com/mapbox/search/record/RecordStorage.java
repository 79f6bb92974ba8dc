/*
 * Declares persistence for records of type R: save writes a whole list and load reads one back,
 * and either may throw IOException.
 */
package com.mapbox.search.record;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.List;

public interface RecordStorage<R extends SearchRecord> {
    void save(@NonNull List<? extends R> records) throws IOException;

    @NonNull
    List<R> load() throws IOException;
}
