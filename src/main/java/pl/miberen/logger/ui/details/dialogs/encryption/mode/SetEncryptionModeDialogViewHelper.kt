/*
 * Builds the encryption dialog's content and switches between its screens. One inflated layout
 * holds four content areas, and each show method displays one of them while recording the matching
 * ViewState, which the dialog reads on positive clicks. Each state also sets the positive button
 * text to Next, Retry or OK. The two form states clear their field and take focus.
 */
package pl.miberen.logger.ui.details.dialogs.encryption.mode

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import kotlinx.android.synthetic.main.dialog_switch_encryption.view.*

import pl.miberen.logger.R
import pl.miberen.logger.ui.details.dialogs.DialogViewHelper
import pl.miberen.logger.ui.details.dialogs.encryption.mode.SetEncryptionModeDialogViewHelper.ViewState.*
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setPositiveButton
import pl.miberen.logger.utils.showKeyboard

class SetEncryptionModeDialogViewHelper(private val alertDialog: SetEncryptionModeDialog) : DialogViewHelper(alertDialog) {

    /**
     * Inflated without a parent because the dialog hosts it through setView, which is why the lint
     * warning is suppressed.
     */
    @SuppressLint("InflateParams")
    override val layout: ViewGroup = LayoutInflater.from(context).inflate(R.layout.dialog_switch_encryption, null) as ViewGroup

    override val contentViews: List<Int> = listOf(R.id.key_form, R.id.password_form, R.id.progress_layout, R.id.info)

    /**
     * Set only by the show methods. Reading it before any of them runs throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var state: ViewState

    internal fun init() {
        alertDialog.setView(layout)

        alertDialog.setPositiveButton(R.string.all_dialog_next) { alertDialog.onPositiveButtonClicked() }
        alertDialog.setNegativeButton(R.string.all_dialog_cancel) { alertDialog.onNegativeButtonClicked() }
        // Taps outside the dialog do not close it.
        alertDialog.setCanceledOnTouchOutside(false)
    }

    internal fun showEncryptionKeyForm() {
        state = KEY
        showOnly(R.id.key_form)
        alertDialog.changePositiveButtonText(R.string.all_dialog_next)
        layout.sensor_encryption_key.setText("")
        layout.sensor_encryption_key.requestFocus()
        // Only the key form opens the keyboard; the password form just requests focus.
        context.showKeyboard()
    }

    internal fun showPasswordForm() {
        state = PASSWORD
        showOnly(R.id.password_form)
        alertDialog.changePositiveButtonText(R.string.all_dialog_next)
        layout.sensor_password.setText("")
        layout.sensor_password.requestFocus()
    }

    internal fun showProgress() {
        state = PROGRESS
        showOnly(R.id.progress_layout)
        alertDialog.changePositiveButtonText(R.string.all_dialog_next, false)
    }

    internal fun showError(isTurningOffEncryption: Boolean) {
        state = ERROR
        showOnly(R.id.info)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
        val info = if (isTurningOffEncryption) R.string.dialog_turn_off_encryption_error_common else R.string.dialog_turn_on_encryption_error_common
        layout.info.setText(context.getString(info))
    }

    internal fun showInvalidPassword() {
        state = INVALID_PASSWORD
        showOnly(R.id.info)
        layout.info.setText(context.getString(R.string.all_dialog_error_wrong_key))
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showSuccess(isTurningOffEncryption: Boolean) {
        state = SUCCESS
        showOnly(R.id.info)
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
        // With Cancel hidden, OK is the only button left, and in this state it makes the dialog
        // save and close.
        alertDialog.hideNegativeButton()
        val info = if (isTurningOffEncryption) R.string.dialog_turn_off_encryption_success_message else R.string.dialog_turn_on_encryption_success_message
        layout.info.setText(context.getString(info))
    }


    /**
     * KEY and PASSWORD are input forms, and PROGRESS waits on the presenter. ERROR,
     * INVALID_PASSWORD and SUCCESS share the info view, each with its own message.
     */
    enum class ViewState {
        KEY, PASSWORD, PROGRESS, ERROR, INVALID_PASSWORD, SUCCESS
    }
}
