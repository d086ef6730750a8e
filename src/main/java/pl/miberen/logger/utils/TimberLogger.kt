/*
 * Adapts the SDK Logger interface to Timber, mapping each level to the matching Timber priority
 * and writing the tag and message as "tag: message".
 */
package pl.miberen.logger.utils

import pl.miberen.sdk.api.Logger

import timber.log.Timber

class TimberLogger : Logger {

    override fun log(level: Logger.Level, tag: String?, message: String?) {
        // TRACE maps to Timber's verbose level, and any level not listed here is dropped without
        // logging.
        when (level) {
            Logger.Level.TRACE -> Timber.v("%s: %s", tag, message)
            Logger.Level.DEBUG -> Timber.d("%s: %s", tag, message)
            Logger.Level.INFO -> Timber.i("%s: %s", tag, message)
            Logger.Level.WARN -> Timber.w("%s: %s", tag, message)
            Logger.Level.ERROR -> Timber.e("%s: %s", tag, message)
            else -> return
        }
    }

    /**
     * Uses the same level mapping as the overload above, but passes the throwable first so Timber
     * logs its stack trace with the message.
     */
    override fun log(level: Logger.Level, tag: String?, message: String?, throwable: Throwable?) {
        when (level) {
            Logger.Level.TRACE -> Timber.v(throwable, "%s: %s", tag, message)
            Logger.Level.DEBUG -> Timber.d(throwable, "%s: %s", tag, message)
            Logger.Level.INFO -> Timber.i(throwable, "%s: %s", tag, message)
            Logger.Level.WARN -> Timber.w(throwable, "%s: %s", tag, message)
            Logger.Level.ERROR -> Timber.e(throwable, "%s: %s", tag, message)
            else -> return
        }
    }
}
