/*
 * Builds the dialog's content from one inflated layout and switches among password entry, period
 * editor, info text and progress screens. Each show method records a ViewState for the dialog's
 * button handling, leaves one container visible through showOnly, and relabels the positive
 * button. The period is held as an Int where -1 means supervision is off. setPeriod and period
 * convert between that Int and the checkbox plus text field.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.watchdog

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import pl.miberen.logger.R
import pl.miberen.logger.ui.details.dialogs.DialogViewHelper
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setPositiveButton

class WatchdogSupervisionPeriodDialogViewHelper(private val alertDialog: WatchdogSupervisionPeriodDialog) :
    DialogViewHelper(alertDialog) {

    /**
     * These are the container ids the show methods pass to showOnly, one screen each.
     */
    override val contentViews = listOf(
        R.id.info,
        R.id.layout_edit_password,
        R.id.layout_watchdog_supervision_period,
        R.id.progress_layout
    )

    /**
     * Inflated without a parent because init hands it to the dialog as its whole view.
     */
    @SuppressLint("InflateParams")
    override val layout: ViewGroup =
        LayoutInflater.from(context).inflate(R.layout.dialog_nbiot_watchdog_supervision_period, null) as ViewGroup

    /**
     * Set by every show method. Reading it before any of them runs throws, but the dialog calls
     * showProgress as soon as it is shown.
     */
    internal lateinit var state: ViewState

    /**
     * A checked box with "600" yields 600, and an unchecked box yields -1. parseInt throws on
     * empty or non-numeric text, so this is read only after isWatchdogSupervisionPeriodCorrect
     * returned true.
     */
    val period: Int
        get() = if (layout.findViewById<CheckBox>(R.id.watchdog_supervision_enabled).isChecked) {
            Integer.parseInt(
                layout.findViewById<TextInputEditText>(R.id.edit_period).text.toString()
            )
        } else {
            -1
        }

    /**
     * Must run once before the dialog is shown. It wires both buttons to the dialog and hides the
     * period field whenever supervision is unchecked.
     */
    fun init() {
        alertDialog.setView(layout)
        alertDialog.setTitle(R.string.dialog_nbiot_watchdog_supervision_period_title)
        alertDialog.setPositiveButton(
            R.string.all_dialog_next,
            alertDialog::onPositiveButtonClicked
        )
        alertDialog.setNegativeButton(
            R.string.all_dialog_cancel,
            alertDialog::onNegativeButtonClicked
        )
        // Touches outside the dialog do not close it, so an operation in progress is not dropped
        // by accident.
        alertDialog.setCanceledOnTouchOutside(false)
        layout.findViewById<CheckBox>(R.id.watchdog_supervision_enabled)
            .setOnCheckedChangeListener { _: CompoundButton?, checked: Boolean ->
                layout.findViewById<TextInputLayout>(R.id.layout_period).visibility =
                    if (checked) View.VISIBLE else View.GONE
            }
    }

    internal fun showEdit() {
        state = ViewState.EDIT
        showOnly(R.id.layout_watchdog_supervision_period)
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    internal fun showSuccess() {
        state = ViewState.SUCCESS
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text =
            context.getString(R.string.dialog_nbiot_watchdog_supervision_period_set_success)
        // Only OK is left, and in SUCCESS it dismisses the dialog.
        alertDialog.hideNegativeButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    internal fun showInvalidPassword() {
        state = ViewState.INVALID_PASSWORD
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text =
            context.getString(R.string.all_dialog_error_wrong_key)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showSetWatchdogSupervisionPeriodError() {
        state = ViewState.ERROR_SET
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text =
            context.getString(R.string.dialog_nbiot_watchdog_supervision_period_set_error_common)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showGetWatchdogSupervisionPeriodError() {
        state = ViewState.ERROR_GET
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text =
            context.getString(R.string.dialog_nbiot_watchdog_supervision_period_get_error_common)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showPassword() {
        state = ViewState.PASSWORD
        showOnly(R.id.layout_edit_password)
        // Clears the field so each retry starts empty rather than with the rejected password.
        layout.findViewById<EditText>(R.id.sensor_password).setText("")
        layout.findViewById<EditText>(R.id.sensor_password).requestFocus()
        alertDialog.changePositiveButtonText(R.string.all_dialog_next)
    }

    internal fun showProgress() {
        state = ViewState.PROGRESS
        showOnly(R.id.progress_layout)
        // The Next label stays while waiting; the dialog ignores positive clicks in PROGRESS.
        alertDialog.changePositiveButtonText(R.string.all_dialog_next, false)
    }

    /**
     * -1 gives an unchecked box, a hidden field and empty text; 3600 gives a checked box, a
     * visible field and "3600". Visibility is also set directly because the checkbox listener
     * fires only when the checked state changes.
     */
    fun setPeriod(value: Int) {
        layout.findViewById<CheckBox>(R.id.watchdog_supervision_enabled).isChecked = (value != -1)
        layout.findViewById<TextInputLayout>(R.id.layout_period).visibility =
            if (value != -1) View.VISIBLE else View.GONE
        layout.findViewById<TextInputEditText>(R.id.edit_period).setText(if (value == -1) "" else value.toString())
    }

    /**
     * Unchecked passes without reading the text, since period then returns -1. Values from 180 to
     * 5184000 inclusive are accepted and any earlier error is cleared. For example, 179 shows the
     * range error, and "" or "abc" shows the format error.
     */
    internal fun isWatchdogSupervisionPeriodCorrect(): Boolean {
        if (!layout.findViewById<CheckBox>(R.id.watchdog_supervision_enabled).isChecked) {
            return true
        }
        val value = layout.findViewById<TextInputEditText>(R.id.edit_period).text.toString().toIntOrNull()
        return if (value != null && 180 <= value && 5184000 >= value) {
            layout.findViewById<TextInputLayout>(R.id.layout_period).error = null
            true
        } else if (value != null && (180 > value || 5184000 < value)) {
            layout.findViewById<TextInputLayout>(R.id.layout_period).error =
                String.format(
                    context.getString(R.string.dialog_nbiot_watchdog_supervision_period_error_label)
                )
            false
        } else {
            layout.findViewById<TextInputLayout>(R.id.layout_period).error =
                context.getString(R.string.all_invalid_format)
            false
        }
    }

    /**
     * Each value has a branch in the dialog's onPositiveButtonClicked, so a new value needs one
     * there too.
     */
    internal enum class ViewState {
        PASSWORD,
        PROGRESS,
        ERROR_GET,
        INVALID_PASSWORD,
        ERROR_SET,
        EDIT,
        SUCCESS,
    }
}
