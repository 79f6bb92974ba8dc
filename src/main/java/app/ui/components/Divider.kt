/*
 * Draws a 1dp coloured line that spans the full width or height of its parent, and a preview that
 * fans out vertical lines. The line has no content, so its look comes entirely from the modifier
 * chain built on the caller's modifier.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.RLColor

/**
 *
 * A reusable and highly customizable UI Divider composable
 *
 */

@Composable
fun Divider(modifier: Modifier = Modifier,
            orientation: Orientation = Orientation.HORIZONTAL,
            color: Color = RLColor.white()){

    var dividerModifier = modifier

    dividerModifier = dividerModifier.background(color)

    // The caller's modifiers stay outermost, so a height or padding from the caller limits
    // fillMaxHeight, and the background placed after them paints only the inner 1dp strip.
    dividerModifier = dividerModifier.then(when(orientation){

        Orientation.VERTICAL -> Modifier.fillMaxHeight().width(1.dp)
        Orientation.HORIZONTAL -> Modifier.fillMaxWidth().height(1.dp)

    })

    Box(modifier = dividerModifier){

    }

}

@Preview
@Composable
fun PreviewDivider(){

    val configuration = LocalConfiguration.current

    val screenWidth = configuration.screenWidthDp.dp
    val screenHeight = configuration.screenHeightDp.dp


    Box(modifier = Modifier){


        Divider()


        // The range 0..10 draws eleven lines. On an 800dp-tall screen, i=3 gives a 240dp height
        // starting 3/10 of the width in, and i=0 has zero height.
        for(i in 0..10){

            val percentageHeight = (screenHeight/10f) * i

            val percentageWidth = screenWidth/10

            Divider(modifier = Modifier.height(percentageHeight).padding(start = percentageWidth*i), orientation = Orientation.VERTICAL)

        }

    }


}
