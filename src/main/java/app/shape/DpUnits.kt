package app.shape

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.unit.Dp

/** Corner sizes for the shapes in this package: in dp, from a [Dp], or in percent of the shape's size. */
object DpUnits {
    fun dp(value: Float): CornerSize = CornerSize(Dp(value))

    fun dpFloat(value: Dp): CornerSize = CornerSize(value)

    fun percent(percent: Int): CornerSize = CornerSize(percent)
}
