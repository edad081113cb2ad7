/*
 * Writes debug-level Android log lines under the tag AudioPlayers, filtered by comparing the ranks
 * from LogLevels.
 */
package welderex.hub

import android.util.Log

object AudioLog {
    private val logger: (String, String, Throwable?) -> Unit = { tag, message, throwable ->
        Log.d(tag, message, throwable)
    }
    /**
     * Threshold compared against each message's level rank in logAt.
     */
    var logLevel = 2

    @Suppress("unused")
    fun logMessage(message: String) = logAt(1, message, null)

    fun logAt(level: Int, message: String, throwable: Throwable?) {
        if (LogLevels.rank(level) <= LogLevels.rank(logLevel)) logger("AudioPlayers", message, throwable)
    }
}
