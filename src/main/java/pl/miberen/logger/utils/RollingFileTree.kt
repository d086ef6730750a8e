/*
 * Routes Timber log calls into a size-capped rolling log file on external storage through SLF4J
 * and Logback. The constructor resets the process-wide Logback context and wires one file
 * appender: an encoder sets the line format, a fixed-window policy names and compresses archives,
 * and a size policy decides when to roll. The appender is then attached to the root logger. After
 * that, log() filters by Android priority and forwards each message to one class-named logger.
 */
package pl.miberen.logger.utils

import android.os.Environment
import android.util.Log
import ch.qos.logback.classic.Level
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.encoder.PatternLayoutEncoder
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.rolling.FixedWindowRollingPolicy
import ch.qos.logback.core.rolling.RollingFileAppender
import ch.qos.logback.core.rolling.SizeBasedTriggeringPolicy
import ch.qos.logback.core.util.FileSize
import ch.qos.logback.core.util.StatusPrinter
import org.slf4j.LoggerFactory
import timber.log.Timber

/**
 * Every construction resets the shared Logback context, which detaches any appenders configured
 * earlier, including those from a previous instance.
 */
class RollingFileTree() : Timber.DebugTree() {

    /**
     * Every message is written through this one logger whatever its Timber tag; the tag only
     * appears inside the message text.
     */
    private val logger = LoggerFactory.getLogger(RollingFileTree::class.java)

    init {
        configureLogger()
    }

    private fun configureLogger() {
        val context = LoggerFactory.getILoggerFactory() as LoggerContext
        // Resetting first means a repeated setup starts from an empty configuration instead of
        // adding a second appender beside an old one.
        context.reset()
        val rootDir = Environment.getExternalStorageDirectory()
        val rollingFileAppender = RollingFileAppender<ILoggingEvent>()
        rollingFileAppender.context = context
        rollingFileAppender.isAppend = true
        rollingFileAppender.file = rootDir.absolutePath + "/logger/log.txt"

        val encoder = PatternLayoutEncoder()
        encoder.context = context
        // Each line holds a millisecond timestamp and the level padded to six characters. The
        // thread name is cut to at most four characters, followed by the message and a newline.
        encoder.pattern = "%d{dd.MM.yyyy HH:mm:ss.SSS} %-6(%level) [%.4thread] %msg%n"
        encoder.start()

        // Keeps at most ten gzipped archives, miberen.1 to miberen.10; at a 10 MB trigger size that
        // caps archives at about 100 MB before compression.
        val rollingPolicy = FixedWindowRollingPolicy()
        rollingPolicy.context = context
        // The rolling policy reads the active file name from its parent, so it must be linked to
        // the appender before it starts.
        rollingPolicy.setParent(rollingFileAppender)
        // %i is replaced by the window index, and the .gz suffix makes Logback gzip each file as
        // it is archived.
        rollingPolicy.fileNamePattern = rootDir.absolutePath + "/logger/miberen.%i.log.gz"
        rollingPolicy.minIndex = 1
        rollingPolicy.maxIndex = 10
        rollingPolicy.start()

        val triggeringPolicy = SizeBasedTriggeringPolicy<ILoggingEvent>()
        // Once log.txt passes 10 MB, the next event rolls it: archives shift up one index and the
        // one at index 10 is dropped.
        triggeringPolicy.setMaxFileSize(FileSize(10L * 1024 * 1024)) // 10 MB
        triggeringPolicy.start()

        rollingFileAppender.encoder = encoder
        rollingFileAppender.rollingPolicy = rollingPolicy
        rollingFileAppender.triggeringPolicy = triggeringPolicy
        // The appender starts last, after its encoder and both policies are attached and already
        // started.
        rollingFileAppender.start()

        val rootLogger =
            LoggerFactory.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME) as ch.qos.logback.classic.Logger
        // The root accepts DEBUG, but log() below drops everything under INFO before it reaches
        // this logger.
        rootLogger.level = Level.DEBUG
        rootLogger.addAppender(rollingFileAppender)

        // print any status messages (warnings, etc) encountered in logback config
        StatusPrinter.print(context)
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Android priorities are VERBOSE 2, DEBUG 3, INFO 4, WARN 5, ERROR 6 and ASSERT 7, so
        // VERBOSE and DEBUG calls return here.
        if (priority < Log.INFO) {
            return
        }

        // A null tag is rendered as the text "null" in front of the message.
        val msg = "$tag: $message"
        // Only ERROR calls pass the throwable on; a throwable given with INFO or WARN is not
        // written.
        if (priority == Log.ERROR && t != null) {
            logger.error(msg, t)
            return
        }

        // ASSERT matches no branch and so is silently not written.
        when (priority) {
            Log.DEBUG -> {
                logger.debug(msg)
            }
            Log.INFO -> {
                logger.info(msg)
            }
            Log.WARN -> {
                logger.warn(msg)
            }
            Log.ERROR -> {
                logger.error(msg)
            }
        }
    }
}
