/*
 * Returns the same captured fragment on every call; nothing new is created.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.map_routes

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ViewModelsLambda1(private val thisViewModels: Fragment) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment {
        return this@ViewModelsLambda1.thisViewModels
    }
}
