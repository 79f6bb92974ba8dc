package dates

import com.telroto.route_led.ui.composable.composable.common.time.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** [epochMillis] written in [format] for the device's locale, e.g. "December 2026". */
fun formatDate(epochMillis: Long, format: DateFormat): String =
    SimpleDateFormat(format.pattern, Locale.getDefault()).format(Date(epochMillis))
