/*
 * Carries the purchase screen's single required test-centre id and converts it to and from a
 * Bundle or a SavedStateHandle. Every conversion uses the key "test_centre_id", so writing and
 * reading sides must agree on that string. Both readers throw IllegalArgumentException when the
 * key is absent, so callers must always supply the id.
 */
package com.telroto.route_led.ui.fragments.purchase

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PurchaseFragmentArgs(
    val testCentreId: Int,
) : NavArgs {
    @Suppress("deprecation")
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putInt("test_centre_id", this.testCentreId)
        return __result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result.set("test_centre_id", this.testCentreId)
        return __result
    }

    companion object {
        @JvmStatic
        @Suppress("deprecation")
        fun fromBundle(bundle: Bundle): PurchaseFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.classLoader = PurchaseFragmentArgs::class.java.classLoader
            val __testCentreId : Int
            // getInt returns 0 for a missing key, so presence is checked first to tell a real id
            // from an absent one.
            if (bundle.containsKey("test_centre_id")) {
                __testCentreId = bundle.getInt("test_centre_id")
            } else {
                throw IllegalArgumentException("Required argument \"test_centre_id\" is missing and does not have an android:defaultValue")
            }
            return PurchaseFragmentArgs(
                testCentreId = __testCentreId,
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PurchaseFragmentArgs {
            val __testCentreId : Int?
            if (savedStateHandle.contains("test_centre_id")) {
                __testCentreId = savedStateHandle["test_centre_id"]
                // A key that is present but holds null is rejected separately, because
                // testCentreId is a non-null Int.
                if (__testCentreId == null) {
                    throw IllegalArgumentException("Argument \"test_centre_id\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"test_centre_id\" is missing and does not have an android:defaultValue")
            }
            return PurchaseFragmentArgs(
                testCentreId = __testCentreId,
            )
        }
    }
}
