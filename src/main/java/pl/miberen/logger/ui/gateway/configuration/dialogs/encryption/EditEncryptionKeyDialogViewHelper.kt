/*
 * Builds and switches the content of the encryption-key dialog, keeping the current panel in
 * state, which the dialog reads to decide what a positive-button press does. init must run before
 * the dialog is shown, since it attaches the inflated layout, the buttons and the starting key.
 * Each show method sets state, picks one panel through showOnly and relabels the positive button.
 * The checks read the typed text straight from the layout and report problems by toast or by a
 * field error.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.encryption

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import pl.miberen.logger.R
import pl.miberen.logger.ui.details.dialogs.DialogViewHelper
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setPositiveButton
import pl.miberen.logger.utils.toast

@SuppressLint("InflateParams")
class EditEncryptionKeyDialogViewHelper(
    private val alertDialog: EditEncryptionKeyDialog
) : DialogViewHelper(alertDialog) {

    /**
     * Unset until the first show method runs; the dialog sets EDIT from its show listener, so
     * reading this earlier throws.
     */
    internal lateinit var state: ViewState

    override val layout: ViewGroup =
        LayoutInflater.from(context)
            .inflate(R.layout.dialog_gateway_encryption_key, null) as ViewGroup

    /**
     * The panels that showOnly toggles; each show method names one of them.
     */
    override val contentViews = listOf(
        R.id.layout_gateway_edit_encryption_key,
        R.id.info,
        R.id.layout_gateway_enter_password,
        R.id.progress_layout
    )

    // An empty key is accepted; a blank one or "-" is not.
    fun checkEncryptionKey(): Boolean {
        val newEncryptionKey = getNewEncryptionKey()
        if ((newEncryptionKey.isNotEmpty() && newEncryptionKey.all { it.isWhitespace() }) || newEncryptionKey == "-") {
            context.toast(R.string.all_invalid_format)
        } else if (newEncryptionKey.isNotEmpty() && alertDialog.keys.contains(newEncryptionKey)) {
            // Reached when the key is already anywhere in the list, including the slot being
            // edited, so resubmitting the current key unchanged is refused; empty keys skip this
            // check.
            context.toast(R.string.dialog_gateway_encryption_key_already_used)
        } else {
            return true
        }
        return false
    }

    fun checkPassword(): Boolean {
        var result = true
        // Only emptiness is checked; any non-empty text, including spaces, passes and clears an
        // earlier error.
        if (getGatewayPassword().isEmpty()) {
            layout.findViewById<TextInputLayout>(R.id.layout_gateway_password)
                .error = context.getString(R.string.all_invalid_format)
            result = false
        } else {
            layout.findViewById<TextInputLayout>(R.id.layout_gateway_password)
                .error = null
        }
        return result
    }

    fun getGatewayPassword() =
        layout.findViewById<TextInputEditText>(R.id.edit_gateway_password)
            .text
            .toString()

    fun getNewEncryptionKey() =
        layout.findViewById<EditText>(R.id.sensor_encryption_key)
            .text
            .toString()

    fun init(currentKey: String) {
        alertDialog.setView(layout)
        alertDialog.setTitle(R.string.dialog_gateway_encryption_key_title)
        alertDialog.setPositiveButton(R.string.all_dialog_ok) {
            alertDialog.onPositiveButtonClicked()
        }
        alertDialog.setNegativeButton(R.string.all_dialog_cancel) {
            alertDialog.onNegativeButtonClicked()
        }
        alertDialog.setCanceledOnTouchOutside(false)
        layout.findViewById<EditText>(R.id.sensor_encryption_key).setText(currentKey)
    }

    fun showEditView() {
        state = ViewState.EDIT
        showOnly(R.id.layout_gateway_edit_encryption_key)
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    fun showProgressView() {
        state = ViewState.PROGRESS
        showOnly(R.id.progress_layout)
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok, false)
    }

    fun showSuccessView() {
        state = ViewState.SUCCESS
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text =
            context.getString(R.string.dialog_gateway_encryption_key_success_message)
        // With cancel hidden, the positive button is the only one left, and pressing it reports
        // the key to the listener.
        alertDialog.hideNegativeButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    fun showInvalidPassword() {
        state = ViewState.INVALID_PASSWORD
        showOnly(R.id.layout_gateway_enter_password)
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    fun showErrorView() {
        state = ViewState.ERROR
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text =
            context.getString(R.string.dialog_gateway_encryption_key_error_message)
        // The same button now resends, because the dialog maps ERROR to a new edit attempt.
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    enum class ViewState {
        EDIT, PROGRESS, SUCCESS, INVALID_PASSWORD, ERROR
    }
}
