package com.telroto.route_led.ui.activities

import com.telroto.route_led.utils.extensions.reportConnectionError
import geo.AppLogger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles a failure during app startup setup inside a flow's catch. [e] is passed to
 * [reportConnectionError]; when that returns true the failure is logged. In every case
 * [SplashViewModel.StartupState.FAILED] is emitted.
 */
internal suspend fun FlowCollector<SplashViewModel.StartupState>.onStartupSetupFailed(e: Throwable) {
    // Logging happens only when reportConnectionError returns true.
    if (e.reportConnectionError("running setup")) {
        AppLogger.instance.logErrorThrowable(
            "Could not complete setup.",
            e,
            "SplashViewModel",
        )
    }

    // FAILED is emitted in every case, so observers always leave the starting state after a
    // failure.
    emit(SplashViewModel.StartupState.FAILED)
}
