/*
 * Gates the pager's touch handling by swipeDirection. With all, every event passes, and with none,
 * every event is refused. With right or left, a drag whose x moves in that direction from the down
 * position is refused. Both intercepting and handling go through shouldAllowTouch first, and a
 * refused event never reaches ViewPager and is reported as not consumed. setPagingEnabled switches
 * between all and none, and the listener setter only stores the listener.
 */
package app.ui.pager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.telroto.route_led.ui.views.SwipeDirection

class SwipePagerView : ScrollDurationView {
    private var touchStartX = 0f
    private var swipeListener: SwipeListener? = null

    var swipeDirection = SwipeDirection.none

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private fun shouldAllowTouch(event: MotionEvent): Boolean {
        when {
            swipeDirection == SwipeDirection.all ->
                return true

            swipeDirection == SwipeDirection.none ->
                return false

            // Only reached for directional modes; the down event is recorded and then falls
            // through to be allowed.
            event.action == MotionEvent.ACTION_DOWN ->
                touchStartX = event.x // Store touch position to use later.

            event.action == MotionEvent.ACTION_MOVE -> {
                try {
                    // Example: down at x=100, move to x=140 gives 40; under right the move is
                    // refused, under left it passes.
                    val swiped = event.x - touchStartX

                    // Check swipe direction. If it's not the swipe direction allowed, don't receive more the touch events.
                    if (swiped > 0
                        && swipeDirection == SwipeDirection.right ||
                        swiped < 0
                        && swipeDirection == SwipeDirection.left
                    ) {
                        return false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Up, cancel and other actions, and moves in the permitted direction, are let through.
        return true
    }

    /**
     * && short-circuits, so a refused event is never passed to ViewPager.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        shouldAllowTouch(event) && super.onInterceptTouchEvent(event)

    override fun onTouchEvent(event: MotionEvent): Boolean =
        shouldAllowTouch(event) && super.onTouchEvent(event)

    fun setPagingEnabled(enabled: Boolean) {
        swipeDirection = if (enabled) SwipeDirection.all else SwipeDirection.none
    }

    fun setSwipeDirectionListener(listener: SwipeListener?) {
        swipeListener = listener
    }
}
