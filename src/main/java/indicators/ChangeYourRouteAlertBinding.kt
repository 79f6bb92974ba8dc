/*
 * Draws a speed badge: the speed and its unit label in bold white text, on a rounded pill centred
 * in a box that takes the caller's modifier.
 */
package indicators

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.RLColor
import com.mapbox.navigation.base.formatter.UnitType

/** The driver's current speed in the given units, on red while over the speed limit. */
@Composable
fun ChangeYourRouteAlertBinding(
    modifier: Modifier,
    currentSpeed: Int,
    unitType: UnitType,
    isOverSpeedLimit: Boolean,
) {
    // Only IMPERIAL shows mph; any other unit type, e.g. METRIC, shows km/h.
    val unit = if (unitType == UnitType.IMPERIAL) "mph" else "km/h"
    // The outer Box takes the caller's size and placement, so the pill keeps its own padding and
    // shape inside it.
    Box(modifier, contentAlignment = Alignment.Center) {
        Text(
            text = "$currentSpeed $unit",
            color = RLColor.white(),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .background(if (isOverSpeedLimit) RLColor.red() else RLColor.darkBlue(), RoundedCornerShape(8.dp))
                .padding(horizontal = 12.dp, vertical = 6.dp),
        )
    }
}
