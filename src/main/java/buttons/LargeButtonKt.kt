/*
 * Builds large Material 3 buttons styled with the app's palette and dimensions. LargeTextButton is
 * the plain variant with the default button shape. LargeTextButtonRect uses a custom corner radius
 * and the shared contentPadding, and can show a secondary label in a bordered tab under the
 * button. LargeButton forwards its arguments to LargeTextButtonRect, and every button takes its
 * colours from largeButtonColors.
 */
package buttons

import app.ui.RLColor
import app.ui.RLDimen
import app.ui.RLText
import android.view.Gravity
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import com.telroto.route_led.ui.composable.composable.common.RLTextType
import app.ui.RLDimen.buttonHorizontalPadding

/**
 * Only the horizontal sides differ from Material's default button padding; top and bottom are
 * copied from ButtonDefaults.ContentPadding, so the vertical size matches a standard button.
 */
val contentPadding: PaddingValues = PaddingValues(
    start = buttonHorizontalPadding,
    top = androidx.compose.material3.ButtonDefaults.ContentPadding.calculateTopPadding(),
    end = buttonHorizontalPadding,
    bottom = androidx.compose.material3.ButtonDefaults.ContentPadding.calculateBottomPadding()
)

/**
 * The caller's modifier goes straight onto the Button, and the label gets smallMediumDefault
 * padding on every side inside the button's own content padding.
 */
@Composable
fun LargeTextButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = largeButtonColors()
    ) {
        RLText(
            modifier = Modifier.padding(RLDimen.smallMediumDefault),
            text = text,
            textType = RLTextType.SUBTITLE_LARGE,
            textAlign = Gravity.CENTER
        )
    }
}

/**
 * The modifier is applied to the Button rather than the outer Column, so a caller's width or size
 * affects the button only, while the tab below sizes itself to its text.
 */
@Composable
fun LargeTextButtonRect(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    secondaryText: String = ""
) {
    // The Column stacks the button above the optional tab and centres both horizontally, so a
    // narrower tab sits under the middle of the button.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Button(
            onClick = onClick,
            modifier = modifier,
            shape = RoundedCornerShape(RLDimen.buttonCornerRadius2),
            colors = largeButtonColors(),
            contentPadding = contentPadding,
        ) {
            RLText(
                modifier = Modifier.padding(
                    vertical = RLDimen.minPadding
                ),
                text = text,
                textType = RLTextType.SUBTITLE_SMALL,
                textAlign = Gravity.CENTER
            )
        }

        // An empty secondaryText, which is the default, leaves the tab out of the composition
        // entirely, so the result is just the rectangular button.
        if (secondaryText.isNotEmpty()) {
            // Clip and border use the same shape, square at the top and rounded at the bottom, so
            // the border follows the clipped outline. The offset only shifts where the box is
            // drawn and does not change the Column's measured height.
            Box(
                modifier = Modifier
                    .offset(y = RLDimen.hookButtonOffsetTop)
                    .clip(
                        shape = RoundedCornerShape(
                            topStart = RLDimen.zeroPadding,
                            topEnd = RLDimen.zeroPadding,
                            bottomEnd = RLDimen.hookCornerRadius,
                            bottomStart = RLDimen.hookCornerRadius
                        )
                    ).border(
                        width = RLDimen.hookThickness,
                        color = RLColor.primaryLight(),
                        shape = RoundedCornerShape(
                            topStart = RLDimen.zeroPadding,
                            topEnd = RLDimen.zeroPadding,
                            bottomEnd = RLDimen.hookCornerRadius,
                            bottomStart = RLDimen.hookCornerRadius
                        )
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The horizontal padding decides how far the tab reaches past the secondary text
                // on each side.
                RLText(
                    modifier = Modifier.padding(
                        horizontal = RLDimen.mediumPadding,
                        vertical = RLDimen.minPadding
                    ),
                    text = secondaryText,
                    textType = RLTextType.BODY_TEXT_GREEN_BOLD,
                    textAlign = Gravity.CENTER
                )
            }
        }
    }
}

/**
 * Renders only LargeTextButton with sample text; the rectangular variant and its tab have no
 * preview here.
 */
@Preview
@Composable
fun Preview() {
    LargeTextButton(
        text = "Please click me!",
        onClick = ::onPreviewClick
    )
}

/**
 * Passed to the preview by function reference. Its empty body means a tap in the preview does
 * nothing.
 */
fun onPreviewClick() {
}

/** The large buttons' colours: the enabled and disabled button colours of the app's palette. */
@Composable
fun largeButtonColors(): ButtonColors = ButtonDefaults.buttonColors(
    containerColor = RLColor.btnEnabled(),
    contentColor = RLColor.white(),
    disabledContainerColor = RLColor.btnDisabled(),
    disabledContentColor = RLColor.white()
)

/**
 * A plan button of the purchase screen: the rectangular large button, with [contentDescription]
 * (the plan's saving, e.g. "Save 25%") in the hook below it when it is not empty.
 */
@Composable
fun LargeButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    contentDescription: String = "",
) = LargeTextButtonRect(modifier = modifier, text = text, onClick = onClick, secondaryText = contentDescription)
