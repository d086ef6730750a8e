/*
 * Drives a server-configuration dialog with one inflated layout holding four panels: an edit form,
 * a password entry, a progress view and an info message. Each show method records a ViewState,
 * switches to one panel and relabels the dialog's positive button. The edit form switches between
 * a miberen cloud, where only a token field is shown, and another cloud, where IP address, port
 * and an IMEI checkbox are also shown. The radio-group and checkbox listeners keep field
 * visibility in step with the selection. The owner calls init, then addRadioButtonListener before
 * displayServerConfiguration so the listener sees the initial radio change, and checks
 * isDataFormatCorrect before reading the field properties.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.server

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.isGone
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.constraintlayout.widget.Group
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.MiberenServerConfiguration
import pl.miberen.logger.domain.model.InvalidServerConfiguration
import pl.miberen.logger.domain.model.OtherServerConfiguration
import pl.miberen.logger.domain.model.ServerConfiguration
import pl.miberen.logger.domain.model.TokenMode
import pl.miberen.logger.ui.details.dialogs.DialogViewHelper
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setPositiveButton
import pl.miberen.logger.utils.showKeyboard

/**
 * Wraps a ServerConfigurationDialog, which receives the layout, title and button callbacks in init
 * and is asked to relabel or hide its buttons as the panel changes.
 */
