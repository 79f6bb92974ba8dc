/*
 * A chain of text styles that all start from one black 14 sp base, so a change to baseFont reaches
 * every style. Each variant copies the style it builds on and overrides only size, weight or
 * alignment. Being @Composable, they can be called only during composition.
 */
package com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.RLColor

object RLTextStyle {

    @Composable
    fun baseFont(): TextStyle = TextStyle(color = RLColor.black(), fontSize = 14.sp)

    @Composable
    fun body(): TextStyle = baseFont()

    @Composable
    fun bodyBold(): TextStyle = body().copy(fontWeight = FontWeight.Bold)

    /**
     * Bold comes from bodyBold and centring is added on top, so this equals body with both
     * overrides.
     */
    @Composable
    fun bodyBoldCentred(): TextStyle = bodyBold().copy(textAlign = TextAlign.Center)

    @Composable
    fun bodyCentred(): TextStyle = body().copy(textAlign = TextAlign.Center)

    // Only the size changes, from 14 down to 11.
    @Composable
    fun footer(): TextStyle = baseFont().copy(fontSize = 11.sp)

    /**
     * The headings and the logo build straight on baseFont, keeping its black colour but not
     * body's later changes.
     */
    @Composable
    fun logoLarge(): TextStyle = baseFont().copy(fontSize = 32.sp, fontWeight = FontWeight.Bold)

    @Composable
    fun pageHeading(): TextStyle = baseFont().copy(fontSize = 22.sp)

    @Composable
    fun sectionHeading(): TextStyle = baseFont().copy(fontSize = 20.sp, fontWeight = FontWeight.Bold)
}
