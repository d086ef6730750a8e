/*
 * Drives the transfer-limit dialog through a sequence of screens: password entry, progress, read
 * or write errors, an edit form and a success message. Each show method records a ViewState and
 * passes one of the ids in contentViews to showOnly, then relabels the positive button. init must
 * run first, because it attaches the inflated layout, the buttons and the checkbox listener. The
 * shouldDisplayTransferLimitTimer flag it stores is read later by the configuration getter, the
 * visibility logic and validate. The edit form is read and written through
 * transferLimitConfiguration, and validate is the check that keeps the getter from throwing.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.transfer

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.TransferLimitConfiguration
import pl.miberen.logger.ui.details.dialogs.DialogViewHelper
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setPositiveButton

class NBIoTTransferLimitDialogViewHelper(private val alertDialog: NBIoTTransferLimitDialog) :
    DialogViewHelper(alertDialog) {

    @SuppressLint("InflateParams")
    override val layout: ViewGroup =
        LayoutInflater.from(context).inflate(R.layout.dialog_transfer_limit, null) as ViewGroup
    override val contentViews: List<Int> = listOf(
        R.id.info,
        R.id.password_field,
        R.id.view_dialog_transfer_limit,
        R.id.progress_layout
    )
    /**
     * Set by every show method; reading it before any of them has run throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var state: ViewState
    private var shouldDisplayTransferLimitTimer: Boolean = true
    /**
     * Both button clicks are forwarded to the dialog, so the dialog decides what each click means
     * for the current state.
     */
    fun init(shouldDisplayTransferLimitTimer: Boolean) {
        this.shouldDisplayTransferLimitTimer = shouldDisplayTransferLimitTimer
        alertDialog.setView(layout)
        alertDialog.setTitle(R.string.dialog_transfer_limit_title)
        alertDialog.setPositiveButton(R.string.all_dialog_next) {
            alertDialog.onPositiveButtonClicked()
        }
        alertDialog.setNegativeButton(R.string.all_dialog_cancel) {
            alertDialog.onNegativeButtonClicked()
        }
        alertDialog.setCanceledOnTouchOutside(false)
        // The listener fires only when the checked value actually changes, so the setter below
        // also calls manageFieldsVisibility directly.
        layout.findViewById<CheckBox>(R.id.transfer_limit_enabled)
            .setOnCheckedChangeListener { _, isChecked -> manageFieldsVisibility(isChecked) }
    }

    internal var transferLimitConfiguration: TransferLimitConfiguration
        get() {
            val isEnabled = layout.findViewById<CheckBox>(R.id.transfer_limit_enabled).isChecked
            return if (isEnabled) {
                // toInt throws NumberFormatException on empty or non-numeric text; validate
                // reports such input as a field error instead of throwing.
                val transferLimit =
                    layout.findViewById<TextInputEditText>(R.id.transfer_limit).text.toString()
                        .toInt()
                val transferLimitTimer = when (shouldDisplayTransferLimitTimer) {
                    true -> layout.findViewById<TextInputEditText>(R.id.transfer_limit_timer).text.toString()
                        .toInt()
                    false -> 1500 // default timer value when the timer field is hidden
                }
                TransferLimitConfiguration(transferLimit, transferLimitTimer)
            } else {
                TransferLimitConfiguration.disabled
            }
        }
        set(value) {
            // The equality check against the disabled constant decides between hiding the fields
            // and filling them.
            if (value == TransferLimitConfiguration.disabled) {
                layout.findViewById<CheckBox>(R.id.transfer_limit_enabled).isChecked = false
                manageFieldsVisibility(false)
            } else {
                // Both fields are filled even when the timer field is hidden. This is harmless,
                // because the getter then ignores that field and returns 1500.
                val (transferLimit, tick) = value
                layout.findViewById<TextInputEditText>(R.id.transfer_limit)
                    .setText(transferLimit.toString())
                layout.findViewById<TextInputEditText>(R.id.transfer_limit_timer)
                    .setText(tick.toString())
                // Setting isChecked to a value it already has does not notify the listener. The
                // explicit visibility call below keeps the fields in step with the checkbox either
                // way.
                layout.findViewById<CheckBox>(R.id.transfer_limit_enabled).isChecked = true
                manageFieldsVisibility(true)
            }
        }

    /**
     * The timer field needs both conditions. For example, enabled with the timer flag false shows
     * the limit field and hides the timer field.
     */
    private fun manageFieldsVisibility(transferLimitEnabled: Boolean) {
        layout.findViewById<TextInputLayout>(R.id.transfer_limit_layout).visibility =
            if (transferLimitEnabled) View.VISIBLE else View.GONE
        layout.findViewById<TextInputLayout>(R.id.transfer_limit_timer_layout).visibility =
            if (transferLimitEnabled && shouldDisplayTransferLimitTimer) View.VISIBLE else View.GONE
    }

    internal fun showPassword() {
        state = ViewState.PASSWORD
        showOnly(R.id.password_field)
        // The password field is cleared on every entry into this state, including retries after an
        // invalid key, so old input never carries over.
        layout.findViewById<EditText>(R.id.sensor_password).setText("")
        layout.findViewById<EditText>(R.id.sensor_password).requestFocus()
        alertDialog.changePositiveButtonText(R.string.all_dialog_next)
    }

    internal fun showProgress() {
        state = ViewState.PROGRESS
        showOnly(R.id.progress_layout)
        alertDialog.changePositiveButtonText(R.string.all_dialog_next, false)
    }

    internal fun showGetTransferLimitError() {
        state = ViewState.ERROR_GET
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info)
            .setText(context.getString(R.string.dialog_transfer_limit_get_error_common))
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showInvalidPassword() {
        state = ViewState.INVALID_PASSWORD
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info)
            .setText(context.getString(R.string.all_dialog_error_wrong_key))
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showEdit() {
        state = ViewState.EDIT
        showOnly(R.id.view_dialog_transfer_limit)
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    internal fun showSuccess() {
        state = ViewState.SUCCESS
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info)
            .setText(context.getString(R.string.dialog_transfer_limit_set_success))
        // Only this state hides the negative button, leaving OK as the single way out after a
        // successful save.
        alertDialog.hideNegativeButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    internal fun showSetTransferLimitError() {
        state = ViewState.ERROR_SET
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info)
            .setText(context.getString(R.string.dialog_transfer_limit_set_error_common))
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun validate(): Boolean {
        val transferLimitEnabled =
            layout.findViewById<CheckBox>(R.id.transfer_limit_enabled).isChecked
        // When the limit is disabled, errors left over from an earlier failed attempt are cleared,
        // and the form counts as valid without reading either number.
        if (!transferLimitEnabled) {
            layout.findViewById<TextInputLayout>(R.id.transfer_limit_layout).error = null
            layout.findViewById<TextInputLayout>(R.id.transfer_limit_timer_layout).error = null
            return true
        }

        val transferLimitText = layout.findViewById<TextInputEditText>(R.id.transfer_limit).text
        // toIntOrNull turns empty, non-numeric or out-of-Int text into null. The range check
        // rejects null, so it fails the same way as a bad number.
        val transferLimitValue = transferLimitText?.toString()?.toIntOrNull()
        // until excludes the upper bound, so the accepted range is 1 to 65534. For example, "0"
        // and "65535" both fail, while "65534" passes.
        val transferLimitValid = transferLimitValue in (1 until 65535)

        if (transferLimitValid) {
            layout.findViewById<TextInputLayout>(R.id.transfer_limit_layout).error = null
        } else {
            layout.findViewById<TextInputLayout>(R.id.transfer_limit_layout).error =
                context.getString(R.string.dialog_transfer_limit_set_error_format)
        }

        // Both fields are checked before combining the results, so a user sees the errors on both
        // fields at once rather than one per attempt.
        val transferLimitTimerValid = when (shouldDisplayTransferLimitTimer) {
            true -> {
                val transferLimitTimerText =
                    layout.findViewById<TextInputEditText>(R.id.transfer_limit_timer).text
                val transferLimitTimerValue = transferLimitTimerText?.toString()?.toIntOrNull()
                val timerValid = transferLimitTimerValue in (1 until 65535)
                if (timerValid) {
                    layout.findViewById<TextInputLayout>(R.id.transfer_limit_timer_layout).error = null
                } else {
                    layout.findViewById<TextInputLayout>(R.id.transfer_limit_timer_layout).error =
                        context.getString(R.string.dialog_transfer_limit_set_error_format)
                }
                timerValid
            }

            // A hidden timer field is not validated, because the getter substitutes its fixed
            // default.
            false -> true
        }

        return transferLimitValid && transferLimitTimerValid
    }

    /**
     * Each value is assigned by exactly one show method, so state always names the screen that was
     * shown last.
     */
    enum class ViewState {
        PASSWORD,
        PROGRESS,
        ERROR_GET,
        INVALID_PASSWORD,
        ERROR_SET,
        EDIT,
        SUCCESS
    }
}
