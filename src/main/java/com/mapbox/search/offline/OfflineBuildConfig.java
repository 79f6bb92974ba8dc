/*
 * Fixed build constants for this library: its package name, a debug flag set to false and the
 * release build type.
 */
package com.mapbox.search.offline;

public final class OfflineBuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.mapbox.search.offline";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
