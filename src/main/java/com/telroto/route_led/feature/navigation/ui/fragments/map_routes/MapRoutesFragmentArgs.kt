/*
 * Holds the navigation arguments of the map routes screen and converts them to and from a Bundle
 * or a SavedStateHandle under the keys test_centre_id and test_route_id. The centre id is
 * required, while the route id falls back to -1 when its key is absent. All four conversion
 * methods spell the key strings out separately, so renaming a key means changing it in every one
 * of them.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.map_routes

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MapRoutesFragmentArgs(
    val testCentreId: Int,
    val testRouteId: Int = (-1)
) : NavArgs {

    /**
     * Both keys are always written, even when testRouteId is -1, so fromBundle on the result never
     * takes its missing-key paths.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putInt("test_centre_id", this@MapRoutesFragmentArgs.testCentreId)
        bundle.putInt("test_route_id", this@MapRoutesFragmentArgs.testRouteId)
        return bundle
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("test_centre_id", this@MapRoutesFragmentArgs.testCentreId)
        result.set("test_route_id", this@MapRoutesFragmentArgs.testRouteId)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MapRoutesFragmentArgs) {
            return false
        }
        if (this@MapRoutesFragmentArgs.testCentreId != other.testCentreId) {
            return false
        }
        if (this@MapRoutesFragmentArgs.testRouteId != other.testRouteId) {
            return false
        }
        return true
    }

    /**
     * Integer.hashCode returns the int unchanged, so centre 5 with route -1 hashes to 5*31 + (-1)
     * = 154.
     */
    override fun hashCode(): Int {
        var result = Integer.hashCode(testCentreId)
        return result * 31 + Integer.hashCode(testRouteId)
    }

    override fun toString(): String {
        return "MapRoutesFragmentArgs(testCentreId=${this@MapRoutesFragmentArgs.testCentreId}, testRouteId=${this@MapRoutesFragmentArgs.testRouteId})"
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): MapRoutesFragmentArgs {
            bundle.setClassLoader(MapRoutesFragmentArgs::class.java.classLoader)
            val hasTestCentreId = if (bundle.containsKey("test_centre_id")) {
                true
            } else {
                false
            }
            // The centre id has no default, so a bundle without it is rejected instead of
            // producing arguments.
            if (!hasTestCentreId) {
                throw IllegalArgumentException("""Required argument "test_centre_id" is missing and does not have an android:defaultValue""")
            }
            val testCentreId = bundle.getInt("test_centre_id")
            // A missing route key becomes -1, matching the constructor default.
            val testRouteId = if (!bundle.containsKey("test_route_id")) {
                -1
            } else {
                bundle.getInt("test_route_id")
            }
            return MapRoutesFragmentArgs(testCentreId, testRouteId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MapRoutesFragmentArgs {
            val hasTestCentreId = if (savedStateHandle.contains("test_centre_id")) {
                true
            } else {
                false
            }
            if (!hasTestCentreId) {
                throw IllegalArgumentException("""Required argument "test_centre_id" is missing and does not have an android:defaultValue""")
            }
            // A SavedStateHandle can hold an explicit null under a present key, so presence and
            // non-null are checked separately; both failures throw IllegalArgumentException.
            val testCentreId = savedStateHandle.get<Int>("test_centre_id")
            if (testCentreId == null) {
                throw IllegalArgumentException("""Argument "test_centre_id" of type integer does not support null values""")
            }
            val testRouteId = if (!savedStateHandle.contains("test_route_id")) {
                -1
            } else {
                // A present route key holding null is rejected, unlike an absent key, which maps
                // to -1.
                val result = savedStateHandle.get<Int>("test_route_id")
                if (result != null) {
                    result
                } else {
                    throw IllegalArgumentException("""Argument "test_route_id" of type integer does not support null values""")
                }
            }
            return MapRoutesFragmentArgs(testCentreId, testRouteId)
        }
    }
}
