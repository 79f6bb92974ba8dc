/*
 * Declares an empty final class with no members.
 */
package com.mapbox.search.ui.view;

public final class SearchViewUtils {
}
