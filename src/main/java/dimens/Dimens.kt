package dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes of the purchase screen with several plans. */
object Dimens {
    val screenHorizontalPadding: Dp = 16.dp

    // Gap above the plan buttons: one offering, buttons with two offers, else the default.
    val offeringButtonSpacing: Dp = 32.dp
    val alternateButtonSpacing: Dp = 16.dp
    val defaultButtonSpacing: Dp = 24.dp

    // Gap below the plan buttons, chosen the same way.
    val defaultButtonHeight: Dp = 24.dp
    val alternateButtonHeight: Dp = 16.dp
}

/** Height of the faded logo behind the plans, and how far down it sits. */
val logoHeight: Dp = 240.dp
val logoOffset: Dp = 40.dp
