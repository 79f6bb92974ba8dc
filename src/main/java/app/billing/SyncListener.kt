package app.billing

import com.telroto.route_led.repositories.SyncRepository

/** Told of every change of the content sync's state, with the error of a failed sync. */
interface SyncListener {
    fun onSyncStateChanged(syncState: SyncRepository.SyncState, syncError: String?)

    /** Called by the owner when it no longer wants the updates. */
    fun stopListening()
}