class ServerConfigurationDialogViewHelper(private val alertDialog: ServerConfigurationDialog) :
    DialogViewHelper(alertDialog) {

    /**
     * Aliases of the two radio button ids, so that checked ids from the cloud_selector group can
     * be compared directly in when branches.
     */
    companion object {
        const val MIBEREN_CLOUD = R.id.miberen_cloud
        const val OTHER_CLOUD = R.id.other_cloud
    }

    /**
     * One value per screen the dialog can show; every show method sets exactly one of them.
     */
    enum class ViewState {
        EDIT,
        PASSWORD,
        PROGRESS,
        INVALID_PASSWORD,
        SUCCESS,
        ERROR_SERVER_GET, ERROR_TOKEN_GET, ERROR_SERVER_SET, ERROR_TOKEN_SET, ERROR_TOKEN_CONF_GET, ERROR_TOKEN_CONF_SET
    }

    /**
     * Stays unset until the first show method runs, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var state: ViewState

    /**
     * The layout is inflated with no parent, which is what the InflateParams lint check flags; the
     * dialog attaches it later through setView in init.
     */
    @SuppressLint("InflateParams")
    override val layout: ViewGroup = LayoutInflater
        .from(context)
        .inflate(R.layout.dialog_configuration, null) as ViewGroup

    /**
     * The panels passed to showOnly; each show method selects exactly one of these ids.
     */
    override val contentViews: List<Int> = listOf(
        R.id.info,
        R.id.password_layout,
        R.id.progress_layout,
        R.id.view_dialog_server_configuration
    )

    // Dotted-quad IPv4 address, each octet 0-255
    private fun checkIpAddress(): Boolean {
        val check = "^(" +
                "([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])\\." +
                "){3}([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])\$"
        val regex = check.toRegex()
        // A null text counts as invalid, and the result sets or clears the error message on the
        // enclosing layout as a side effect.
        return (layout
            .findViewById<TextInputEditText>(R.id.ip_address)
            .text
            ?.matches(regex) ?: false)
            .also {
                if (it) {
                    layout.findViewById<TextInputLayout>(R.id.ip_address_layout).error = null
                } else {
                    layout
                        .findViewById<TextInputLayout>(R.id.ip_address_layout)
                        .error = context.getString(R.string.all_invalid_format)
                }
            }
    }

    /**
     * Blank or all-whitespace input trims to an empty string and fails the length test.
     */
    private fun checkPort(): Boolean {
        return (layout
            .findViewById<TextInputEditText>(R.id.port)
            .text
            ?.trim()
            ?.let {
                // The length limit keeps toInt within Int range before the range test; for example
                // "80" passes, while "0" and "99999" fail the 1..65535 check.
                it.length in 1..5 && (1..65535)
                    .contains(
                        it.toString()
                            .toInt()
                    )
            } ?: false)
            .also {
                if (it) {
                    layout.findViewById<TextInputLayout>(R.id.port_layout).error = null
                } else {
                    layout
                        .findViewById<TextInputLayout>(R.id.port_layout)
                        .error = context.getString(R.string.all_invalid_format)
                }
            }
    }

    // ASCII characters only, at most 36 of them
    private fun checkToken(): Boolean {
        // The {0,36} quantifier lets an empty token pass as valid.
        val check = "^[\\x00-\\x7F]{0,36}\$"
        val regex = check.toRegex()
        return (layout
            .findViewById<TextInputEditText>(R.id.token)
            .text
            ?.matches(regex) ?: false)
            .also {
                if (it) {
                    layout.findViewById<TextInputLayout>(R.id.token_layout).error = null
                } else {
                    layout
                        .findViewById<TextInputLayout>(R.id.token_layout)
                        .error = context.getString(R.string.all_invalid_format)
                }
            }
    }

    /**
     * Both listeners must be registered before a cloud is first selected, or the panel keeps the
     * layout's default visibility.
     */
    internal fun addRadioButtonListener() {
        layout.findViewById<RadioGroup>(R.id.cloud_selector).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Token field stays visible here, and any leftover token error from an earlier
                // validation is cleared.
                MIBEREN_CLOUD -> {
                    layout.findViewById<Group>(R.id.ip_port_group).isGone = true
                    layout.findViewById<CheckBox>(R.id.checkbox_imei).isGone = true
                    // The same token_layout id is read as LinearLayout for visibility and as
                    // TextInputLayout for the error text, which is a LinearLayout subclass.
                    layout.findViewById<LinearLayout>(R.id.token_layout).isGone = false
                    layout.findViewById<TextInputLayout>(R.id.token_layout).error = null
                }
                // The token field is shown only when the IMEI box is unchecked, and all three
                // error messages are cleared so stale errors do not stay on the fields.
                OTHER_CLOUD -> {
                    val isImeiAsToken = layout.findViewById<CheckBox>(R.id.checkbox_imei).isChecked
                    layout.findViewById<Group>(R.id.ip_port_group).isGone = false
                    layout.findViewById<LinearLayout>(R.id.token_layout).isGone = isImeiAsToken
                    layout.findViewById<CheckBox>(R.id.checkbox_imei).isGone = false
                    layout.findViewById<TextInputLayout>(R.id.ip_address_layout).error = null
                    layout.findViewById<TextInputLayout>(R.id.port_layout).error = null
                    layout.findViewById<TextInputLayout>(R.id.token_layout).error = null
                }
            }
        }
        // Only hides the token field; the selection-change listener above re-applies this state
        // whenever the other cloud is chosen, and the miberen branch forces the field visible
        // regardless of the box.
        layout.findViewById<CheckBox>(R.id.checkbox_imei).setOnCheckedChangeListener { _, isChecked ->
            layout.findViewById<LinearLayout>(R.id.token_layout).isGone = isChecked
        }
    }

    /**
     * Setting a radio button's checked state inside its RadioGroup fires the group's listener, so
     * the visibility rules above apply only if addRadioButtonListener ran first and the selection
     * actually changed.
     */
    internal fun displayServerConfiguration(serverConfiguration: ServerConfiguration) {
        // ipAddress and port are written for every configuration type, including miberen, so
        // switching to the other cloud shows the stored values.
        ipAddress = serverConfiguration.ipAddress
        port = serverConfiguration.port.toString()
        // A configuration that is neither miberen nor other checks no radio button here, so the
        // previous selection stays.
        when (serverConfiguration) {
            is MiberenServerConfiguration -> {
                layout.findViewById<RadioButton>(R.id.miberen_cloud).isChecked = true
            }

            is OtherServerConfiguration -> {
                layout.findViewById<RadioButton>(R.id.other_cloud).isChecked = true
            }
        }
        // The warning text is visible only for an InvalidServerConfiguration and hidden for every
        // other type.
        layout.findViewById<TextView>(R.id.warning).isGone = !(serverConfiguration is InvalidServerConfiguration)
    }

    /**
     * RadioGroup reports -1 when no button is checked, which tokenMode and isDataFormatCorrect
     * treat as an error by throwing.
     */
    val cloudSelection: Int
        get() {
            return layout.findViewById<RadioGroup>(R.id.cloud_selector).checkedRadioButtonId
        }

    /**
     * The accessors read and write the edit fields directly; nothing is cached, so values always
     * reflect what is on screen.
     */
    var ipAddress: String
        get() {
            return layout.findViewById<TextInputEditText>(R.id.ip_address).text.toString()
        }
        set(ip) {
            layout.findViewById<TextInputEditText>(R.id.ip_address).setText(ip)
        }

    var port: String
        get() {
            return layout.findViewById<TextInputEditText>(R.id.port).text.toString()
        }
        set(port) {
            layout.findViewById<TextInputEditText>(R.id.port).setText(port)
        }

    var token: String
        get() {
            return layout.findViewById<TextInputEditText>(R.id.token).text.toString()
        }
        set(token) {
            layout.findViewById<TextInputEditText>(R.id.token).setText(token)
        }

    /**
     * The getter derives the mode from the cloud selection and checkbox. The setter only toggles
     * the checkbox, whose listener then hides or shows the token field.
     */
    var tokenMode: TokenMode
        get() {
            return when (this.cloudSelection) {
                // The miberen cloud always uses a custom token, whatever the checkbox holds.
                MIBEREN_CLOUD -> TokenMode.CUSTOM_UUID
                OTHER_CLOUD -> {
                    if (layout.findViewById<CheckBox>(R.id.checkbox_imei).isChecked) {
                        TokenMode.IMEI_AS_UUID
                    } else {
                        TokenMode.CUSTOM_UUID
                    }
                }

                else -> throw IllegalStateException()
            }
        }
        set(value) {
            when (value) {
                TokenMode.IMEI_AS_UUID -> {
                    layout.findViewById<CheckBox>(R.id.checkbox_imei).isChecked = true
                }

                TokenMode.CUSTOM_UUID -> {
                    layout.findViewById<CheckBox>(R.id.checkbox_imei).isChecked = false
                }
            }
        }

    /**
     * Must run before the dialog is shown so the layout and the Next and Cancel callbacks are in
     * place.
     */
    internal fun init() {
        alertDialog.setView(layout)
        alertDialog.setTitle(R.string.dialog_server_configuration_title)
        alertDialog.setPositiveButton(
            R.string.all_dialog_next,
            alertDialog::onPositiveButtonClicked,
        )
        alertDialog.setNegativeButton(
            R.string.all_dialog_cancel,
            alertDialog::onNegativeButtonClicked,
        )
        // Keeps an outside tap from dismissing the dialog partway through the multi-step flow.
        alertDialog.setCanceledOnTouchOutside(false)
    }

    /**
     * Validates only the fields visible for the current selection.
     */
    internal fun isDataFormatCorrect(): Boolean {
        return when (layout.findViewById<RadioGroup>(R.id.cloud_selector).checkedRadioButtonId) {
            MIBEREN_CLOUD -> {
                checkToken()
            }

            OTHER_CLOUD -> {
                // All checks run into separate values before being combined, so && cannot
                // short-circuit and every invalid field gets its error message in one pass.
                val isIpCorrect = checkIpAddress()
                val isPortCorrect = checkPort()
                // With the IMEI box checked the token field is hidden, so its content is not
                // validated.
                val isTokenCorrect = if (layout.findViewById<CheckBox>(R.id.checkbox_imei).isChecked) {
                    true
                } else {
                    checkToken()
                }
                isIpCorrect && isPortCorrect && isTokenCorrect
            }

            else -> throw IllegalStateException()
        }
    }

    internal fun showEditConfiguration() {
        state = ViewState.EDIT
        showOnly(R.id.view_dialog_server_configuration)
        layout.findViewById<EditText>(R.id.ip_address).setSelection(
            layout
                .findViewById<TextInputEditText>(R.id.ip_address).text?.length ?: 0
        )
        layout.findViewById<TextInputEditText>(R.id.ip_address).requestFocus()
        showKeyboard(context)
        alertDialog.changePositiveButtonText(R.string.all_dialog_next)
    }

    /**
     * The error screens all share the info panel, differ only in message and state, and turn the
     * positive button into Retry.
     */
    internal fun showGetServerConfigurationError() {
        state = ViewState.ERROR_SERVER_GET
        showOnly(R.id.info)
        layout
            .findViewById<TextView>(R.id.info)
            .text = context.getString(R.string.dialog_server_configuration_error_server_get)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showGetTokenConfigurationError() {
        state = ViewState.ERROR_TOKEN_CONF_GET
        showOnly(R.id.info)
        layout
            .findViewById<TextView>(R.id.info)
            .text = context.getString(R.string.dialog_server_configuration_error_token_configuration_get)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showGetTokenError() {
        state = ViewState.ERROR_TOKEN_GET
        showOnly(R.id.info)
        layout
            .findViewById<TextView>(R.id.info)
            .text = context.getString(R.string.dialog_server_configuration_error_token_get)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showInvalidPassword() {
        state = ViewState.INVALID_PASSWORD
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text =
            context.getString(R.string.all_dialog_error_wrong_key)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    /**
     * Clears any earlier entry so a retry after a wrong key starts with an empty field.
     */
    internal fun showPassword() {
        state = ViewState.PASSWORD
        showOnly(R.id.password_layout)
        layout.findViewById<EditText>(R.id.sensor_password).setText("")
        layout.findViewById<EditText>(R.id.sensor_password).requestFocus()
        alertDialog.changePositiveButtonText(R.string.all_dialog_next)
    }

    internal fun showProgress() {
        state = ViewState.PROGRESS
        showOnly(R.id.progress_layout)
        // Passes false as the second argument while the progress panel is up, with the Next label
        // kept.
        alertDialog.changePositiveButtonText(R.string.all_dialog_next, false)
    }

    internal fun showSetServerConfigurationError() {
        state = ViewState.ERROR_SERVER_SET
        showOnly(R.id.info)
        layout
            .findViewById<TextView>(R.id.info)
            .text = context.getString(R.string.dialog_server_configuration_error_server_set)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showSetTokenConfigurationError() {
        state = ViewState.ERROR_TOKEN_CONF_SET
        showOnly(R.id.info)
        layout
            .findViewById<TextView>(R.id.info)
            .text = context.getString(R.string.dialog_server_configuration_error_token_configuration_set)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showSetTokenError() {
        state = ViewState.ERROR_TOKEN_SET
        showOnly(R.id.info)
        layout
            .findViewById<TextView>(R.id.info)
            .text = context.getString(R.string.dialog_server_configuration_error_token_set)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    /**
     * Hides the negative button so OK is the only remaining action.
     */
    internal fun showSuccess() {
        state = ViewState.SUCCESS
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text =
            context.getString(R.string.dialog_server_configuration_success_message)
        alertDialog.hideNegativeButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }
}
