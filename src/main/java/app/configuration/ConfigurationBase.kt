package app.configuration

import android.content.Context
import android.content.SharedPreferences
import com.telroto.route_led.RouteLedApplication
import com.google.gson.Gson
import geo.AppLogger
import com.telroto.route_led.api.adapter.GsonFactory
import java.time.LocalTime
import java.util.Date

/**
 * Class containing shared preferences management for a specified preferences file name.
 */
abstract class ConfigurationBase(
    protected val preferencesFileName: String
) {

    companion object {

        /**
         * Returns [String] default shared preferences filename.
         */
        fun getDefaultFileName() : String{
            val context = RouteLedApplication.appContext
            // Matches the file name Android uses for the default shared preferences, so values
            // written through the default preferences are read here too.
            return "${context.packageName}_preferences"
        }
    }

    /**
     * Gets all entries stored in shared preferences.
     */
    protected val all: MutableMap<String, *>?
        get() {
            val preferences = this.sharedPreferences
            return preferences!!.all
        }

    /**
     * Gson instance for string deserialization/serialization needs.
     */
    protected val gson: Gson = GsonFactory().create()

    /**
     * Gets value of an boolean [preference] identified by [key].
     */
    protected fun getBoolean(key: String): Boolean {
        val preferences = this.sharedPreferences
        return preferences!!.getBoolean(key, false)
    }

    /**
     * Removes a shared preference value at [key] location.
     */
    protected fun removeValue(key: String){
        // Android treats putString with a null value as a removal, so the key disappears rather
        // than holding null. commit() writes synchronously, so a read right after sees the change.
        this.edit().putString(key, null).commit()
    }

    /**
     * Gets value of an boolean [preference] identified by [key].
     */
    protected fun getBooleanOrDefault(key: String, defautValue: Boolean): Boolean {
        val preferences = this.sharedPreferences
        return preferences!!.getBoolean(key, defautValue)
    }

    /**
     * Gets [Date] value at [key] location.
     * Return 'null' if not present.
     */
    protected fun getDate(key: String): Date? {
        return this.getDateOrDefault(key, null)
    }

    /**
     * Gets a [Date] value at [key] location.
     * Return [defaultValue] if not present.
     */
    protected fun getDateOrDefault(key: String, defaultValue: Date?): Date? {
        val preferences = this.sharedPreferences
        // -1 marks an absent date. putDate stores -1 for a null date, so a stored null reads back
        // as defaultValue.
        val dateInMillis =  preferences!!.getLong(key, -1)

        if (dateInMillis != -1L)
            return Date(dateInMillis)
        return defaultValue
    }

    /**
     * Gets integer value at [key] location.
     * Return 'null' if not present or is negative.
     */
    protected fun getInteger(key: String): Int? {
        // Any exception, such as a ClassCastException when the key holds a non-int value, yields
        // null. Negative values, including the -1 default, also read as null, so only 0 and above
        // are returned.
        return try {
            val preferences = this.sharedPreferences
            val integer = preferences!!.getInt(key, -1)
            if (integer >= 0) {
                integer
            } else {
                null
            }
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * Gets integer value at [key] location.
     * Return [defaultValue] if not present.
     */
    protected fun getIntOrDefault(key: String, defaultValue: Int): Int {
        val preferences = this.sharedPreferences
        return preferences!!.getInt(key, defaultValue)
    }

    /**
     * Gets a long value at [key] location.
     */
    protected fun getLong(key: String): Long {
        val preferences = this.sharedPreferences
        // An absent key reads as 0.
        return preferences!!.getLong(key, 0)
    }

    /**
     * Gets a long value at [key] location.
     * Return [defaultLong] if not present.
     */
    protected fun getLongOrDefault(key: String, defaultLong: Long): Long {
        val preferences = this.sharedPreferences
        return preferences!!.getLong(key, defaultLong)
    }

    /**
     * Gets [LocalTime] value at [key] location.
     * Return null if not present.
     */
    protected fun getLocalTime(key: String): LocalTime? {
        val timeString = this.getString(key) ?: return null
        // Expects the ISO text that LocalTime.toString produces, such as "07:30". Other text makes
        // parse throw DateTimeParseException.
        return LocalTime.parse(timeString)
    }

    private val sharedPreferences: SharedPreferences?
        /**
         * Returns a local shared preferences object.
         */
        private get() {
            // Opened again on every access. A NullPointerException while getting the context is
            // logged and turned into null. Callers here all apply !!, so they then throw their own
            // NullPointerException.
            var preferences: SharedPreferences? = null
            try {
                val context = RouteLedApplication.appContext
                preferences = context.getSharedPreferences(this.preferencesFileName, Context.MODE_PRIVATE)
            } catch (e: NullPointerException) {
                AppLogger.instance.logErrorThrowable("preferences null pointer", e, "ConfigurationBase")
            }
            return preferences
        }

    /**
     * Starts edit action, that can be commited with method commit.
     */
    private fun edit(): SharedPreferences.Editor {
        return this.sharedPreferences!!.edit()
    }

    /**
     * Gets a string value at [key] location.
     * Return 'null' if not present.
     */
    protected fun getString(key: String): String? {
        val preferences = sharedPreferences
        return preferences!!.getString(key, null)
    }

    /**
     * Gets a string value at [key] location.
     */
    protected fun getStringOrDefault(key: String, defaultValue: String): String {
        val preferences = this.sharedPreferences
        // The empty string is used only if getString itself yields null. An absent key already
        // yields defaultValue.
        return preferences!!.getString(key, defaultValue) ?: ""
    }

    /**
     * Sets preference boolean [value] at [key] location.
     */
    protected fun putBoolean(key: String, value: Boolean) {
        this.edit().putBoolean(key, value).commit()
    }

    /**
     * Stores nullable [value] at [key] location.
     */
    protected fun putDate(key: String, value: Date?) {
        val dateInMillis = value?.time ?: -1
        this.edit()
                .putLong(key, dateInMillis)
                .commit()
    }

    /**
     * Sets a nullable integer [value] at [key] location.
     */
    protected fun putInteger(key: String, value: Int?) {

        // A null value removes the key, so getInteger then returns null and getIntOrDefault
        // returns its default.
        if(value == null){
            this.edit()
                .remove(key)
                .commit()
        }

        value?.let {
            this.edit()
                    .putInt(key, it)
                    .commit()
        }
    }

    /**
     * Sets a long [value] at [key] location.
     */
    protected fun putLong(key: String, value: Long) {
        this.edit().putLong(key, value).commit()
    }

    /**
     * Sets a nullable [LocalTime] [value] at [key] location.
     */
    protected fun putLocalTime(key: String, value: LocalTime?) {
        if (value == null) {
            this.removeValue(key)
            return
        }
        val timeString = value.toString()
        this.putString(key, timeString)
    }

    /**
     * Sets a string [value] at [key] location.
     */
    protected fun putString(key: String, value: String) {
        this.edit()
                .putString(key, value)
                .commit()
    }


}
