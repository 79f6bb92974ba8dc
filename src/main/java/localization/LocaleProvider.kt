package localization

import java.util.Locale

/** The app's current locale, for formatting. */
object LocaleProvider {
    fun currentLocale(): Locale? = localization.currentLocale()

    fun getLocale(): Locale? = currentLocale()
}
