/*
 * Extends ViewPager so page-change scrolls run for a duration the caller sets. During construction
 * it uses reflection to swap ViewPager's private scroller for a DurationScroller. That scroller
 * ignores any duration the pager asks for and uses its own stored value instead, which is 400 ms
 * until setScrollDuration changes it. If the reflection fails, the pager keeps its stock scroller,
 * and setScrollDuration silently does nothing.
 */
package app.ui.pager

import androidx.viewpager.widget.ViewPager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.Scroller

open class ScrollDurationView : ViewPager {
    private var scroller: DurationScroller? = null

    /**
     * Both constructors force the context non-null with !!, so passing null throws before the
     * scroller is set up.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initScroller()
    }

    constructor(context: Context?) : super(context!!) {
        initScroller()
    }

    // Replaces the pager's private scroller so the scroll duration can be controlled
    private fun initScroller() {
        try {
            // If this lookup fails, scroller stays null and setScrollDuration
            // has no effect.
            val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
            scrollerField.isAccessible = true

            scroller = DurationScroller(context, DecelerateInterpolator())
            // Runs in the constructor body, after ViewPager's own constructor, so it replaces the
            // scroller the pager created instead of being overwritten by it.
            scrollerField[this] = scroller
        } catch (e: Exception) {
            // Nothing to do here
        }
    }

    fun setScrollDuration(duration: Int) {
        scroller?.setDuration(duration)
    }

    private inner class DurationScroller : Scroller {
        private var duration = 400

        constructor(context: Context) : super(context)

        constructor(context: Context, interpolator: Interpolator?) : super(context, interpolator)

        @SuppressLint("NewApi")
        constructor(context: Context, interpolator: Interpolator?, flywheel: Boolean) : super(
            context,
            interpolator,
            flywheel
        )

        /**
         * The duration argument is dropped, so every scroll, including ones the pager starts
         * itself, uses the stored value.
         */
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, this.duration)
        }

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            super.startScroll(startX, startY, dx, dy, this.duration)
        }

        /**
         * Only scrolls started after this call use the new value; a scroll already running keeps
         * its duration.
         */
        fun setDuration(duration: Int) {
            this.duration = duration
        }
    }
}
