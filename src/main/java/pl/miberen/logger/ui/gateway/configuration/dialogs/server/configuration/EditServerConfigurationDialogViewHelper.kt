/*
 * Owns the dialog's inflated layout and treats it as a set of panes: the edit form, the password
 * entry, an info text and a progress indicator. Each show method sets the state that the dialog's
 * positive button dispatches on, shows only its pane and adjusts the buttons. The form fields are
 * exposed as properties that read and write the views directly, so values are never cached.
 * Validation methods mark invalid fields with an error text and clear it when the field is valid.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.server.configuration

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.GatewayServerConfiguration
import pl.miberen.logger.ui.details.dialogs.DialogViewHelper
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setPositiveButton

class EditServerConfigurationDialogViewHelper(
    private val alertDialog: EditServerConfigurationDialog
) : DialogViewHelper(alertDialog) {

    enum class ViewState {
        EDIT,
        PROGRESS,
        SUCCESS,
        INVALID_PASSWORD,
        ERROR
    }

    /**
     * The layout is inflated without a parent because the dialog attaches it through setView in
     * init.
     */
    @SuppressLint("InflateParams")
    override val layout = LayoutInflater.from(context).inflate(
        R.layout.dialog_gateway_server_configuration,
        null
    ) as ViewGroup

    /**
     * These are the panes the show methods switch among through showOnly.
     */
    override val contentViews =
        listOf(
            R.id.layout_server_configuration,
            R.id.layout_gateway_enter_password,
            R.id.info,
            R.id.progress_layout
        )

    /**
     * Reading this before any show method runs throws UninitializedPropertyAccessException.
     */
    internal lateinit var state: ViewState

    fun init(currentConfiguration: GatewayServerConfiguration) {
        alertDialog.setView(layout)
        alertDialog.setTitle(R.string.dialog_gateway_server_configuration_title)
        alertDialog.setPositiveButton(R.string.all_dialog_ok, alertDialog::onPositiveButtonClicked)
        alertDialog.setNegativeButton(R.string.all_dialog_cancel, alertDialog::onNegativeButtonClicked)
        alertDialog.setCanceledOnTouchOutside(false)
        // bind
        serverIp = currentConfiguration.address
        serverPort = currentConfiguration.port.toString()
        isTlsEnabled = currentConfiguration.isTlsEnabled
    }

    private fun checkAddress(): Boolean {
        val ipv4Regex =
            "^(([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])\\.){3}([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])\$".toRegex()
        val hostRegex =
            "^(([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]*[a-zA-Z0-9])\\.)*([A-Za-z0-9]|[A-Za-z0-9][A-Za-z0-9\\-]*[A-Za-z0-9])$".toRegex()
        return if (ipv4Regex.matches(serverIp) || hostRegex.matches(serverIp)) {
            layout.findViewById<TextInputLayout>(R.id.layout_server_ip_address).error = null
            true
        } else {
            layout.findViewById<TextInputLayout>(R.id.layout_server_ip_address).error =
                context.getString(R.string.all_invalid_format)
            false
        }
    }

    fun checkInput(): Boolean {
        // Both checks run before they are combined, so each field's error text is refreshed;
        // writing them inline with && would skip checkAddress whenever the port fails.
        val checkedPort = checkPort()
        val checkedAddress = checkAddress()
        return (checkedPort && checkedAddress)
    }

    fun checkPassword(): Boolean {
        // Only emptiness is checked; any non-empty text is accepted.
        return if (gatewayPassword.isEmpty()) {
            layout.findViewById<TextInputLayout>(R.id.layout_gateway_password).error =
                context.getString(R.string.all_invalid_format)
            false
        } else {
            layout.findViewById<TextInputLayout>(R.id.layout_gateway_password).error = null
            true
        }
    }

    fun showEditView() {
        // Each show method sets the state before switching panes, so a click handled afterwards
        // dispatches on the new state.
        state = ViewState.EDIT
        showOnly(R.id.layout_server_configuration)
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    fun showInvalidPassword() {
        state = ViewState.INVALID_PASSWORD
        showOnly(R.id.layout_gateway_enter_password)
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    fun showErrorView() {
        state = ViewState.ERROR
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text =
            context.getString(R.string.dialog_gateway_server_configuration_error_message)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    fun showProgressView() {
        state = ViewState.PROGRESS
        showOnly(R.id.progress_layout)
        // Unlike the other panes, this call passes an extra false argument. Clicks in PROGRESS are
        // ignored by the dialog.
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok, false)
    }

    fun showSuccessView() {
        state = ViewState.SUCCESS
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text =
            context.getString(R.string.dialog_gateway_server_configuration_success_message)
        // Removing Cancel leaves OK as the only action, which saves and dismisses.
        alertDialog.hideNegativeButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    /**
     * The password is read fresh from the field on each access.
     */
    val gatewayPassword: String
        get() {
            return layout.findViewById<TextInputEditText>(R.id.edit_gateway_password).text.toString()
        }

    var serverIp: String
        get() = layout.findViewById<TextInputEditText>(R.id.edit_server_ip_address).text.toString()
        set(value) {
            layout.findViewById<TextInputEditText>(R.id.edit_server_ip_address).setText(value)
        }

    var serverPort: String
        get() = layout.findViewById<TextInputEditText>(R.id.edit_server_port).text.toString()
        set(value) {
            layout.findViewById<TextInputEditText>(R.id.edit_server_port).setText(value)
        }

    // null when the TLS option is hidden
    var isTlsEnabled: Boolean?
        get() = if (layout.findViewById<AppCompatCheckBox>(R.id.tls_checkbox).visibility == View.VISIBLE) {
            // A hidden checkbox reads as null, so visibility itself encodes whether TLS is
            // configurable.
            layout.findViewById<AppCompatCheckBox>(R.id.tls_checkbox).isChecked
        } else {
            null
        }
        set(value) {
            // Null hides the checkbox and leaves its checked state untouched.
            layout.findViewById<AppCompatCheckBox>(R.id.tls_checkbox).visibility =
                if (value != null) View.VISIBLE else View.GONE
            if (value != null) {
                layout.findViewById<AppCompatCheckBox>(R.id.tls_checkbox).isChecked = value
            }
        }

    private fun checkPort(): Boolean {
        // The length test runs first and stops long digit strings such as "99999999999" before
        // toInt could overflow. "65536" passes the length test but fails the range, and "0" fails
        // too.
        return if (serverPort.length in 1..5 && serverPort.toInt() in 1..65535) {
            layout.findViewById<TextInputLayout>(R.id.layout_server_port).error = null
            true
        } else {
            layout.findViewById<TextInputLayout>(R.id.layout_server_port).error =
                context.getString(R.string.all_invalid_format)
            false
        }
    }

    /**
     * The keyboard is requested implicitly and the field is focused; the dialog calls this from
     * its show listener, once the window exists.
     */
    fun showKeyboard(editText: TextInputEditText) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
            editText,
            InputMethodManager.SHOW_IMPLICIT
        )
        editText.requestFocus()
    }
}
