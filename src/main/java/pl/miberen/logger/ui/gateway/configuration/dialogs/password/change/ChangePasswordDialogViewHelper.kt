/*
 * Builds and manages the password dialog's layout. It wires the title and buttons, validates the
 * three password fields, and switches between edit, progress, success and error content while
 * recording the matching ViewState. The dialog reads state to decide what its positive button
 * does, so each show method sets state before changing the visible view. Field values are read
 * from the layout on every access rather than kept.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.password.change

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import pl.miberen.logger.R
import pl.miberen.logger.ui.details.dialogs.DialogViewHelper
import pl.miberen.logger.ui.gateway.configuration.dialogs.password.change.ChangePasswordDialogViewHelper.ViewState.*
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setPositiveButton

class ChangePasswordDialogViewHelper(private val alertDialog: ChangePasswordDialog) :
    DialogViewHelper(alertDialog) {

    @SuppressLint("InflateParams")
    override val layout: ViewGroup =
        LayoutInflater.from(context).inflate(R.layout.dialog_gateway_password, null) as ViewGroup

    /**
     * Each show method reveals one of these through showOnly, and success and error share the info
     * view.
     */
    override val contentViews: List<Int> =
        listOf(R.id.view_gateway_password, R.id.info, R.id.progress_layout)

    /**
     * Read fresh from the field on each access, so it returns whatever is typed at the moment of
     * the call.
     */
    val oldPassword: String
        get() = layout.findViewById<TextInputEditText>(R.id.edit_old_password).text.toString()

    val newPassword: String
        get() = layout.findViewById<TextInputEditText>(R.id.edit_new_password).text.toString()

    enum class ViewState {
        EDIT, PROGRESS, SUCCESS, ERROR
    }

    /**
     * Set only by the show methods, so reading it before the first one runs throws.
     */
    internal lateinit var state: ViewState

    fun init() {
        alertDialog.setView(layout)
        alertDialog.setTitle(R.string.dialog_gateway_password_title)

        alertDialog.setPositiveButton(R.string.all_dialog_ok, alertDialog::onPositiveButtonClicked)
        alertDialog.setNegativeButton(R.string.all_dialog_cancel, alertDialog::onNegativeButtonClicked)

        alertDialog.setCanceledOnTouchOutside(false)
    }

    /**
     * A blank value, including one of only spaces, sets the invalid-format error on the layout and
     * fails. Any other value clears that error.
     */
    private fun checkPasswordFormat(editText: TextInputEditText, editLayout: TextInputLayout): Boolean {
        return if (editText.text.toString().isBlank()) {
            editLayout.error = context.getString(R.string.all_invalid_format)
            false
        } else {
            editLayout.error = null
            true
        }
    }

    /**
     * All three format checks run before the results are combined, so every blank field shows its
     * error at once.
     */
    fun checkInput(): Boolean {
        val correctOldPasswordFormat = checkPasswordFormat(
            layout.findViewById<TextInputEditText>(R.id.edit_old_password),
            layout.findViewById<TextInputLayout>(R.id.layout_old_password)
        )

        val correctNewPasswordFormat = checkPasswordFormat(
            layout.findViewById<TextInputEditText>(R.id.edit_new_password),
            layout.findViewById(R.id.layout_new_password)
        )

        val correctConfirmNewPasswordFormat = checkPasswordFormat(
            layout.findViewById(R.id.edit_confirm_new_password),
            layout.findViewById(R.id.layout_confirm_new_password)
        )

        // Matching and length are checked only when both new fields passed the format check;
        // otherwise their format errors stay. For example, new and confirm both abcd are equal but
        // shorter than 5 characters, so both get the minimal-length error and the result is false.
        // abcd against abcde gets the not-matching error instead.
        val passwordsMatchingAndCorrect = if (!correctNewPasswordFormat || !correctConfirmNewPasswordFormat) false
        else if (layout.findViewById<TextInputEditText>(R.id.edit_new_password).text.toString()
            != layout.findViewById<TextInputEditText>(R.id.edit_confirm_new_password).text.toString()
        ) {
            layout.findViewById<TextInputLayout>(R.id.layout_confirm_new_password).error =
                context.getString(R.string.dialog_gateway_password_not_matching)

            layout.findViewById<TextInputLayout>(R.id.layout_new_password).error =
                context.getString(R.string.dialog_gateway_password_not_matching)

            false
        } else if (layout.findViewById<TextInputEditText>(R.id.edit_new_password).text.toString().length < 5) {
            layout.findViewById<TextInputLayout>(R.id.layout_confirm_new_password).error =
                context.getString(R.string.dialog_gateway_password_error_minimal_length)

            layout.findViewById<TextInputLayout>(R.id.layout_new_password).error =
                context.getString(R.string.dialog_gateway_password_error_minimal_length)

            false
        } else {
            layout.findViewById<TextInputLayout>(R.id.layout_confirm_new_password).error = null
            layout.findViewById<TextInputLayout>(R.id.layout_new_password).error = null

            true
        }

        // A blank old password fails the whole check even when the new passwords are fine.
        return correctOldPasswordFormat && passwordsMatchingAndCorrect
    }

    /**
     * With true, the old-password field shows the incorrect-old-password error; otherwise any
     * earlier error on it is cleared.
     */
    fun showEditView(displayIncorrectPassword: Boolean = false) {
        state = EDIT
        showOnly(R.id.view_gateway_password)

        if (displayIncorrectPassword) {
            layout.findViewById<TextInputLayout>(R.id.layout_old_password).error =
                context.getString(R.string.dialog_gateway_password_incorrect_old_password)
        } else {
            layout.findViewById<TextInputLayout>(R.id.layout_old_password).error = null
        }

        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    /**
     * The cancel button is hidden, leaving OK, which in SUCCESS state saves and closes.
     */
    fun showSuccessView() {
        state = SUCCESS
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text =
            context.getString(R.string.dialog_gateway_password_success_message)
        alertDialog.hideNegativeButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    fun showErrorView() {
        state = ERROR
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text =
            context.getString(R.string.dialog_gateway_password_error_message)
        // The positive button becomes retry, which resends the change in ERROR state.
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    /**
     * In PROGRESS state the dialog ignores positive clicks until a presenter callback moves the
     * state on.
     */
    fun showProgressView() {
        state = PROGRESS
        showOnly(R.id.progress_layout)
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok, false)
    }
}
