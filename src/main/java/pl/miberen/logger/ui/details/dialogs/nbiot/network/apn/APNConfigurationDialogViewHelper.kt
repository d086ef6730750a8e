/*
 * Runs the APN configuration dialog's content: a radio group picks an automatic or a manual APN, a
 * text field holds the manual name, and separate panes show password entry, progress or an info
 * message. init attaches the inflated layout and binds the dialog buttons to the dialog's own
 * handlers. Each show method then makes one pane visible through showOnly, relabels the positive
 * button and records a ViewState in state. Data moves in and out as APNConfiguration values:
 * setAPNConfiguration fills the controls from one, createAPNConfiguration builds one back, and
 * isDataFormatCorrect validates the manual field.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.network.apn

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.APNConfiguration
import pl.miberen.logger.domain.model.AutomaticAPNConfiguration
import pl.miberen.logger.domain.model.ManualAPNConfiguration
import pl.miberen.logger.ui.details.dialogs.DialogViewHelper
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setPositiveButton

class APNConfigurationDialogViewHelper(private val alertDialog: APNConfigurationDialog) : DialogViewHelper(alertDialog) {

    /**
     * The layout is inflated with a null parent, so the lint warning is suppressed; init attaches
     * it with setView.
     */
    @SuppressLint("InflateParams")
    override val layout = LayoutInflater.from(context).inflate(R.layout.dialog_apn_configuration, null) as ViewGroup

    /**
     * These are the pane IDs that the show methods pass to showOnly.
     */
    override val contentViews = listOf(
        R.id.info,
        R.id.sensor_password_layout,
        R.id.progress_layout,
        R.id.view_dialog_apn_configuration
    )

    /**
     * Reading this before any show method has run throws UninitializedPropertyAccessException.
     */
    internal lateinit var state: ViewState

    /**
     * Tapping outside the dialog will not dismiss it, so it only closes through its buttons.
     */
    fun init() {
        alertDialog.setView(layout)
        alertDialog.setTitle(R.string.dialog_apn_configuration_title)
        setPositiveButton(
            alertDialog,
            R.string.all_dialog_next,
            alertDialog::onPositiveButtonClicked
        )
        setNegativeButton(
            alertDialog,
            R.string.all_dialog_cancel,
            alertDialog::onNegativeButtonClicked
        )
        alertDialog.setCanceledOnTouchOutside(false)
    }

    /**
     * The when has no else branch, so any other subtype leaves the controls unchanged. The
     * automatic branch leaves earlier text in the APN field.
     */
    fun setAPNConfiguration(apnConfiguration: APNConfiguration) {
        when (apnConfiguration) {
            is AutomaticAPNConfiguration -> {
                layout.findViewById<RadioButton>(R.id.automatic_apn).isChecked = true
            }

            is ManualAPNConfiguration -> {
                layout.findViewById<RadioButton>(R.id.manual_apn).isChecked = true
                layout.findViewById<TextInputEditText>(R.id.edit_apn).setText(apnConfiguration.apn)
            }
        }
    }

    /**
     * Any selection other than AUTOMATIC counts as manual, including no selection
     * (checkedRadioButtonId of -1). In that case the field text is returned even when it is empty.
     */
    fun getApn(): String? = if (layout.findViewById<RadioGroup>(R.id.radio_group).checkedRadioButtonId != AUTOMATIC) {
        layout.findViewById<TextInputEditText>(R.id.edit_apn).text.toString()
    } else {
        null
    }

    /**
     * This is the inverse of getApn: null selects automatic and clears the field, so a later
     * switch to manual starts empty.
     */
    fun setApn(value: String?) = if (value == null) {
        layout.findViewById<RadioButton>(R.id.automatic_apn).isChecked = true
        layout.findViewById<TextInputEditText>(R.id.edit_apn).setText("")
    } else {
        layout.findViewById<RadioButton>(R.id.manual_apn).isChecked = true
        layout.findViewById<TextInputEditText>(R.id.edit_apn).setText(value)
    }

    /**
     * This follows the same rule as getApn, so no checked button still yields a
     * ManualAPNConfiguration. The text is not validated here.
     */
    fun createAPNConfiguration(): APNConfiguration =
        if (layout.findViewById<RadioGroup>(R.id.radio_group).checkedRadioButtonId != AUTOMATIC) {
            ManualAPNConfiguration(layout.findViewById<TextInputEditText>(R.id.edit_apn).text.toString())
        } else {
            AutomaticAPNConfiguration()
        }

    /**
     * The field is cleared and focused so that each visit asks for a freshly typed password.
     */
    internal fun showPassword() {
        state = ViewState.PASSWORD
        showOnly(R.id.sensor_password_layout)
        layout.findViewById<EditText>(R.id.sensor_password).setText("")
        layout.findViewById<EditText>(R.id.sensor_password).requestFocus()
        alertDialog.changePositiveButtonText(R.string.all_dialog_next)
    }

    internal fun showEditConfiguration() {
        state = ViewState.EDIT
        showOnly(R.id.view_dialog_apn_configuration)
        alertDialog.changePositiveButtonText(R.string.all_dialog_next)
    }

    internal fun showProgress() {
        state = ViewState.PROGRESS
        showOnly(R.id.progress_layout)
        alertDialog.changePositiveButtonText(R.string.all_dialog_next, false)
    }

    /**
     * The three error panes reuse the info TextView and relabel the positive button as Retry. They
     * differ only in their message and the recorded state.
     */
    internal fun showError() {
        state = ViewState.ERROR
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text =
            (context.getString(R.string.dialog_apn_configuration_error_common))
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showFetchingError() {
        state = ViewState.FETCHING_ERROR
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text =
            (context.getString(R.string.dialog_apn_configuration_error_fetching))
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showInvalidPassword() {
        state = ViewState.INVALID_PASSWORD
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text =
            (context.getString(R.string.all_dialog_error_wrong_key))
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    /**
     * The negative button is hidden here, leaving only OK.
     */
    internal fun showSuccess() {
        state = ViewState.SUCCESS
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = (context.getString(
            R.string.dialog_apn_configuration_success_message
        ))
        alertDialog.hideNegativeButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    /**
     * Unlike getApn, a group with no checked button (-1) is not treated as manual here; it throws
     * IllegalStateException instead.
     */
    internal fun isDataFormatCorrect(): Boolean {
        return when (layout.findViewById<RadioGroup>(R.id.radio_group).checkedRadioButtonId) {
            AUTOMATIC -> {
                true
            }

            MANUAL -> {
                checkAPN()
            }

            else -> throw IllegalStateException()
        }
    }

    /**
     * A blank value is empty or whitespace only, so "   " fails and sets the error. The check is
     * isBlank() == true, so a null text counts as valid.
     */
    private fun checkAPN(): Boolean {
        return if (layout.findViewById<TextInputEditText>(R.id.edit_apn).text?.isBlank() == true) {
            layout.findViewById<TextInputLayout>(R.id.layout_apn_edit).error =
                context.getString(R.string.all_invalid_format)
            false
        } else {
            layout.findViewById<TextInputLayout>(R.id.layout_apn_edit).error = null
            true
        }
    }

    /**
     * Automatic hides the APN input. Manual shows it and clears any error left from an earlier
     * failed check. The view is cast to LinearLayout here and to TextInputLayout elsewhere;
     * TextInputLayout extends LinearLayout, so both casts hold.
     */
    fun addRadioButtonListener() {
        layout.findViewById<RadioGroup>(R.id.radio_group)
            .setOnCheckedChangeListener { _, checkedId: Int ->
                when (checkedId) {
                    AUTOMATIC -> {
                        layout.findViewById<LinearLayout>(R.id.layout_apn_edit).visibility =
                            View.GONE
                    }

                    MANUAL -> {
                        layout.findViewById<LinearLayout>(R.id.layout_apn_edit).visibility =
                            View.VISIBLE
                        layout.findViewById<TextInputLayout>(R.id.layout_apn_edit).error = null
                    }
                }
            }
    }

    /**
     * The radio button IDs are held as constants so that the when branches can match
     * checkedRadioButtonId directly.
     */
    companion object {
        const val AUTOMATIC = R.id.automatic_apn
        const val MANUAL = R.id.manual_apn
    }

    /**
     * Each show method records one of these values; ERROR, FETCHING_ERROR and INVALID_PASSWORD all
     * show the info pane with Retry.
     */
    enum class ViewState {
        EDIT,
        PASSWORD,
        PROGRESS,
        ERROR,
        INVALID_PASSWORD,
        SUCCESS,
        FETCHING_ERROR,
    }
}
