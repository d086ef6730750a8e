/*
 * Builds the content of the organization token dialog, switches between its parts and records in
 * state which step it is on. Each show method sets state, makes one of the four content views
 * visible through showOnly and relabels the positive button, so the dialog's button handler acts
 * on the step the user sees. The token and password are read from the inflated layout each time
 * they are accessed. The two check methods validate them and report problems by a toast or by the
 * password field's error text.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.server.token

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import pl.miberen.logger.R
import pl.miberen.logger.domain.model.GatewayServerConfiguration
import pl.miberen.logger.ui.details.dialogs.DialogViewHelper
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setPositiveButton
import pl.miberen.logger.utils.toast

internal class EditOrganizationTokenDialogViewHelper(
    private val alertDialog: EditOrganizationTokenDialog
) : DialogViewHelper(alertDialog) {

    /**
     * The layout is inflated without a parent, and init passes it to the dialog as its view.
     */
    @SuppressLint("InflateParams")
    override val layout = LayoutInflater.from(context).inflate(
        R.layout.dialog_gateway_organization_token,
        null
    ) as ViewGroup
    override val contentViews = listOf(
        R.id.layout_gateway_organization_token,
        R.id.layout_gateway_enter_password,
        R.id.info,
        R.id.progress_layout
    )

    /**
     * showEditView sets this first, when the dialog is shown; because it is lateinit, reading it
     * earlier throws.
     */
    internal lateinit var state: ViewState

    val gatewayPassword: String
        get() = layout.findViewById<TextInputEditText>(R.id.edit_gateway_password).text.toString()

    val newToken: String
        get() = layout.findViewById<EditText>(R.id.organization_token).text.toString()

    /**
     * Attaches the layout, title and both buttons to the dialog, blocks closing by a touch outside
     * it and fills the token field with the configured token.
     */
    fun init(currentConfiguration: GatewayServerConfiguration) {
        alertDialog.setView(layout)
        alertDialog.setTitle(R.string.dialog_gateway_organization_token_title)
        alertDialog.setPositiveButton(R.string.all_dialog_ok) { alertDialog.onPositiveButtonClicked() }
        alertDialog.setNegativeButton(R.string.all_dialog_cancel) { alertDialog.onNegativeButtonClicked() }
        alertDialog.setCanceledOnTouchOutside(false)
        layout.findViewById<EditText>(R.id.organization_token).setText(currentConfiguration.token)
    }

    /**
     * For example, an empty token is accepted because the range starts at zero, while a
     * 37-character token, or one that contains a character such as ą, is rejected and shows a
     * toast.
     */
    fun checkInput(): Boolean {
        // Token may contain at most 36 ASCII characters
        val isValidToken = newToken.matches("^[\\x00-\\x7F]{0,36}$".toRegex())
        return if (isValidToken.not()) {
            context.toast(R.string.all_invalid_format)
            false
        } else {
            true
        }
    }

    /**
     * Only an empty password is rejected, and a valid entry also clears any error left from an
     * earlier failed check.
     */
    fun checkPassword(): Boolean {
        val isPasswordInvalid = gatewayPassword.isEmpty()

        val layoutPassword = layout.findViewById<TextInputLayout>(R.id.layout_gateway_password)

        return if (isPasswordInvalid) {
            layoutPassword.error =
                context.getString(R.string.all_invalid_format)
            false
        } else {
            layoutPassword.error = null
            true
        }
    }

    fun showEditView() {
        state = ViewState.EDIT
        showOnly(R.id.layout_gateway_organization_token)
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    fun showErrorView() {
        state = ViewState.ERROR
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text =
            context.getString(R.string.dialog_gateway_organization_token_error_message)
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
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok, false)
    }

    fun showSuccessView() {
        state = ViewState.SUCCESS
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text =
            context.getString(R.string.dialog_gateway_organization_token_success_message)
        // Cancel is hidden on success and only OK is left, which makes the dialog pass the token
        // to its listener and close.
        alertDialog.hideNegativeButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    enum class ViewState {
        EDIT, PROGRESS, SUCCESS, INVALID_PASSWORD, ERROR
    }
}
