/*
 * Shows an alert with a message from a string resource and a single OK button whose click handler
 * does nothing beyond the dialog's default dismissal.
 */
package app.ui.pager

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.telroto.route_led.R

class NotSubscribedDialogFragment : DialogFragment() {

    /**
     * Uses requireActivity, so creating the dialog while the fragment is detached from an activity
     * throws.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireActivity())
            .setMessage(getString(R.string.not_subscribed_message))
            .setPositiveButton(getString(R.string.ok)) { di: DialogInterface, i: Int -> onPositiveClick(di, i) }
            .create()

    @Suppress("UNUSED_PARAMETER")
    private fun onPositiveClick(di: DialogInterface?, i: Int) {
    }

    companion object {
        /**
         * Fixed tag string for this dialog; nothing in this class reads it.
         */
        const val TAG = "NotSubscribedDialog"
    }
}
