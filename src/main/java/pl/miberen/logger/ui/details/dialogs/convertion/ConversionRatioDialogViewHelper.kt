/*
 * Builds the conversion ratio dialog's content and switches between its steps. Each show method
 * records a ViewState, shows one content view through showOnly and sets the positive button text.
 * The dialog reads state to choose what its positive button does, so a show method must run before
 * the first read, because state is lateinit. The helper also checks and reads the ratio field.
 */
package pl.miberen.logger.ui.details.dialogs.convertion

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import pl.miberen.logger.R
import pl.miberen.logger.ui.details.dialogs.DialogViewHelper
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setPositiveButton

class ConversionRatioDialogViewHelper(private val alertDialog: ConversionRatioDialog) : DialogViewHelper(alertDialog) {
    enum class ViewState {
        EDIT,
        PASSWORD,
        PROGRESS,
        ERROR,
        INVALID_PASSWORD,
        SUCCESS,
        FETCHING_ERROR
    }

    /**
     * The views that showOnly switches between. info carries the error, fetch error, success and
     * wrong key messages.
     */
    override val contentViews: List<Int> =
        listOf(R.id.info, R.id.sensor_layout, R.id.progress_layout, R.id.view_dialog_conversion_ratio)

    /**
     * Assigned only by the show methods below.
     */
    internal lateinit var state: ViewState

    internal fun showPassword() {
        state = ViewState.PASSWORD
        showOnly(R.id.sensor_layout)

        // The field is emptied each time, including when returning here after INVALID_PASSWORD,
        // and then takes focus for typing.
        layout.findViewById<EditText>(R.id.sensor_password).setText("")
        layout.findViewById<EditText>(R.id.sensor_password).requestFocus()

        alertDialog.changePositiveButtonText(R.string.all_dialog_next)
    }

    /**
     * Inflated without a parent because init attaches it to the dialog through setView.
     */
    @SuppressLint("InflateParams")
    override val layout: ViewGroup = LayoutInflater.from(context).inflate(R.layout.dialog_conversion_ratio, null) as ViewGroup

    fun getConversionRatio(): Int {
        val text: AppCompatEditText = layout.findViewById<TextInputEditText>(R.id.edit_conversion_ratio)
        // Expects text already accepted by isDataFormatCorrect, so "100" gives 100. A retry from
        // ERROR reads the same text again.
        return text.text.toString().toInt()
    }

    fun init() {
        alertDialog.setView(layout)
        alertDialog.setTitle(R.string.dialog_conversion_ratio_title)

        alertDialog.apply {
            // Both buttons call back into the dialog's overrides, which pick the action from
            // state.
            setPositiveButton(R.string.all_dialog_next) { onPositiveButtonClicked() }
            setNegativeButton(R.string.all_dialog_cancel) { onNegativeButtonClicked() }
            setCanceledOnTouchOutside(false)
        }
    }

    internal fun isDataFormatCorrect(): Boolean {
        // Any earlier error is cleared first, so a corrected value no longer shows the message.
        layout.findViewById<TextInputLayout>(R.id.layout_conversion_ratio).error = null
        val value = layout.findViewById<AppCompatEditText>(R.id.edit_conversion_ratio).text
            ?.toString()?.toIntOrNull()
        // Accepts whole numbers from 1 to 65535. For example, "0" or "70000" sets the error and
        // returns false, "abc" gives null from toIntOrNull and fails the same way, and "500"
        // returns true.
        if (value == null || value !in 1..65535) {
            layout.findViewById<TextInputLayout>(R.id.layout_conversion_ratio).error =
                context.getString(R.string.dialog_conversion_ratio_error)
            return false
        }
        return true
    }

    fun setConversionRatio(value: Int) {
        layout.findViewById<TextInputEditText>(R.id.edit_conversion_ratio).setText(value.toString())
    }

    internal fun showEdit(conversionRatio: Int) {
        state = ViewState.EDIT
        showOnly(R.id.view_dialog_conversion_ratio)
        // Fills the field with the fetched ratio so the user edits the current value.
        setConversionRatio(conversionRatio)
        alertDialog.changePositiveButtonText(R.string.all_dialog_next)
    }

    internal fun showError() {
        state = ViewState.ERROR
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = context.getString(R.string.dialog_conversion_ratio_error_common)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showFetchingError() {
        state = ViewState.FETCHING_ERROR
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = context.getString(R.string.dialog_conversion_ratio_get_error_common)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showSuccess() {
        state = ViewState.SUCCESS
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = context.getString(R.string.dialog_conversion_ratio_success_message)
        // The change is finished, so cancel is hidden and the OK button only dismisses.
        alertDialog.hideNegativeButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    internal fun showInvalidPassword() {
        state = ViewState.INVALID_PASSWORD
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = context.getString(R.string.all_dialog_error_wrong_key)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showProgress() {
        state = ViewState.PROGRESS
        showOnly(R.id.progress_layout)
        // The dialog ignores positive clicks in PROGRESS, whatever this button shows.
        alertDialog.changePositiveButtonText(R.string.all_dialog_next, false)
    }
}
