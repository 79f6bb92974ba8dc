/*
 * Gives every MainActivity screen lazy access to the one view model the activity owns, so tabs
 * share tab, snackbar and dialog state.
 */
package com.telroto.route_led.ui.fragments

import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.AppViewModelFactory
import com.telroto.route_led.ui.activities.MainActivityViewModel

/** A screen of MainActivity: it reaches the activity's shared [MainActivityViewModel]. */
abstract class MainActivityFragment(@LayoutRes layout: Int) : BaseFragment(layout) {
    /**
     * Keyed to the activity, so every fragment gets the same instance. requireActivity throws if
     * this is read before the fragment is attached.
     */
    val activityViewModel: MainActivityViewModel by lazy {
        val activity = requireActivity()
        ViewModelProvider(activity, AppViewModelFactory(activity.application))[MainActivityViewModel::class.java]
    }
}
