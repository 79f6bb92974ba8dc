/*
 * Passes only the first value the LiveData delivers to the lifecycle owner to the given observer,
 * then detaches.
 */
package com.telroto.route_led.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            // Here this is the wrapper object registered above, not the caller's observer, so the
            // wrapper is what gets removed after the first delivery.
            removeObserver(this)
        }
    })
}
