/*
 * Builds and drives the set-time dialog's single layout, showing one content view at a time. Each
 * show method records a ViewState, chooses whether the info text, the password field or the
 * progress layout is visible, and sets the positive button text. SetTimeDialog reads that state to
 * decide what its positive button does. init must run before the dialog is shown, because it
 * attaches the layout and wires both buttons.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.time

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import pl.miberen.logger.R
import pl.miberen.logger.ui.details.dialogs.DialogViewHelper
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setPositiveButton

class SetTimeDialogViewHelper(private val alertDialog: SetTimeDialog) : DialogViewHelper(alertDialog) {

    /**
     * The layout is inflated without a parent because the dialog hosts it; init attaches it
     * through setView.
     */
    @SuppressLint("InflateParams")
    override val layout: ViewGroup =
        LayoutInflater.from(context).inflate(R.layout.dialog_nbiot_set_time, null) as ViewGroup

    /**
     * Stays unset until a show method first runs; reading it before then throws.
     */
    internal lateinit var state: ViewState

    override val contentViews = listOf(R.id.info, R.id.sensor_password, R.id.progress_layout)

    fun init() {
        alertDialog.setView(layout)
        alertDialog.setTitle(R.string.dialog_nbiot_set_time_title)
        alertDialog.setPositiveButton(
            id = R.string.all_dialog_next,
            action = { alertDialog.onPositiveButtonClicked() }
        )
        alertDialog.setNegativeButton(
            R.string.all_dialog_cancel,
            { alertDialog.onNegativeButtonClicked() }
        )
        // A stray tap outside the dialog cannot close it partway through.
        alertDialog.setCanceledOnTouchOutside(false)
    }

    internal fun showInvalidPassword() {
        state = ViewState.INVALID_PASSWORD
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info)
            .setText(context.getString(R.string.all_dialog_error_wrong_key))
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showPassword() {
        state = ViewState.PASSWORD
        showOnly(R.id.sensor_password)
        // The field is cleared on each return, so entry after a wrong password starts empty.
        layout.findViewById<EditText>(R.id.sensor_password).setText("")
        layout.findViewById<EditText>(R.id.sensor_password).requestFocus()
        alertDialog.changePositiveButtonText(R.string.all_dialog_next)
    }

    internal fun showProgress() {
        state = ViewState.PROGRESS
        showOnly(R.id.progress_layout)
        alertDialog.changePositiveButtonText(R.string.all_dialog_next, false)
    }

    internal fun showSetTurnoffTimeError() {
        state = ViewState.ERROR_SET
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info)
            .setText(context.getString(R.string.dialog_nbiot_set_time_set_error_common))
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showSuccess() {
        state = ViewState.SUCCESS
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info)
            .setText(context.getString(R.string.dialog_nbiot_set_time_set_success))
        // Once the time is set there is nothing left to cancel, so only OK remains.
        alertDialog.hideNegativeButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    /**
     * In SetTimeDialog's positive button, PASSWORD verifies input, PROGRESS ignores clicks,
     * INVALID_PASSWORD returns to entry, ERROR_SET retries, and SUCCESS closes.
     */
    enum class ViewState {
        PASSWORD,
        PROGRESS,
        INVALID_PASSWORD,
        ERROR_SET,
        SUCCESS
    }
}
