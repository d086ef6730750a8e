/*
 * Sends Timber log calls at INFO level and above to Firebase Crashlytics as log lines, and records
 * an exception for every ERROR call. When the caller passes no tag, a tag is built from the class
 * of a fixed stack frame: anonymous-class suffixes are removed and the package name is dropped.
 */
package pl.miberen.logger.utils

import android.os.Build
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import java.util.regex.Pattern

class CrashlyticsTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // VERBOSE and DEBUG calls are dropped, because their priority constants are lower than
        // INFO.
        if (priority < MIN_LEVEL) return
        val stack = Throwable().stackTrace
        // Frame 5 of a freshly created stack is taken as the calling code. If the stack is shorter
        // than that, the tag falls back to empty.
        val stackTag = if (stack.size > CALL_STACK_INDEX) {
            createStackElementTag(stack[CALL_STACK_INDEX])
        } else {
            ""
        }
        // Each line reads like "E/MainActivity: message". A priority missing from the letter map
        // prints '?' instead.
        FirebaseCrashlytics.getInstance().log(
            "${priorityLetters[priority] ?: '?'}/${tag ?: stackTag}: $message"
        )

        // An ERROR with no throwable still records a RuntimeException carrying the message, so
        // every error call produces a recorded exception.
        if (priority == Log.ERROR && t != null) {
            FirebaseCrashlytics.getInstance().recordException(t)
        } else if (priority == Log.ERROR) {
            FirebaseCrashlytics.getInstance().recordException(RuntimeException(message))
        }
    }

    private fun createStackElementTag(element: StackTraceElement): String {
        var tag: String = element.className
        val m = ANONYMOUS_CLASS.matcher(tag)
        // For example, "a.b.Foo$1$2" becomes "a.b.Foo", and the next step turns it into "Foo".
        if (m.find()) tag = m.replaceAll("")
        tag = tag.substring(tag.lastIndexOf('.') + 1)
        // Below Android N, a tag longer than 23 characters is cut to its first 23 characters.
        if (tag.length > MAX_TAG_LENGTH && Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            tag = tag.substring(0, MAX_TAG_LENGTH)
        return tag
    }

    companion object {

        private const val MIN_LEVEL = Log.INFO

        private const val CALL_STACK_INDEX = 5
        private const val MAX_TAG_LENGTH = 23

        private val ANONYMOUS_CLASS: Pattern = Pattern.compile("(\\$\\d+)+$")

        private val priorityLetters: Map<Int, String> = mapOf(
            Log.VERBOSE to "V",
            Log.DEBUG to "D",
            Log.INFO to "I",
            Log.WARN to "W",
            Log.ERROR to "E",
            Log.ASSERT to "A"
        )
    }

}
