/*
 * Holds default settings for the search view: a text length limit of 300, a delay of 300
 * milliseconds and a results limit of 10. One SearchViewConfig is built with the results and
 * length limits, and getDefaultConfig returns that same static object on every call.
 */
package com.mapbox.search.ui.view;

import androidx.annotation.NonNull;

import com.mapbox.search.SearchViewConfig;

public final class SearchViewDefaults {

    public static final int DEFAULT_MAX_LENGTH = 300;
    public static final long DEFAULT_DELAY_MILLIS = 300;
    public static final int DEFAULT_RESULTS_LIMIT = 10;

    @NonNull
    public static final SearchViewDefaults INSTANCE = new SearchViewDefaults();

    @NonNull
    public static final SearchViewConfig DEFAULT_CONFIG = new SearchViewConfig(
        null,
        null,
        null,
        null,
        null,
        DEFAULT_RESULTS_LIMIT,
        null,
        DEFAULT_MAX_LENGTH,
        null,
        null,
        null,
        null,
        false,
        null,
        // mask: every argument except the results limit and the max text length takes its default
        16223,
        null
    );

    @NonNull
    public SearchViewConfig getDefaultConfig() {
        return DEFAULT_CONFIG;
    }
}
