/*
 * Turns an HTML string into an AnnotatedString and shows it in a Material 3 Text. The HTML is
 * parsed into a Spanned, and its plain text is copied into a builder. Bold and italic style spans
 * are then laid back over the same character ranges as Compose styles. URL spans become coloured,
 * underlined, clickable ranges that open through the composition's URI handler. The whole result
 * is cached per htmlText and color pair.
 */
package app.ui.components

import android.text.style.URLSpan
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.text.HtmlCompat
import app.ui.ThemeColors
import com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.RLCardTextStyle

/**
 * Displays an html String using a [Text] composable with a few key tags converted into their
 * SpannedText counterparts. For example, the <strong> element will be converted into a [SpanStyle]
 * to make the text bold.
 */

@Composable
fun HtmlText(
    htmlText: String,
    color: Color = ThemeColors.Light.tertiaryColor,
    style: TextStyle = RLCardTextStyle(ThemeColors.Light).body(),
) {
    // The handler is read outside remember, so each link listener keeps the handler from the
    // composition in which the string was last built.
    val uriHandler = LocalUriHandler.current

    // The text is parsed again only when html or the link color changes.
    val annotatedString = remember(htmlText, color) {
        val spanned = HtmlCompat.fromHtml(htmlText, 0)
        // The plain text has the same characters as the Spanned, so span start and end offsets can
        // be used directly as AnnotatedString indices.
        val plainText = spanned.toString()

        val builder = AnnotatedString.Builder()
        builder.append(plainText)

        // Apply styles from spanned
        for (span in spanned.getSpans(0, spanned.length, Any::class.java)) {
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            // Only StyleSpans with BOLD, ITALIC or BOLD_ITALIC add a style, and any other span or
            // style value is skipped here. For example, "<b>Hi</b> there" gives a bold style over
            // the range 0 to 2.
            when (span) {
                is android.text.style.StyleSpan -> when (span.style) {
                    android.graphics.Typeface.BOLD -> builder.addStyle(
                        SpanStyle(fontWeight = FontWeight.Bold),
                        start,
                        end
                    )

                    android.graphics.Typeface.ITALIC -> builder.addStyle(
                        SpanStyle(fontStyle = FontStyle.Italic),
                        start,
                        end
                    )

                    android.graphics.Typeface.BOLD_ITALIC -> builder.addStyle(
                        SpanStyle(
                            fontWeight = FontWeight.Bold,
                            fontStyle = FontStyle.Italic,
                        ), start,
                        end
                    )
                }
            }
        }

        // Add links
        spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach { urlSpan ->
            val start = spanned.getSpanStart(urlSpan)
            val end = spanned.getSpanEnd(urlSpan)
            val url = urlSpan.url

            // Link styling uses the color parameter, which is why color is one of the remember
            // keys.
            builder.addStyle(
                SpanStyle(
                    color = color,
                    fontWeight = FontWeight.Medium,
                    textDecoration = TextDecoration.Underline
                ),
                start,
                end
            )
            // The URL serves as the tag, and a click hands that same URL to the URI handler.
            builder.addLink(
                LinkAnnotation.Clickable(
                    tag = url,
                    linkInteractionListener = {
                        uriHandler.openUri(url)
                    }
                ),
                start,
                end
            )
        }

        // Only this built string is cached. Tag changes in htmlText cause a fresh parse on the
        // next composition.
        builder.toAnnotatedString()
    }

    Text(
        text = annotatedString,
        style = style
    )
}
