/*
 * Builds the PLMN dialog's views and switches between them, keeping a state that tells the dialog
 * what its positive button does next. Each show method sets that state, shows one of the content
 * views and relabels the positive button. The dialog reads the state in its click handler. The
 * code property maps the auto-selection checkbox and the number field to one Int, using -1 for
 * automatic selection.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.network.plmn

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import pl.miberen.logger.R
import pl.miberen.logger.ui.details.dialogs.DialogViewHelper
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setPositiveButton

class PlmnDialogViewHelper(private val alertDialog: PlmnDialog) : DialogViewHelper(alertDialog) {

    enum class ViewState {
        PASSWORD, PROGRESS, ERROR_GET, INVALID_PASSWORD, ERROR_SET, EDIT, SUCCESS
    }

    /**
     * This is lateinit, so reading it before any show method has run throws. The dialog sets it to
     * PROGRESS as soon as it is shown.
     */
    internal lateinit var state: ViewState

    @SuppressLint("InflateParams")
    override val layout = LayoutInflater.from(context).inflate(R.layout.dialog_nbiot_plmn, null) as ViewGroup

    /**
     * These are the views among which the show methods pick one to display.
     */
    override val contentViews = listOf(
            R.id.info,
            R.id.layout_sensor_password,
            R.id.layout_plmn_configuration,
            R.id.progress_layout
    )

    // -1 stands for automatic PLMN selection
    var code: Int
        set(value) {
            // Setting -1 ticks the checkbox and leaves the number field as it was. For example,
            // setting 26001 unticks the checkbox and writes "26001" into the field.
            if (value == -1) {
                layout.findViewById<AppCompatCheckBox>(R.id.checkbox_auto_plmn).isChecked = true
            } else {
                layout.findViewById<AppCompatCheckBox>(R.id.checkbox_auto_plmn).isChecked = false
                layout.findViewById<TextInputEditText>(R.id.edit_plmn).setText(value.toString())
            }
        }
        get() = if (layout.findViewById<AppCompatCheckBox>(R.id.checkbox_auto_plmn).isChecked) {
            -1
        } else {
            // The field is read only when auto selection is unchecked, which is the case that
            // isCodeCorrect checks first.
            layout.findViewById<TextInputEditText>(R.id.edit_plmn).text.toString().toInt()
        }

    fun init() {
        alertDialog.apply {
            setView(layout)
            setTitle(R.string.dialog_nbiot_plmn_title)
            setPositiveButton(R.string.all_dialog_next) { alertDialog.onPositiveButtonClicked() }
            setNegativeButton(R.string.all_dialog_cancel) { alertDialog.onNegativeButtonClicked() }
            // A tap outside the dialog does not close it, so it closes only through its buttons or
            // by other means of dismissal.
            setCanceledOnTouchOutside(false)

            // The field's layout is hidden while auto is checked, matching the code getter, which
            // then returns -1 without reading the field.
            layout.findViewById<AppCompatCheckBox>(R.id.checkbox_auto_plmn).setOnCheckedChangeListener { _, isChecked ->
                (layout.findViewById(R.id.layout_plmn) as TextInputLayout).visibility = if (isChecked) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * With auto checked, validation passes whatever the field holds. Otherwise the field must
     * parse to a positive Int: "23" passes, while "0", "-5", "" or a number too large for Int
     * fails and shows the format error.
     */
    internal fun isCodeCorrect() = layout.findViewById<TextInputEditText>(R.id.edit_plmn).text.toString().toIntOrNull().let { code ->
        if (layout.findViewById<AppCompatCheckBox>(R.id.checkbox_auto_plmn).isChecked) {
            (layout.findViewById(R.id.layout_plmn) as TextInputLayout).error = null
            true
        } else if (code?.let { it > 0 } == true) {
            (layout.findViewById(R.id.layout_plmn) as TextInputLayout).error = null
            true
        } else {
            (layout.findViewById(R.id.layout_plmn) as TextInputLayout).error = context.getString(R.string.all_invalid_format)
            false
        }
    }

    internal fun showEdit() {
        state = ViewState.EDIT
        showOnly(R.id.layout_plmn_configuration)
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    internal fun showGetPlmnError() {
        state = ViewState.ERROR_GET
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = context.getString(R.string.dialog_nbiot_plmn_get_error_common)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showInvalidPassword() {
        state = ViewState.INVALID_PASSWORD
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = context.getString(R.string.all_dialog_error_wrong_key)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showPassword() {
        state = ViewState.PASSWORD
        showOnly(R.id.layout_sensor_password)
        // The field is cleared so that a retry after a wrong password starts empty.
        layout.findViewById<EditText>(R.id.sensor_password).setText("")
        layout.findViewById<EditText>(R.id.sensor_password).requestFocus()
        alertDialog.changePositiveButtonText(R.string.all_dialog_next)
    }

    internal fun showProgress() {
        state = ViewState.PROGRESS
        showOnly(R.id.progress_layout)
        alertDialog.changePositiveButtonText(R.string.all_dialog_next, false)
    }

    internal fun showSetPlmnError() {
        state = ViewState.ERROR_SET
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = context.getString(R.string.dialog_nbiot_plmn_set_error_common)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showSuccess() {
        state = ViewState.SUCCESS
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = context.getString(R.string.dialog_nbiot_plmn_set_success)
        // Only the OK button is left, and in the SUCCESS state it dismisses the dialog.
        alertDialog.hideNegativeButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }
}
