/*
 * Builds the reset dialog's view and records which of five states it is in. Each show method sets
 * the state, reveals one of three sections through showOnly and relabels the positive button. This
 * lets the dialog's click handler branch on state. init must run first, because it attaches the
 * layout and wires both buttons back to the dialog.
 */
package pl.miberen.logger.ui.details.dialogs.battery.reset

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import pl.miberen.logger.R
import pl.miberen.logger.ui.details.dialogs.DialogViewHelper
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setPositiveButton

class ResetBatteryStatisticsDialogViewHelper(private val alertDialog: ResetBatteryStatisticsDialog) : DialogViewHelper(alertDialog) {
    /**
     * Inflated with no parent because the view is handed to the dialog through setView.
     */
    @SuppressLint("InflateParams")
    override val layout = LayoutInflater.from(context).inflate(R.layout.dialog_battery_statistics_reset, null) as ViewGroup
    /**
     * Reading this before any show method has run throws, because it is lateinit.
     */
    internal lateinit var state: ViewState
    /**
     * The info text serves the invalid password, success and error states, each with its own
     * message.
     */
    override val contentViews = listOf(R.id.info, R.id.sensor_password_layout, R.id.progress_layout)

    fun init() {
        alertDialog.setView(layout)
        alertDialog.setTitle(R.string.dialog_battery_statistics_reset_title)
        alertDialog.setPositiveButton(R.string.all_dialog_next, alertDialog::onPositiveButtonClicked)
        alertDialog.setNegativeButton(R.string.all_dialog_cancel, alertDialog::onNegativeButtonClicked)
        // Touching outside the dialog does not cancel it.
        alertDialog.setCanceledOnTouchOutside(false)
    }

    internal fun showPassword() {
        state = ViewState.PASSWORD
        showOnly(R.id.sensor_password_layout)
        // Clears the field so that a retry after an invalid password starts empty.
        layout.findViewById<EditText>(R.id.sensor_password).setText("")
        layout.findViewById<EditText>(R.id.sensor_password).requestFocus()
        alertDialog.changePositiveButtonText(R.string.all_dialog_next)
    }

    internal fun showProgress() {
        state = ViewState.PROGRESS
        showOnly(R.id.progress_layout)
        alertDialog.changePositiveButtonText(R.string.all_dialog_next, false)
    }

    internal fun showInvalidPassword() {
        state = ViewState.INVALID_PASSWORD
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = context.getString(R.string.all_dialog_error_wrong_key)
        // Retry here returns to password entry rather than resending the request.
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showSuccess() {
        state = ViewState.SUCCESS
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = context.getString(R.string.dialog_battery_statistics_reset_set_success)
        // Only the OK button remains, and in this state it dismisses the dialog.
        alertDialog.hideNegativeButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    internal fun showError() {
        state = ViewState.ERROR
        showOnly(R.id.info)
        // showError leaves the password field unchanged, so a retry resends the same password.
        layout.findViewById<TextView>(R.id.info).text = context.getString(R.string.dialog_battery_statistics_reset_set_error_common)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    enum class ViewState {
        PASSWORD,
        PROGRESS,
        INVALID_PASSWORD,
        ERROR,
        SUCCESS
    }
}
