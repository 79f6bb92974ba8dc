/*
 * Shows a purchase-screen header above a row of five yellow star icons. The header text comes from
 * a string resource whose <b>...</b> markers formatBoldSegments turns into bold spans, removing
 * the tags from the shown text.
 */
package com.telroto.route_led.ui.fragments.purchase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import app.ui.RLColor
import app.ui.RLDimen
import app.ui.RLTextStyle
import app.ui.components.Spacers
import com.telroto.route_led.R

/**
 * Renders UserReview with the default modifier for the design-time preview.
 */
@Composable
@Preview
fun Preview() {
    UserReview()
}

@Composable
fun UserReview(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = formatBoldSegments(stringResource(R.string.subscription_info)),
            modifier = Modifier.padding(
                horizontal = RLDimen.smallPadding
            ),
            style = RLTextStyle.purchaseScreenHeader(),
        )

        Spacers.verticalSpacer()

        // Weight 1f with fill = false gives each star an equal share of the row without stretching
        // the icon.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            (1..5).forEach { _ ->
                Icon(
                    imageVector = Icons.Filled.Star,
                    contentDescription = stringResource(R.string.content_review),
                    modifier = Modifier.weight(1f, fill = false),
                    tint = RLColor.yellow(),
                )
            }
        }
    }
}

/**
 * For example, "a<b>x</b>c" yields "a", a bold "x", then "c". Text outside complete tag pairs is
 * copied unchanged.
 */
fun formatBoldSegments(input: String): AnnotatedString {
    return buildAnnotatedString {
        var currentIndex = 0

        while (currentIndex < input.length) {
            val openTagIndex = input.indexOf("<b>", currentIndex)
            // The closing tag is searched for only after the opening tag's three characters.
            val closeTagIndex = input.indexOf("</b>", openTagIndex + 3)

            // If there is no further opening tag, or an opening tag has no matching close, the
            // rest of the text, tags included, is appended as plain text.
            if (openTagIndex == -1 || closeTagIndex == -1) {
                // No more tags found, append the remaining text
                append(input.substring(currentIndex))
                break
            }

            // Append text before the <b> tag
            append(input.substring(currentIndex, openTagIndex))

            // Apply bold style to the text inside <b></b>
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                // The offset of 3 skips "<b>", so the bold span holds only the enclosed text.
                append(input.substring(openTagIndex + 3, closeTagIndex))
            }

            // Move the index to the end of the current </b>
            currentIndex = closeTagIndex + 4
        }
    }
}
