/*
 * Bridges the cloud SDK's Logger interface to Timber. Each SDK level maps to the matching Timber
 * priority, with TRACE becoming verbose. The tag and message are joined into a single "tag:
 * message" line. The second overload also passes the throwable, so Timber can attach it to the
 * entry.
 */
package pl.miberen.logger.utils

import pl.miberen.cloud.sdk.api.Logger

import timber.log.Timber

class CloudTimberLogger : Logger {
    override fun log(level: Logger.Level, tag: String?, message: String?) {
        // Levels other than these five fall into the empty else branch and are dropped. A null tag
        // or message prints as the text null.
        when (level) {
            Logger.Level.TRACE -> Timber.v("%s: %s", tag, message)
            Logger.Level.DEBUG -> Timber.d("%s: %s", tag, message)
            Logger.Level.INFO -> Timber.i("%s: %s", tag, message)
            Logger.Level.WARN -> Timber.w("%s: %s", tag, message)
            Logger.Level.ERROR -> Timber.e("%s: %s", tag, message)
            else -> {
                //unknown log level
            }
        }
    }

    override fun log(level: Logger.Level, tag: String?, message: String?, throwable: Throwable?) {
        when (level) {
            Logger.Level.TRACE -> Timber.v(throwable, "%s: %s", tag, message)
            Logger.Level.DEBUG -> Timber.d(throwable, "%s: %s", tag, message)
            Logger.Level.INFO -> Timber.i(throwable, "%s: %s", tag, message)
            Logger.Level.WARN -> Timber.w(throwable, "%s: %s", tag, message)
            Logger.Level.ERROR -> Timber.e(throwable, "%s: %s", tag, message)
            else -> {
                //unknown log level
            }
        }
    }
}
