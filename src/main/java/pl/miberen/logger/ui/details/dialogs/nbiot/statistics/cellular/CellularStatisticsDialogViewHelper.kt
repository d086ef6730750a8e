/*
 * Owns the dialog's layout, its button labels and the current ViewState. Each show method sets the
 * state, reveals one content view through showOnly, and relabels or hides buttons; the dialog
 * reads the state to decide what each button does. Fetched statistics are formatted into plain
 * text, displayed, and kept for copying to the clipboard. init must run first, because it attaches
 * the layout and the buttons that the show methods change.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular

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
import pl.miberen.logger.domain.model.CellularStats
import pl.miberen.logger.ui.details.dialogs.DialogViewHelper
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular.CellularStatisticsDialogViewHelper.ViewState.ERROR
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular.CellularStatisticsDialogViewHelper.ViewState.INVALID_PASSWORD
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular.CellularStatisticsDialogViewHelper.ViewState.PASSWORD
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular.CellularStatisticsDialogViewHelper.ViewState.PROGRESS
import pl.miberen.logger.ui.details.dialogs.nbiot.statistics.cellular.CellularStatisticsDialogViewHelper.ViewState.SUCCESS
import pl.miberen.logger.utils.asStringWithUTCOffset
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setNeutralButton
import pl.miberen.logger.utils.setPositiveButton

class CellularStatisticsDialogViewHelper(private val alertDialog: CellularStatisticsDialog) :
    DialogViewHelper(alertDialog) {

    /**
     * Assigned by every show method; the dialog's button handlers switch on it.
     */
    internal lateinit var state: ViewState
    /**
     * Inflated with no parent because the dialog's setView attaches the layout in init.
     */
    @SuppressLint("InflateParams")
    override val layout: ViewGroup =
        LayoutInflater.from(context).inflate(
            R.layout.dialog_cellular_statistics,
            null
        ) as ViewGroup
    /**
     * The three content views; each show method passes one of these ids to showOnly.
     */
    override val contentViews: List<Int> = listOf(R.id.info, R.id.password, R.id.progress_layout)
    /**
     * Empty until showSuccess stores the formatted statistics, so copying before a success would
     * place an empty string on the clipboard.
     */
    private var stats = ""

    /**
     * Writes one labelled line per field, each ending in a newline. Enums print their name, and a
     * null nullable field leaves the text after the colon empty: for example, a null
     * signalStrength gives "Signal strength: ". The two timestamps are printed through
     * asStringWithUTCOffset.
     */
    private fun CellularStats.format(): String =
        "Supported technologies: [${supportedTechnologies.joinToString()}]\n" +
            "Current technology: ${currentTechnology.name}\n" +
            "Registration status: ${registrationStatus.name}\n" +
            "Registration reject cause: $registrationRejectCause\n" +
            "Signal strength: ${signalStrength ?: ""}\n" +
            "Communication status: ${communicationStatus.name}\n" +
            "IMEI: $imei\n" +
            "ICCID: $iccid\n" +
            "Sim card status: ${simCardStatus.name}\n" +
            "Ip address: ${ipAddress ?: ""}\n" +
            "ECL: ${eclLevel.name}\n" +
            "Cell id: ${cellId ?: ""}\n" +
            "Tracking area code: ${trackingAreaCode ?: ""}\n" +
            "Last communication timestamp: ${lastCommunicationTimestamp?.asStringWithUTCOffset() ?: ""}\n" +
            "Last status check timestamp: ${lastStatusCheckTimestamp?.asStringWithUTCOffset() ?: ""}\n" +
            "Seconds since last reset: $secondsSinceLastReset\n"

    /**
     * Copies exactly the text shown in SUCCESS, labelled "Cellular status".
     */
    internal fun copyToClipboard() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Cellular status", stats)
        clipboard.setPrimaryClip(clip)
    }

    fun init() {
        alertDialog.setView(layout)
        alertDialog.setTitle(R.string.dialog_cellular_statistics_title)
        // All three buttons call back into the dialog, which decides what to do from the current
        // state rather than from the button's label.
        alertDialog.setPositiveButton(R.string.all_dialog_next, alertDialog::onPositiveButtonClicked)
        alertDialog.setNegativeButton(R.string.all_dialog_cancel, alertDialog::onNegativeButtonClicked)
        alertDialog.setNeutralButton(
            R.string.dialog_cellular_statistics_copy_to_clipboard,
            alertDialog::onNeutralButtonClicked
        )
        // Outside touches are ignored, so the dialog closes only through its buttons or dismiss.
        alertDialog.setCanceledOnTouchOutside(false)
    }

    /**
     * The positive button becomes Retry; in ERROR, the dialog uses it to request the statistics
     * again.
     */
    internal fun showError() {
        state = ERROR
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = context.getString(R.string.dialog_cellular_statistics_error_common)
        layout.findViewById<TextView>(R.id.info).textAlignment = View.TEXT_ALIGNMENT_CENTER
        alertDialog.hideNeutralButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    /**
     * The positive button becomes Retry, but in INVALID_PASSWORD the dialog uses it to return to
     * the password field rather than refetching.
     */
    internal fun showInvalidPassword() {
        state = INVALID_PASSWORD
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = context.getString(R.string.all_dialog_error_wrong_key)
        layout.findViewById<TextView>(R.id.info).textAlignment = View.TEXT_ALIGNMENT_CENTER
        alertDialog.hideNeutralButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showPassword() {
        state = PASSWORD
        showOnly(R.id.password)
        // Clears any earlier entry, so a retry after a wrong password starts from an empty field.
        layout.findViewById<EditText>(R.id.sensor_password).setText("")
        alertDialog.hideNeutralButton()
        layout.findViewById<EditText>(R.id.sensor_password).requestFocus()
        alertDialog.changePositiveButtonText(R.string.all_dialog_next)
    }

    internal fun showProgress() {
        state = PROGRESS
        showOnly(R.id.progress_layout)
        alertDialog.hideNeutralButton()
        // Only this state passes the extra false argument to changePositiveButtonText, while a
        // request is running; the dialog also ignores positive clicks in PROGRESS.
        alertDialog.changePositiveButtonText(R.string.all_dialog_next, false)
    }

    internal fun showSuccess(stats: CellularStats) {
        // Stored before the state changes so that copyToClipboard and the info view use the same
        // text.
        this.stats = stats.format()
        state = SUCCESS
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = this.stats
        layout.findViewById<TextView>(R.id.info).textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        // SUCCESS is the only state that hides the negative button and sets the neutral button's
        // text; every other show method hides the neutral button.
        alertDialog.hideNegativeButton()
        alertDialog.changeNeutralButtonText(R.string.dialog_cellular_statistics_copy_to_clipboard)
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    /**
     * PASSWORD, PROGRESS, ERROR, INVALID_PASSWORD and SUCCESS are the five screens the dialog's
     * when expression in onPositiveButtonClicked covers.
     */
    enum class ViewState { PASSWORD, PROGRESS, ERROR, INVALID_PASSWORD, SUCCESS }
}
