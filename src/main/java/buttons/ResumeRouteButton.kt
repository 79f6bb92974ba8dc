package buttons

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telroto.route_led.R

/** Whether to resume the route where the last drive of it stopped; [onSelected] gets the new choice. */
@Composable
fun ResumeRouteButton(modifier: Modifier, selected: Boolean, onSelected: (Boolean) -> Unit) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.resume_route_choice), Modifier.weight(1f))
        Switch(checked = selected, onCheckedChange = onSelected)
    }
}
