package com.mapbox.search.offline;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Interface provides multiple results/error callback after search request completion.
 */
public interface OfflineSearchResultsCallback {
    /**
     * Action to be taken if search request has been completed.
     */
    void onResults(@NonNull List<OfflineSearchResult> results, @NonNull OfflineSearchInfo info);

    /**
     * Action to be taken if the SDK encountered an error trying to retrieve data.
     */
    void onError(@NonNull Exception e);
}
