package app.billing

import com.telroto.route_led.repositories.SyncRepository

/**
 * Implementations supply their own observers list, so listeners are not shared between
 * implementations.
 */
interface SyncStateObservable {
    /**
     * Keeps track of all registered observers.
     */
    val observers: ArrayList<SyncListener>

    /**
     * Registers an observer to receive sync state change notifications.
     *
     * @param observer The [SyncListener] to add.
     */
    fun addObserver(observer: SyncListener) {
        // Duplicates are not checked, so an observer added twice is notified twice per state
        // change.
        observers.add(observer)
    }

    /**
     * Unregisters an observer so it no longer receives notifications.
     *
     * @param observer The [SyncListener] to remove.
     */
    fun removeObserver(observer: SyncListener) {
        observers.remove(observer)
    }

    /**
     * Notifies all registered observers of a new sync state.
     *
     * @param newState The new [SyncRepository.SyncState] to broadcast to all listeners.
     * @param message Optional message.
     */
    fun notifySyncState(newState: SyncRepository.SyncState, message: String?) {
        // message may be null and is passed through as is. Listeners are called in registration
        // order.
        observers.forEach { it.onSyncStateChanged(newState, message) }
    }
}
