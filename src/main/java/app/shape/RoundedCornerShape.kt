package app.shape

import androidx.annotation.IntRange
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/**
 * Shape with every corner rounded by 50 percent.
 */
val CircleShape: RoundedCornerShape = fromPercent(50)

/**
 * Creates a rounded corner shape with the same size applied to all four corners. This is a
 * convenience function that internally calls [DpUnits.dp].
 */
fun fromRadius(radius: Float): RoundedCornerShape =
    fromCornerSize(DpUnits.dp(radius))

/**
 * Creates a rounded corner shape with every corner having the individual corner size specified
 * starting top-start going clockwise.
 */
fun fromRadii(
    topStart: Float = 0.0f,
    topEnd: Float = 0.0f,
    bottomEnd: Float = 0.0f,
    bottomStart: Float = 0.0f
): RoundedCornerShape =
    RoundedCornerShape(
        topStart = DpUnits.dp(topStart),
        topEnd = DpUnits.dp(topEnd),
        bottomEnd = DpUnits.dp(bottomEnd),
        bottomStart = DpUnits.dp(bottomStart),
    )

/**
 * Creates a rounded corner shape with the same size applied to all four corners. This is a
 * convenience function that internally calls [DpUnits.percent].
 */
fun fromPercent(percent: Int) =
    fromCornerSize(DpUnits.percent(percent))

/**
 * Creates a rounded corner shape with every corner having the individual corner size specified
 * starting top-start going clockwise.
 *
 * This function is equivalent to [fromRadii], but uses percentages.
 */
fun fromPercents(
    @IntRange(from = 0, to = 100) topStart: Int = 0,
    @IntRange(from = 0, to = 100) topEnd: Int = 0,
    @IntRange(from = 0, to = 100) bottomEnd: Int = 0,
    @IntRange(from = 0, to = 100) bottomStart: Int = 0
) = RoundedCornerShape(
    topStart = DpUnits.percent(topStart),
    topEnd = DpUnits.percent(topEnd),
    bottomEnd = DpUnits.percent(bottomEnd),
    bottomStart = DpUnits.percent(bottomStart),
)

/**
 * Creates a rounded corner shape with the same size applied to all four corners.
 */
fun fromCornerSize(size: CornerSize): RoundedCornerShape =
    RoundedCornerShape(size, size, size, size)

/**
 * Creates a rounded corner shape with the same size applied to all four corners. This is a
 * convenience function that internally calls [DpUnits.dpFloat].
 */
fun fromDp(radius: Dp) =
    fromCornerSize(DpUnits.dpFloat(radius))

/**
 * Creates a rounded corner shape with every corner having the individual [Dp] size specified
 * starting top-start going clockwise.
 */
fun fromDps(
    topStart: Dp = Dp(0f),
    topEnd: Dp = Dp(0f),
    bottomEnd: Dp = Dp(0f),
    bottomStart: Dp = Dp(0f)
) = RoundedCornerShape(
    topStart = DpUnits.dpFloat(topStart),
    topEnd = DpUnits.dpFloat(topEnd),
    bottomEnd = DpUnits.dpFloat(bottomEnd),
    bottomStart = DpUnits.dpFloat(bottomStart),
)
