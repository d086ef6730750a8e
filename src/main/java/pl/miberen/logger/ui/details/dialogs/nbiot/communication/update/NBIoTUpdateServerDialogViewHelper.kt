/*
 * Runs the dialog's single inflated layout as a small state machine. Each show method sets state,
 * picks one content view with showOnly and relabels the positive button. The dialog reads state to
 * decide what the button does. The three input fields are checked together, each showing or
 * clearing its own error. The updateServerConfiguration property maps between those fields and
 * UpdateServerConfiguration.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.update

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.UpdateServerConfiguration
import pl.miberen.logger.ui.details.dialogs.DialogViewHelper
import pl.miberen.logger.ui.details.dialogs.nbiot.communication.update.NBIoTUpdateServerDialogViewHelper.ViewState.*
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setPositiveButton

class NBIoTUpdateServerDialogViewHelper(private val alertDialog: NBIoTUpdateServerDialog) : DialogViewHelper(alertDialog) {

    /**
     * The info view serves four states (ERROR_GET, INVALID_PASSWORD, ERROR_SET, SUCCESS), which
     * differ only by message and button text.
     */
    enum class ViewState {
        PASSWORD,
        PROGRESS,
        ERROR_GET,
        INVALID_PASSWORD,
        ERROR_SET,
        EDIT,
        SUCCESS
    }

    /**
     * First set by showProgress() from the dialog's show listener, so it holds a value before any
     * button click reads it.
     */
    internal lateinit var state: ViewState

    @SuppressLint("InflateParams")
    override val layout: ViewGroup = LayoutInflater.from(context).inflate(R.layout.dialog_update_server, null) as ViewGroup

    /**
     * The ids the show methods choose from with showOnly; each state names exactly one.
     */
    override val contentViews = listOf(
        R.id.info,
        R.id.view_sensor_password,
        R.id.view_dialog_update_server,
        R.id.progress_layout
    )

    fun init() {
        alertDialog.setView(layout)
        alertDialog.setTitle(R.string.dialog_update_server_title)
        // Both buttons only forward to the dialog, which decides by state.
        alertDialog.setPositiveButton(R.string.all_dialog_next) {
            alertDialog.onPositiveButtonClicked()
        }
        alertDialog.setNegativeButton(R.string.all_dialog_cancel) {
            alertDialog.onNegativeButtonClicked()
        }
        // A tap outside the dialog does not cancel it.
        alertDialog.setCanceledOnTouchOutside(false)
    }

    internal fun showEdit() {
        state = EDIT
        showOnly(R.id.view_dialog_update_server)
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    internal fun showGetConfigurationError() {
        state = ERROR_GET
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = context.getString(R.string.dialog_update_server_get_error_common)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showInvalidPassword() {
        state = INVALID_PASSWORD
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = context.getString(R.string.all_dialog_error_wrong_key)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showPassword() {
        state = PASSWORD
        showOnly(R.id.view_sensor_password)
        // Cleared on every entry, so a retry after a wrong password starts from an empty field.
        layout.findViewById<EditText>(R.id.sensor_password).setText("")
        layout.findViewById<EditText>(R.id.sensor_password).requestFocus()
        alertDialog.changePositiveButtonText(R.string.all_dialog_next)
    }

    internal fun showProgress() {
        state = PROGRESS
        showOnly(R.id.progress_layout)
        // A click in this state reaches the dialog's PROGRESS branch, which does nothing.
        alertDialog.changePositiveButtonText(R.string.all_dialog_next, false)
    }

    internal fun showSetConfigurationError() {
        state = ERROR_SET
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = context.getString(R.string.dialog_update_server_set_error_common)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showSuccess() {
        state = SUCCESS
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = context.getString(R.string.dialog_update_server_set_success)
        // After success only OK remains, and in SUCCESS state it dismisses the dialog.
        alertDialog.hideNegativeButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    /**
     * All three checks run before combining, so every field shows or clears its error in one pass.
     * A chained && would stop at the first failure and leave later fields unmarked.
     */
    fun validate(): Boolean {
        val isIpCorrect = checkIpAddress()
        val isUdpCorrect = checkUdp()
        val isCoapCorrect = checkCoap()
        return isIpCorrect && isUdpCorrect && isCoapCorrect
    }

    private fun checkIpAddress(): Boolean {
        val IpRegex = """^(([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])\.){3}([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])${'$'}""".toRegex()
        var correct = false
        layout.findViewById<TextInputEditText>(R.id.ip_address).apply {
            // Null text counts as invalid.
            correct = text?.run {
                matches(IpRegex)
            } ?: false
        }

        layout.findViewById<TextInputLayout>(R.id.ip_address_layout).apply {
            error = if (correct) null else context.getString(R.string.all_invalid_format)
        }
        return correct
    }

    private fun checkUdp(): Boolean {
        var correct = false
        layout.findViewById<TextInputEditText>(R.id.udp_port).apply {
            // The trimmed text must be 1 to 5 characters long and parse into 1..65535. For
            // example, " 8080 " passes, "0" and "70000" fail, and empty text fails on length
            // before toInt runs.
            correct = text?.trim()
                ?.let { it.length in 1..5 && it.toString().toInt() in 1..65535 } ?: false
        }

        layout.findViewById<TextInputLayout>(R.id.udp_port_layout).apply {
            error = if (correct) null else context.getString(R.string.all_invalid_format)
        }
        return correct
    }

    private fun checkCoap(): Boolean {
        var correct = false
        layout.findViewById<TextInputEditText>(R.id.coap_port).apply {
            // Same rules as the UDP port, applied to the CoAP field.
            correct = text?.trim()
                ?.let { it.length in 1..5 && it.toString().toInt() in 1..65535 } ?: false
        }

        layout.findViewById<TextInputLayout>(R.id.coap_port_layout).apply {
            error = if (correct) null else context.getString(R.string.all_invalid_format)
        }
        return correct
    }

    /**
     * Has no backing field; it reads and writes the three inputs directly.
     */
    internal var updateServerConfiguration: UpdateServerConfiguration
        get() {
            // Read only after validate() passes, since the ports are parsed with toInt() without a
            // check. The IP text is used untrimmed, while the ports are read trimmed, as checked.
            return UpdateServerConfiguration(
                "${layout.findViewById<TextInputEditText>(R.id.ip_address).text}",
                "${layout.findViewById<TextInputEditText>(R.id.udp_port).text}".trim().toInt(),
                "${layout.findViewById<TextInputEditText>(R.id.coap_port).text}".trim().toInt(),
            )
        }
        set(configuration) {
            // Filled from a fetched configuration just before showEdit(), so the user starts from
            // the sensor's current values.
            layout.findViewById<TextInputEditText>(R.id.ip_address).setText(configuration.ipAddress)
            // Ports are written as decimal text, which the getter parses back with toInt().
            layout.findViewById<TextInputEditText>(R.id.udp_port).setText("${configuration.udpPort}")
            layout.findViewById<TextInputEditText>(R.id.coap_port).setText("${configuration.coapPort}")
        }
}
