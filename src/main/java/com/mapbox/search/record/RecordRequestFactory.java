/*
 * Declares a factory that starts a request over records of type R and returns its task, reporting
 * the resulting RecordResponse through the given callback.
 */
package com.mapbox.search.record;

import androidx.annotation.NonNull;

import com.mapbox.search.common.SearchCallback;
import com.mapbox.search.common.SearchRequestTask;

public interface RecordRequestFactory {

    @NonNull
    <R extends SearchRecord> SearchRequestTask createRequest(@NonNull RecordRequest<R> recordRequest,
                                                             @NonNull SearchCallback<RecordResponse> searchCallback);
}
