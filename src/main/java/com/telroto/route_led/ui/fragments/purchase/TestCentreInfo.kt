/*
 * Flattens a test centre into display fields and reports whether it was updated recently,
 * comparing lastUpdatedAt in epoch milliseconds with the current clock.
 */
package com.telroto.route_led.ui.fragments.purchase

import testing.model.TestCentre

data class TestCentreInfo(
    val name: String,
    val address: String,
    val bundleLabel: String,
    val routeSummary: String,
    val lastUpdatedAt: Long
) {
    // Updated within the last 60 days
    private val recentlyUpdatedLazy by lazy {
        // The 60-day limit is 5,184,000,000 ms. A future timestamp gives a negative gap and counts
        // as recent. The value is computed once on first read, so it stays fixed for the
        // instance's life.
        System.currentTimeMillis() - lastUpdatedAt <= 60L * 24L * 60L * 60L * 1000L
    }

    constructor(testCentre: TestCentre, includedInBundle: String) : this (
        name = testCentre.name,
        address = testCentre.toSingleLineAddress(),
        bundleLabel = includedInBundle,
        routeSummary = testCentre.routesSummary,
        lastUpdatedAt = testCentre.lastUpdatedAt
    )

    val isRecentlyUpdated: Boolean get() = recentlyUpdatedLazy
}
