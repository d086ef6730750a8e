/*
 * Builds the installation-mode dialog's content and switches it between steps. init wires the
 * three buttons back to the dialog's handlers. Each show method sets state, shows one content view
 * and relabels the buttons, and the dialog reads state to decide what a click does. Status data is
 * formatted into text kept in stats, which the neutral button copies to the clipboard.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.installation

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.InstallationData
import pl.miberen.logger.domain.toRoundString
import pl.miberen.logger.ui.details.dialogs.DialogViewHelper
import pl.miberen.logger.utils.asStringWithUTCOffset
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setNeutralButton
import pl.miberen.logger.utils.setPositiveButton

class InstallationModeDialogViewHelper(private val alertDialog: InstallationModeDialog) : DialogViewHelper(alertDialog) {

    /**
     * PASSWORD waits for typed input, PROGRESS waits for the presenter, ERROR and INVALID_PASSWORD
     * offer a retry, and SUCCESS shows the status.
     */
    enum class ViewState {
        PASSWORD,
        PROGRESS,
        ERROR,
        INVALID_PASSWORD,
        SUCCESS
    }

    /**
     * Inflated without a parent because init hands the view to the dialog through setView.
     */
    @SuppressLint("InflateParams")
    override val layout =
        LayoutInflater.from(context).inflate(R.layout.dialog_installation_mode, null) as ViewGroup

    /**
     * Each show method passes exactly one of these ids to showOnly.
     */
    override val contentViews = listOf(R.id.info, R.id.sensor_password, R.id.progress_layout)

    /**
     * Stays empty until updateData; copyToClipboard is only reached in SUCCESS, which updateData
     * sets only after filling this.
     */
    private var stats: String = ""
    /**
     * Reading this before a show method or updateData has run throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var state: ViewState

    fun init() {
        alertDialog.setView(layout)
        alertDialog.setTitle(R.string.dialog_installation_mode_title)
        alertDialog.setPositiveButton(R.string.all_dialog_next) { alertDialog.onPositiveButtonClicked() }
        alertDialog.setNegativeButton(R.string.all_dialog_cancel) { alertDialog.onNegativeButtonClicked() }
        alertDialog.setNeutralButton(R.string.dialog_installation_mode_copy_to_clipboard) {
            alertDialog.onNeutralButtonClicked()
        }
        // A tap outside the dialog does not close it.
        alertDialog.setCanceledOnTouchOutside(false)
    }

    internal fun showPassword() {
        state = ViewState.PASSWORD
        showOnly(R.id.sensor_password)
        // Clears any earlier entry, so after INVALID_PASSWORD the user starts from an empty field.
        layout.findViewById<EditText>(R.id.sensor_password).setText("")
        alertDialog.hideNeutralButton()
        layout.findViewById<EditText>(R.id.sensor_password).requestFocus()
        alertDialog.changePositiveButtonText(R.string.all_dialog_next)
    }

    internal fun showProgress() {
        state = ViewState.PROGRESS
        showOnly(R.id.progress_layout)
        alertDialog.hideNeutralButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_next, false)
    }

    internal fun showError() {
        state = ViewState.ERROR
        showOnly(R.id.info)
        // The info view is shared by the error, invalid-password and status texts, so each of
        // these methods sets both text and alignment.
        layout.findViewById<TextView>(R.id.info)
            .apply {
                text = context.getString(R.string.dialog_installation_mode_error_common)
            }
        layout.findViewById<TextView>(R.id.info)
            .apply {
                textAlignment = View.TEXT_ALIGNMENT_CENTER
            }
        alertDialog.hideNeutralButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showInvalidPassword() {
        state = ViewState.INVALID_PASSWORD
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).apply {
            text = context.getString(R.string.all_dialog_error_wrong_key)
        }
        layout.findViewById<TextView>(R.id.info)
            .apply {
                textAlignment = View.TEXT_ALIGNMENT_CENTER
            }
        alertDialog.hideNeutralButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    /**
     * Called for each status update: the text is refreshed every time, but the switch to SUCCESS
     * with its button changes happens only on the first call.
     */
    internal fun updateData(stats: InstallationData) {
        this.stats = stats.format()
        if (state != ViewState.SUCCESS) {
            state = ViewState.SUCCESS
            showOnly(R.id.info)
            layout.findViewById<TextView>(R.id.info)
                .apply {
                    // Error texts centre this view, so the status lines are set back to start
                    // alignment.
                    textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                }
            // With the negative button gone, SUCCESS offers only OK, which dismisses, and copy.
            alertDialog.hideNegativeButton()
            alertDialog.changeNeutralButtonText(R.string.dialog_installation_mode_copy_to_clipboard)
            alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
        }
        layout.findViewById<TextView>(R.id.info).text = this.stats
    }

    /**
     * One field per line as Key=value, each followed by a space before the newline; for example,
     * secondsLeft 120 gives the first line "SecondsLeft=120 ". Enum fields are printed by name,
     * and the firmware version is wrapped in single quotes.
     */
    private fun InstallationData.format() =
        "SecondsLeft=$secondsLeft " +
            "\nSignalStrength=${signalStrength.toRoundString()} " +
            "\nSignalQuality=$signalQuality " +
            "\nLastDataFetchTimestamp=${lastDataFetchTimestamp.asStringWithUTCOffset()} " +
            "\nRegistrationStatus=${registrationStatus.name} " +
            "\nPingStatus=${pingStatus.name} " +
            "\nFirmwareVersion='$firmwareVersion'"

    internal fun copyToClipboard() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The string is only the clip's label; the copied text is the last formatted stats.
        val clip = ClipData.newPlainText("Configuration mode status", stats)
        clipboard.setPrimaryClip(clip)
    }
}
