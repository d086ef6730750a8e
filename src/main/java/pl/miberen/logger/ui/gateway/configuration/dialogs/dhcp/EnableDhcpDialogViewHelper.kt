/*
 * Builds and switches the content of the DHCP dialog. One inflated layout holds a message, a
 * progress area and a password form, and each show method picks one of them through showOnly,
 * records the matching state and sets the buttons. The dialog reads state to decide what the
 * positive button does, so every show method sets it first. Button clicks are routed back to the
 * dialog's handlers, and the password field is read and checked on demand.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.dhcp

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import pl.miberen.logger.R
import pl.miberen.logger.ui.details.dialogs.DialogViewHelper
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setPositiveButton

class EnableDhcpDialogViewHelper(private val alertDialog: EnableDhcpDialog) : DialogViewHelper(alertDialog) {

    @SuppressLint("InflateParams")
    override val layout: ViewGroup = LayoutInflater.from(context).inflate(
        R.layout.dialog_gateway_enable_dhcp,
        null
    ) as ViewGroup
    override val contentViews = listOf(R.id.info, R.id.progress_layout, R.id.layout_gateway_enter_password)

    /**
     * Unset until a show method runs; reading it earlier throws
     * UninitializedPropertyAccessException, and the dialog's show listener sets it to CONFIRM.
     */
    internal lateinit var state: ViewState

    /**
     * Only emptiness is checked, so a password of spaces passes. A failure marks the input layout
     * with an error, and a pass clears any earlier one.
     */
    fun checkPassword(): Boolean {
        return if (gatewayPassword.isEmpty()) {
            layout.findViewById<TextInputLayout>(R.id.layout_gateway_password).error =
                context.getString(R.string.all_invalid_format)
            false
        } else {
            layout.findViewById<TextInputLayout>(R.id.layout_gateway_password).error = null
            true
        }
    }

    val gatewayPassword: String
        get() = layout.findViewById<TextInputEditText>(R.id.edit_gateway_password).text.toString()

    internal fun init() {
        alertDialog.setView(layout)
        alertDialog.setTitle(R.string.dialog_enable_dhcp_title)

        alertDialog.setPositiveButton(R.string.all_dialog_ok, alertDialog::onPositiveButtonClicked)
        alertDialog.setNegativeButton(R.string.all_dialog_cancel, alertDialog::onNegativeButtonClicked)
        // Touches outside the dialog don't close it, so the user leaves through the buttons, which
        // report to the listener.
        alertDialog.setCanceledOnTouchOutside(false)
    }

    fun showConfirmView() {
        state = ViewState.CONFIRM

        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = context.getString(R.string.dialog_enable_dhcp_confirm_message)
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    fun showErrorView() {
        state = ViewState.ERROR

        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = context.getString(R.string.dialog_enable_dhcp_error_message)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    fun showInvalidPassword() {
        state = ViewState.INVALID_PASSWORD

        showOnly(R.id.layout_gateway_enter_password)
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    fun showProgressView() {
        state = ViewState.PROGRESS

        showOnly(R.id.progress_layout)
        // The negative button is left untouched, so the user can still cancel while the request
        // runs.
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok, show = false)
    }

    fun showSuccessView() {
        state = ViewState.SUCCESS

        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = context.getString(R.string.dialog_enable_dhcp_success_message)
        alertDialog.hideNegativeButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    enum class ViewState {
        CONFIRM, PROGRESS, SUCCESS, INVALID_PASSWORD, ERROR
    }
}
