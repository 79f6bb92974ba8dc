/*
 * Builds a button-shaped row filled with the primary colour resource, holding three slots: a
 * narrow leading slot, a wide main slot and a fixed-width trailing slot. The caller supplies each
 * slot's content as a BoxScope lambda, and each Box centres that content.
 */
package app.offlinemaps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.ui.RLDimen
import com.telroto.route_led.R

@Composable
fun LeadingAndTrailingButton(leading: @Composable BoxScope.() -> Unit,
                             main: @Composable BoxScope.() -> Unit,
                             trailing: @Composable BoxScope.() -> Unit) {
    ButtonShape(colorResource(R.color.primaryColor)) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            // Weighted children share the width left after the fixed-width trailing box in
            // proportion to their weights, which sum to 0.875, so this box gets 0.125/0.875 = 1/7
            // of it and the main box 6/7.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .weight(0.125f)
                    .fillMaxHeight()
                    .padding(start = RLDimen.smallPadding)
            ) {
                leading()
            }

            // Unlike the leading box, this one has no fillMaxHeight, so its height follows its
            // content.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .weight(0.75f)
                    .padding(horizontal = RLDimen.defaultPadding))
            {
                main()
            }

            // The trailing box's fixed width is measured before the weighted boxes, so it keeps
            // the same size however wide the row is.
            Box(Modifier.width(RLDimen.trailingButtonWidth),
                contentAlignment = Alignment.Center
            ) {
                trailing()
            }
        }
    }
}
