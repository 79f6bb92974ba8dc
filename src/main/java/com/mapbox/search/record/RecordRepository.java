/*
 * Declares the write side of a record store: adding one record or many, removing by one id or by
 * many ids, and clearing everything.
 */
package com.mapbox.search.record;

import androidx.annotation.NonNull;

public interface RecordRepository {
    void add(@NonNull SearchRecord record);

    void addAll(@NonNull Iterable<? extends SearchRecord> records);

    void remove(@NonNull String id);

    void removeAll(@NonNull Iterable<String> ids);

    void clear();
}
