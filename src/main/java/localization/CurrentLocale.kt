package localization

import com.telroto.route_led.RouteLedApplication
import java.util.Locale

/** The first locale of the app's configuration, or null when it has none. */
fun currentLocale(): Locale? =
    RouteLedApplication.appContext().resources.configuration.locales.let { if (it.isEmpty) null else it[0] }
