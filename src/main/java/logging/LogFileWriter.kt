package logging

import android.content.Context
import app.billing.Either
import java.io.File

/**
 * The release debugger's log file in the app's files dir: the logger appends its lines, the log
 * viewer reads them back.
 */
object LogFileWriter {
    private const val FILE_NAME = "debug_log.txt"

    private fun file(context: Context) = File(context.filesDir, FILE_NAME)

    @Synchronized
    fun write(message: String, context: Context) {
        file(context).appendText(message)
    }

    /** The whole log (empty before the first line), or what stopped it being read. */
    @Synchronized
    fun read(context: Context): Either<Exception, String> = try {
        val file = file(context)
        Either.Second(if (file.exists()) file.readText() else "")
    } catch (e: Exception) {
        Either.First(e)
    }
}
