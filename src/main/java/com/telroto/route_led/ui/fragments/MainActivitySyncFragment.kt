/*
 * Pushes each content sync state to the subclass for as long as its view exists.
 */
package com.telroto.route_led.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope
import com.telroto.route_led.repositories.SyncRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

/** A screen of MainActivity that follows the content sync's state while its view exists. */
abstract class MainActivitySyncFragment(@LayoutRes layout: Int) : MainActivityFragment(layout) {
    @Inject
    lateinit var syncRepository: SyncRepository

    abstract fun onSyncStateChanged(syncState: SyncRepository.SyncState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the view's lifecycle scope, so collection stops in onDestroyView and
        // onSyncStateChanged never runs against a view-bound field that has been cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            syncRepository.syncState.collect { onSyncStateChanged(it) }
        }
    }
}
