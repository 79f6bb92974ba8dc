/*
 * Renders a Compose preview with one sample Text for each of five RLTextStyle functions, so the
 * styles can be compared side by side.
 */
package com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/***** Previews *****/

@Preview
@Composable
fun PreviewTexts() {
    // Column stacks the samples vertically in call order.
    Column {
        Text("Body", style = RLTextStyle.body())
        Text("Body Bold", style = RLTextStyle.bodyBold())
        Text("Page Heading", style = RLTextStyle.pageHeading())
        Text("Section Heading", style = RLTextStyle.sectionHeading())
        Text("Logo Large", style = RLTextStyle.logoLarge())
    }
}
