package spinner

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView

/**
 * Set on a spinner as both its touch and item-selected listener (RoundedCornerSpinner); every item
 * selection is reported through [onInteraction]. Touches are left to the spinner.
 */
fun interface InteractionListener : View.OnTouchListener, AdapterView.OnItemSelectedListener {
    fun onInteraction()

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = false

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = onInteraction()

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
