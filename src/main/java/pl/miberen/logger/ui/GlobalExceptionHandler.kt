/*
 * Shows a long toast for the two exceptions the app recognises, an unsupported command or a busy
 * device, and then handle returns true. Any other throwable shows nothing and returns false, so
 * the caller must deal with it.
 */
package pl.miberen.logger.ui

import android.content.Context
import android.widget.Toast
import javax.inject.Inject
import pl.miberen.logger.R
import pl.miberen.logger.domain.UnsupportedCommandException
import pl.miberen.sdk.exceptions.DeviceIsBusyException

class GlobalExceptionHandler @Inject constructor(private val context: Context) {
    fun handle(throwable: Throwable): Boolean {
        when (throwable) {
            is UnsupportedCommandException -> {
                Toast.makeText(context, R.string.toast_feature_not_supported, Toast.LENGTH_LONG)
                    .show()
            }
            is DeviceIsBusyException -> {
                Toast.makeText(context, R.string.toast_device_is_busy, Toast.LENGTH_LONG)
                    .show()
            }
            else -> {
                return false
            }
        }
        return true
    }
}
