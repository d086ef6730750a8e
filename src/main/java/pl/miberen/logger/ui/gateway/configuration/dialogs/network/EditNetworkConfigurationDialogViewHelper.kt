/*
 * Builds and drives the gateway network settings dialog. It inflates one layout holding an edit
 * form, an info text, a password prompt and a progress panel, and init fills the form from a
 * GatewayNetworkConfiguration. The check methods then validate the fields, and the show methods
 * switch between the panels. Each show method records a ViewState and sets the positive button
 * text, so state always names the panel shown last. Field values live only in the views and are
 * read back on every access.
 */
package pl.miberen.logger.ui.gateway.configuration.dialogs.network

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.GatewayNetworkConfiguration
import pl.miberen.logger.ui.details.dialogs.DialogViewHelper
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setPositiveButton

@Suppress("TooManyFunctions", "TooGenericExceptionCaught")
class EditNetworkConfigurationDialogViewHelper(
    private val alertDialog: EditNetworkConfigurationDialog,
) : DialogViewHelper(alertDialog) {

    /**
     * Inflated with a null parent, so no parent layout params apply; init attaches it to the
     * dialog through setView. Because it is built at construction, the accessors below can be used
     * before init runs.
     */
    @SuppressLint("InflateParams")
    override val layout: ViewGroup =
        LayoutInflater.from(context).inflate(R.layout.dialog_gateway_network_configuration, null) as ViewGroup

    /**
     * The panels the show methods switch between; each show method passes one of these ids to
     * showOnly.
     */
    override val contentViews: List<Int> = listOf(
        R.id.layout_gateway_network_configuration,
        R.id.info,
        R.id.layout_gateway_enter_password,
        R.id.progress_layout,
    )

    /**
     * Set only by the show methods; reading it before any of them has run throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var state: ViewState

    /**
     * Reads and writes the text field directly on each access, so no cached copy can fall out of
     * sync; gateway, mask, dns and ntp below work the same way.
     */
    var ipAddress: String
        get() = layout.findViewById<TextInputEditText>(R.id.edit_ip_address).text.toString()
        set(value) {
            layout.findViewById<TextInputEditText>(R.id.edit_ip_address).setText(value)
        }

    var gateway: String
        get() = layout.findViewById<TextInputEditText>(R.id.edit_gateway).text.toString()
        set(value) {
            layout.findViewById<TextInputEditText>(R.id.edit_gateway).setText(value)
        }

    var mask: String
        get() = layout.findViewById<TextInputEditText>(R.id.edit_mask).text.toString()
        set(value) {
            layout.findViewById<TextInputEditText>(R.id.edit_mask).setText(value)
        }

    var dns: String
        get() = layout.findViewById<TextInputEditText>(R.id.edit_dns).text.toString()
        set(value) {
            layout.findViewById<TextInputEditText>(R.id.edit_dns).setText(value)
        }

    var ntp: String
        get() = layout.findViewById<TextInputEditText>(R.id.edit_ntp).text.toString()
        set(value) {
            layout.findViewById<TextInputEditText>(R.id.edit_ntp).setText(value)
        }

    /**
     * Read-only: the user types the password and checkPassword checks it, and nothing here
     * prefills it.
     */
    val gatewayPassword
        get() = layout.findViewById<TextInputEditText>(R.id.edit_gateway_password).text.toString()

    enum class ViewState {
        EDIT, PROGRESS, SUCCESS, INVALID_PASSWORD, ERROR
    }

    /**
     * Sets the content view, title and OK and Cancel handlers, then copies every field of the
     * current configuration into the form. Tapping outside is disabled so that a stray touch does
     * not dismiss the dialog.
     */
    fun init(currentConfiguration: GatewayNetworkConfiguration) =
        alertDialog.run {
            setView(layout)
            setTitle(R.string.dialog_gateway_network_configuration_title)
            setPositiveButton(R.string.all_dialog_ok) { onPositiveButtonClicked() }
            setNegativeButton(R.string.all_dialog_cancel) { onNegativeButtonClicked() }
            setCanceledOnTouchOutside(false)
            ipAddress = currentConfiguration.ipAddress
            gateway = currentConfiguration.gateway
            mask = currentConfiguration.mask
            dns = currentConfiguration.dns
            ntp = currentConfiguration.ntp
        }

    private fun checkIpAddress(text: String, errorLayout: TextInputLayout): Boolean {
        return Regex("^(([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])\\.){3}([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])\$")
            .matches(text)
            .also {
                if (!it) {
                    errorLayout.error = context.getString(R.string.all_invalid_format)
                } else {
                    errorLayout.error = null
                }
            }
    }

    private fun checkMask(): Boolean {
        // Accepts only contiguous subnet masks
        val pattern =
            "^(((255\\.){3}(255|254|252|248|240|224|192|128|0+))|((255\\.){2}(255|254|252|248|240|224|192|128|0+)\\.0)|((255\\.)(255|254|252|248|240|224|192|128|0+)(\\.0+){2})|((255|254|252|248|240|224|192|128|0+)(\\.0+){3}))\$"
        val regex = pattern.toRegex()

        return regex.matches(mask).also {
            if (!it) {
                layout.findViewById<TextInputLayout>(R.id.layout_mask).error =
                    context.getString(R.string.all_invalid_format)
            } else {
                layout.findViewById<TextInputLayout>(R.id.layout_mask).error = null
            }
        }
    }

    /**
     * Accepts either an IPv4 address in the same form as checkIpAddress or a hostname of
     * dot-separated labels made of letters, digits and inner hyphens, such as pool.ntp.org. A
     * label that starts or ends with a hyphen, or an empty label as in host..org, fails.
     */
    private fun checkNtp(): Boolean {
        val ipAddressRegex = Regex("^(([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])\\.){3}([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])\$")
        val hostnameRegex = Regex("^(([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]*[a-zA-Z0-9])\\.)*([A-Za-z0-9]|[A-Za-z0-9][A-Za-z0-9\\-]*[A-Za-z0-9])\$")
        if (!ipAddressRegex.matches(ntp) && !hostnameRegex.matches(ntp)) {
            layout.findViewById<TextInputLayout>(R.id.layout_ntp).error =
                context.getString(R.string.all_invalid_format)
            return false
        } else {
            layout.findViewById<TextInputLayout>(R.id.layout_ntp).error = null
        }

        return true
    }

    /**
     * Every check runs before the results are combined, so each invalid field shows its error in
     * one pass instead of stopping at the first failure.
     */
    fun checkInput(): Boolean {
        val ipAddressCorrect = checkIpAddress(
            ipAddress,
            layout.findViewById<TextInputLayout>(R.id.layout_ip_address),
        )
        val gatewayCorrect =
            checkIpAddress(gateway, layout.findViewById<TextInputLayout>(R.id.layout_gateway))
        val dnsCorrect =
            checkIpAddress(dns, layout.findViewById<TextInputLayout>(R.id.layout_dns))
        val ntpCorrect = checkNtp()
        val maskCorrect = checkMask()

        return ipAddressCorrect && gatewayCorrect && dnsCorrect && ntpCorrect && maskCorrect
    }

    /**
     * Rejects only an empty password; whether it is correct is known only when the presenter's use
     * case reports InvalidPasswordException.
     */
    fun checkPassword(): Boolean = if (gatewayPassword.isEmpty()) {
        layout.findViewById<TextInputLayout>(R.id.layout_gateway_password).error =
            context.getString(R.string.all_invalid_format)
        false
    } else {
        layout.findViewById<TextInputLayout>(R.id.layout_gateway_password).error = null
        true
    }

    fun showEditView() {
        state = ViewState.EDIT
        showOnly(R.id.layout_gateway_network_configuration)
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    /**
     * Reuses the info text that the success view also uses, and labels the positive button as
     * retry.
     */
    fun showErrorView() {
        state = ViewState.ERROR
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text =
            context.getString(R.string.dialog_gateway_network_configuration_error_message)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    fun showInvalidPassword() {
        state = ViewState.INVALID_PASSWORD
        showOnly(R.id.layout_gateway_enter_password)
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    /**
     * Unlike the other views, this passes false as the extra argument of changePositiveButtonText.
     */
    fun showProgressView() {
        state = ViewState.PROGRESS
        showOnly(R.id.progress_layout)
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok, false)
    }

    /**
     * After success, only the positive OK button stays visible.
     */
    fun showSuccessView() {
        state = ViewState.SUCCESS
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text =
            context.getString(R.string.dialog_gateway_network_configuration_success_message)
        alertDialog.run {
            hideNegativeButton()
            changePositiveButtonText(R.string.all_dialog_ok)
        }
    }

    /**
     * Asks the input method to show the keyboard implicitly for the given field, then moves focus
     * to it.
     */
    fun showKeyboard(editText: TextInputEditText) {
        val imm: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        editText.requestFocus()
    }
}
