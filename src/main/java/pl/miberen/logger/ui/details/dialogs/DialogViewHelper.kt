/*
 * Base for dialog helpers that read and write the encryption key and sensor password fields of a
 * subclass's layout and switch which of its content sections is visible. Subclasses provide the
 * layout and the list of section IDs. Each field accessor finds its EditText in that layout by ID
 * on every call and does not cache it, so reads always reflect what is currently typed.
 */
package pl.miberen.logger.ui.details.dialogs

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.annotation.IdRes
import pl.miberen.logger.R
import pl.miberen.logger.di.base.MiberenAlertDialog
import pl.miberen.logger.utils.hideKeyboard

abstract class DialogViewHelper(alertDialog: MiberenAlertDialog) {
    /**
     * Taken from the dialog; used here to hide the keyboard and by subclasses for inflation and
     * strings.
     */
    protected val context: Context = alertDialog.context

    internal val encryptionKey: String
        get() {
            val keyEditText = layout.findViewById<EditText>(R.id.sensor_encryption_key)

            return keyEditText.text.toString()
        }

    /**
     * The setter writes into the same field the getter reads, so a value that is set can be read
     * back until the user edits it.
     */
    internal var sensorPassword: String
        get() {
            val keyEditText = layout.findViewById<EditText>(R.id.sensor_password)

            return keyEditText.text.toString()
        }
        set(pass) {
            layout.findViewById<EditText>(R.id.sensor_password).setText(pass)
        }

    abstract val layout: View

    /**
     * Section IDs that showOnly toggles; any view not listed here is left alone by it.
     */
    abstract val contentViews: List<Int>

    internal fun hideKeyboard() {
        context.hideKeyboard(layout)
    }

    // Makes the given content view visible and hides the remaining ones
    protected fun showOnly(@IdRes viewId: Int) {
        // Example: with info, password and progress listed, showOnly(progress) leaves progress
        // VISIBLE and sets the other two GONE; an ID not in the list hides all three.
        contentViews
            .map { layout.findViewById<View>(it) }
            .forEach { view -> view.visibility = if (view.id == viewId) View.VISIBLE else View.GONE }
    }

    /**
     * Only emptiness is checked, so a one-character key passes.
     */
    internal val isEncryptionKeyFormatCorrect: Boolean
        get() {
            return encryptionKey.isNotEmpty()
        }

    /**
     * Only the length is checked: "1234" passes, while "123" and "12345" fail.
     */
    internal fun isSensorPasswordFormatCorrect(): Boolean {
            return sensorPassword.length == 4
        }

    internal fun setEncryptionKey(key: String) {
        layout.findViewById<EditText>(R.id.sensor_encryption_key).setText(key)
    }
}
