package com.mapbox.search.offline;

import androidx.annotation.NonNull;

/**
 * Interface provides result/error callback after request completion.
 */
public interface OfflineSingleResultCallback {
    /**
     * Action to be taken if request has been completed.
     */
    void onResult(@NonNull OfflineSearchResult result, @NonNull OfflineSearchInfo info);

    /**
     * Action to be taken if the SDK encountered an error trying to retrieve data.
     */
    void onError(@NonNull Exception e);
}
