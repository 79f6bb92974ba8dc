/*
 * Provides two ways to draw text: one renders Compose text with a style whose alignment is derived
 * from an Android gravity value, the other hosts a platform TextView that takes its gravity, text
 * and text appearance from an RLTextType. A preview shows every RLTextType entry with sample text,
 * separated by vertical spacers.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.GravityInt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.components.Spacers
import com.telroto.route_led.ui.composable.composable.common.RLTextType

const val sampleText = "Lorem ipsum dolor sit amet, consectetur adipiscing elit"

@Preview
@Composable
fun Preview() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Each entry's name prefixes the sample, so every text type can be compared side by side.
        RLTextType.entries.forEach { type ->
            RLText("${type.name} - $sampleText", type)

            Spacers.Vertical()
        }
    }
}

@Composable
fun RLText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    @GravityInt textAlign: Int = Gravity.START
) {
    // Maps an Android gravity to the matching Compose text alignment.
    val alignment = when (textAlign) {
        // The match is on the whole int, so only exact values count; Gravity.CENTER_HORIZONTAL, or
        // START combined with TOP, falls through to Start.
        Gravity.CENTER -> TextAlign.Center
        Gravity.END -> TextAlign.End
        // RIGHT is absolute and maps to Right, so it does not flip with layout direction.
        Gravity.RIGHT -> TextAlign.Right
        else -> TextAlign.Start
    }

    Text(
        text = text,
        modifier = modifier,
        style = style.copy(textAlign = alignment)
    )
}

@Composable
fun RLText(
    text: String,
    textType: RLTextType,
    @GravityInt textAlign: Int = Gravity.START,
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier
) {
    // The factory creates the TextView once, and update runs after it and again on recomposition,
    // so gravity, text and appearance stay current.
    AndroidView({ context: Context ->
        TextView(context)
    }, modifier = modifier, update = { tv ->
        tv.gravity = textAlign
        tv.text = text
        tv.setTextAppearance(textType.textAppearance)
    })
}
