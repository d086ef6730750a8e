/*
 * Owns the trigger dialog's layout and button setup, and switches it between six screens. Each
 * show method records a ViewState, makes one of three content views visible and relabels the
 * buttons. The dialog reads that state to decide what the positive button does. One info text view
 * serves the confirm, error, invalid-password and success screens, each with its own message.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.trigger

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import pl.miberen.logger.R
import pl.miberen.logger.ui.details.dialogs.DialogViewHelper
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setPositiveButton

class TriggerTransmissionDialogViewHelper(private val alertDialog: TriggerTransmissionDialog) :
    DialogViewHelper(alertDialog) {

    enum class ViewState { CONFIRM, PASSWORD, PROGRESS, ERROR, INVALID_PASSWORD, SUCCESS }

    /**
     * Inflated with no parent because the dialog hosts it through setView. The suppression
     * silences lint's warning about the null root.
     */
    @SuppressLint("InflateParams")
    override val layout: ViewGroup = LayoutInflater.from(context)
        .inflate(R.layout.dialog_trigger_transmission, null) as ViewGroup

    /**
     * Ids of the views the dialog switches between; every show method passes exactly one of them
     * to showOnly.
     */
    override val contentViews: List<Int> = listOf(
        R.id.info,
        R.id.sensor_password_layout,
        R.id.progress_layout,
    )

    /**
     * Set by every show method; because it is lateinit, reading it before the first of them runs
     * throws.
     */
    internal lateinit var state: ViewState

    /**
     * Wires both buttons to the dialog's handlers and stops touches outside the dialog from
     * cancelling it.
     */
    fun init() {
        alertDialog.setView(layout)
        alertDialog.setTitle(R.string.dialog_trigger_transmission_title)
        alertDialog.setPositiveButton(R.string.all_dialog_next, alertDialog::onPositiveButtonClicked)
        alertDialog.setNegativeButton(R.string.all_dialog_cancel, alertDialog::onNegativeButtonClicked)
        alertDialog.setCanceledOnTouchOutside(false)
    }

    internal fun showConfirm() {
        state = ViewState.CONFIRM
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text =
            context.getString(R.string.dialog_trigger_transmission_confirm)
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    internal fun showError() {
        state = ViewState.ERROR
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text =
            context.getString(R.string.dialog_trigger_transmission_error_common)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showInvalidPassword() {
        state = ViewState.INVALID_PASSWORD
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text =
            context.getString(R.string.all_dialog_error_wrong_key)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    /**
     * Clearing the field means each return here, such as after an invalid password, starts with
     * empty input.
     */
    internal fun showPassword() {
        state = ViewState.PASSWORD
        showOnly(R.id.sensor_password_layout)
        layout.findViewById<EditText>(R.id.sensor_password).setText("")
        layout.findViewById<EditText>(R.id.sensor_password).requestFocus()
        alertDialog.changePositiveButtonText(R.string.all_dialog_next)
    }

    internal fun showProgress() {
        state = ViewState.PROGRESS
        showOnly(R.id.progress_layout)
        alertDialog.changePositiveButtonText(R.string.all_dialog_next, false)
    }

    /**
     * Hiding Cancel leaves only OK, which dismisses the dialog in SUCCESS state.
     */
    internal fun showSuccess() {
        state = ViewState.SUCCESS
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text =
            context.getString(R.string.dialog_trigger_transmission_success_message)
        alertDialog.hideNegativeButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }
}
