package events

import android.os.Bundle
import androidx.annotation.IdRes
import com.telroto.route_led.ui.activities.MainActivityViewModel

/**
 * A request to show [tab]; with [destinationId], that destination is then opened on the tab with
 * [arguments]. [clearBackStack] first pops the back stack down to the graph's start destination.
 */
data class TabSwitchEvent(
    val tab: MainActivityViewModel.Tab,
    @IdRes val destinationId: Int? = null,
    val arguments: Bundle? = null,
    val clearBackStack: Boolean = false,
)
