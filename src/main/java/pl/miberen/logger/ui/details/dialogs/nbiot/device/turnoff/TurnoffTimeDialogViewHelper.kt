/*
 * Drives the view of a dialog that reads and sets a device's turn-off time behind a password. init
 * inflates nothing itself but attaches the inflated layout, wires the buttons to
 * TurnoffTimeDialog's handlers and links the "never" checkbox to the input's visibility. Each show
 * method records a ViewState, reveals one content pane through showOnly and relabels the positive
 * button. The time property converts between the form and an Int where -1 means never, and
 * isTurnoffTimeCorrect checks the field and writes any error into it.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.turnoff

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import pl.miberen.logger.R
import pl.miberen.logger.ui.details.dialogs.DialogViewHelper
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setPositiveButton

class TurnoffTimeDialogViewHelper(private val alertDialog: TurnoffTimeDialog) : DialogViewHelper(alertDialog) {

    /**
     * Each show method sets exactly one of these, so state tells the dialog which screen the
     * positive button is acting on.
     */
    enum class ViewState {
        PASSWORD, PROGRESS, ERROR_GET, INVALID_PASSWORD, ERROR_SET, EDIT, SUCCESS
    }

    @SuppressLint("InflateParams")
    override val layout = LayoutInflater.from(context).inflate(R.layout.dialog_nbiot_turnoff, null) as ViewGroup
    /**
     * Ids of the switchable panes; every show method passes one of them to showOnly.
     */
    override val contentViews = listOf(R.id.info, R.id.layout_password, R.id.layout_turnoff_configuration, R.id.progress_layout)

    /**
     * Reading this before any show method has run throws UninitializedPropertyAccessException.
     */
    internal lateinit var state: ViewState

    fun init() {
        alertDialog.setView(layout)
        alertDialog.setTitle(R.string.dialog_nbiot_turnoff_title)
        alertDialog.setPositiveButton(R.string.all_dialog_next, alertDialog::onPositiveButtonClicked)
        alertDialog.setNegativeButton(R.string.all_dialog_cancel, alertDialog::onNegativeButtonClicked)
        // Touching outside does not dismiss the dialog, so it closes only through its buttons or
        // other dialog code.
        alertDialog.setCanceledOnTouchOutside(false)

        // Hides the number input while "never" is checked; the typed value is kept and reappears
        // when unchecked.
        layout.findViewById<AppCompatCheckBox>(R.id.checkbox_never).setOnCheckedChangeListener { _, isChecked ->
            layout.findViewById<LinearLayout>(R.id.layout_turnoff).visibility = if (isChecked) View.GONE else View.VISIBLE
        }
    }

    // -1 means the device never turns off
    var time: Int
        get() {
            // The checkbox takes priority over the field. toInt throws NumberFormatException on
            // empty or non-numeric text, so run isTurnoffTimeCorrect first.
            return if (layout.findViewById<AppCompatCheckBox>(R.id.checkbox_never).isChecked) -1
            else layout.findViewById<TextInputEditText>(R.id.edit_turnoff).text.toString().toInt()
        }
        set(value) {
            if (value == -1) {
                layout.findViewById<AppCompatCheckBox>(R.id.checkbox_never).isChecked = true
            } else {
                // Unchecking also fires the listener from init, which makes the input visible
                // again.
                layout.findViewById<AppCompatCheckBox>(R.id.checkbox_never).isChecked = false
                layout.findViewById<TextInputEditText>(R.id.edit_turnoff).setText(value.toString())
            }
        }

    internal val isTurnoffTimeCorrect: Boolean
        get() {
            // toIntOrNull gives null for empty or non-numeric text, which falls through to the ?:
            // run branch below.
            val turnoffTime = layout.findViewById<AppCompatEditText>(R.id.edit_turnoff).text.toString().toIntOrNull()

            // Every branch either clears or sets the error, so the field always shows the result
            // of the latest check.
            return when {
                layout.findViewById<AppCompatCheckBox>(R.id.checkbox_never).isChecked -> {
                    layout.findViewById<TextInputLayout>(R.id.layout_turnoff).error = null
                    true
                }
                else -> turnoffTime?.let {
                    when {
                        // For example, 300 passes, 299 fails with the too-low message filled with
                        // 300, and -5 fails as an invalid format.
                        it >= 300 -> {
                            layout.findViewById<TextInputLayout>(R.id.layout_turnoff).error = null
                            true
                        }
                        it >= 0 -> {
                            layout.findViewById<TextInputLayout>(R.id.layout_turnoff).error = String.format(context.getString(R.string.dialog_nbiot_turnoff_error_label_too_low_value), 300)
                            false
                        }
                        else -> {
                            layout.findViewById<TextInputLayout>(R.id.layout_turnoff).error = context.getString(R.string.all_invalid_format)
                            false
                        }
                    }
                } ?: run {
                    layout.findViewById<TextInputLayout>(R.id.layout_turnoff).error = context.getString(R.string.all_invalid_format)
                    false
                }
            }
        }

    internal fun showProgress() {
        state = ViewState.PROGRESS
        showOnly(R.id.progress_layout)
        alertDialog.changePositiveButtonText(R.string.all_dialog_next, false)
    }

    internal fun showPassword() {
        state = ViewState.PASSWORD
        showOnly(R.id.layout_password)
        // Clears any earlier entry so a retry after a wrong password starts from an empty field.
        layout.findViewById<EditText>(R.id.sensor_password).setText("")
        layout.findViewById<EditText>(R.id.sensor_password).requestFocus()
        alertDialog.changePositiveButtonText(R.string.all_dialog_next)
    }

    internal fun showGetTurnoffTimeError() {
        state = ViewState.ERROR_GET
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = context.getString(R.string.dialog_nbiot_turnoff_get_error_common)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showSetTurnoffTimeError() {
        state = ViewState.ERROR_SET
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = context.getString(R.string.dialog_nbiot_turnoff_set_error_common)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showInvalidPassword() {
        state = ViewState.INVALID_PASSWORD
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = context.getString(R.string.all_dialog_error_wrong_key)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showSuccess() {
        state = ViewState.SUCCESS
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = context.getString(R.string.dialog_nbiot_turnoff_set_success)
        // After success the negative button is hidden, leaving OK as the only action.
        alertDialog.hideNegativeButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    internal fun showEdit() {
        state = ViewState.EDIT
        showOnly(R.id.layout_turnoff_configuration)
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }


}
