/*
 * Supplies the fragment's arguments Bundle each time it is invoked and throws
 * IllegalStateException, naming the fragment, when the fragment has no arguments.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.map_routes

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class NavArgsLambda(private val thisNavArgs: Fragment) : Lambda<Bundle>(0), () -> Bundle {
    override fun invoke(): Bundle {
        val result = this@NavArgsLambda.thisNavArgs.arguments
        if (result == null) {
            throw IllegalStateException("Fragment ${this@NavArgsLambda.thisNavArgs} has null arguments")
        }
        return result
    }
}
