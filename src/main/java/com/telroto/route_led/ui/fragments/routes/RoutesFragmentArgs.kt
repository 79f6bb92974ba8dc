/*
 * Carries the routes screen's two navigation arguments, a test centre id and name, and converts
 * them to and from a Bundle or a SavedStateHandle under the keys "test_centre_id" and
 * "test_centre_name". The to- methods write both keys. The from- methods read them back and throw
 * IllegalArgumentException when a key is absent or holds null, so every instance holds both
 * values. Both directions must use the same key strings, or a round trip fails on the missing key.
 */
package com.telroto.route_led.ui.fragments.routes

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RoutesFragmentArgs(
  val testCentreId: Int,
  val testCentreName: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("test_centre_id", this.testCentreId)
        result.putString("test_centre_name", this.testCentreName)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("test_centre_id", this.testCentreId)
        result.set("test_centre_name", this.testCentreName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RoutesFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read, so
            // values are unparcelled with it.
            bundle.classLoader = RoutesFragmentArgs::class.java.classLoader
            val __testCentreId : Int
            // The id has no default, so an absent key is rejected instead of letting getInt return
            // 0 for a centre that was never passed.
            if (bundle.containsKey("test_centre_id")) {
                __testCentreId = bundle.getInt("test_centre_id")
            } else {
                throw IllegalArgumentException("Required argument \"test_centre_id\" is missing and does not have an android:defaultValue")
            }
            val __testCentreName : String?
            if (bundle.containsKey("test_centre_name")) {
                __testCentreName = bundle.getString("test_centre_name")
                // A key can be present yet mapped to null, as after putString("test_centre_name",
                // null); that case is rejected separately from a missing key.
                if (__testCentreName == null) {
                    throw IllegalArgumentException("Argument \"test_centre_name\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"test_centre_name\" is missing and does not have an android:defaultValue")
            }
            return RoutesFragmentArgs(__testCentreId, __testCentreName)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RoutesFragmentArgs {
            val __testCentreId : Int?
            if (savedStateHandle.contains("test_centre_id")) {
                // The handle returns a boxed, nullable Int, so a stored null must be caught here
                // before it reaches the non-null constructor parameter.
                __testCentreId = savedStateHandle["test_centre_id"]
                if (__testCentreId == null) {
                    throw IllegalArgumentException("Argument \"test_centre_id\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"test_centre_id\" is missing and does not have an android:defaultValue")
            }
            val __testCentreName : String?
            if (savedStateHandle.contains("test_centre_name")) {
                __testCentreName = savedStateHandle["test_centre_name"]
                if (__testCentreName == null) {
                    throw IllegalArgumentException("Argument \"test_centre_name\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"test_centre_name\" is missing and does not have an android:defaultValue")
            }
            return RoutesFragmentArgs(__testCentreId, __testCentreName)
        }
    }
}
