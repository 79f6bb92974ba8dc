package com.telroto.route_led.feature.navigation.ui.fragments.map_routes

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener

/**
 * Cancellation token that never reports a cancellation request.
 */
class TokenRouteProvider : CancellationToken() {
    /**
     * Always false, so code polling this token never sees a cancellation.
     */
    override fun isCancellationRequested(): Boolean {
        return false
    }

    /**
     * The new source is dropped at once, so nothing can ever cancel the returned token.
     */
    override fun onCanceledRequested(listener: OnTokenCanceledListener): CancellationToken {
        /**
         * The listener is not registered; a fresh source's token is returned.
         */
        return CancellationTokenSource()
            .token
    }
}
