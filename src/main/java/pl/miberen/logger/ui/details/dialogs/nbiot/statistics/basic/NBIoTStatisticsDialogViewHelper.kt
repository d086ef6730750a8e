/*
 * Owns the dialog's layout and button setup, and switches the dialog between five states, each
 * showing one content view and relabelling the buttons. The dialog reads state to route button
 * presses. A successful fetch is formatted into labelled lines once, kept in stats, shown in the
 * info view and reused for the clipboard.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.statistics.basic

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View.TEXT_ALIGNMENT_CENTER
import android.view.View.TEXT_ALIGNMENT_TEXT_START
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.NBIoTStats
import pl.miberen.logger.domain.toRoundString
import pl.miberen.logger.ui.details.dialogs.DialogViewHelper
import pl.miberen.logger.utils.asStringWithUTCOffset
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setNeutralButton
import pl.miberen.logger.utils.setPositiveButton

class NBIoTStatisticsDialogViewHelper(
    private val alertDialog: NBIoTStatisticsDialog
) : DialogViewHelper(alertDialog) {

    /**
     * PASSWORD waits for input, PROGRESS waits for the presenter, ERROR and INVALID_PASSWORD offer
     * Retry, and SUCCESS shows the statistics.
     */
    enum class ViewState {
        PASSWORD, PROGRESS, ERROR, INVALID_PASSWORD, SUCCESS
    }

    /**
     * Each show method sets this, and it has no value until the first of them runs; the dialog
     * calls showProgress as soon as it is shown.
     */
    internal lateinit var state: ViewState

    @SuppressLint("InflateParams")
    override val layout: ViewGroup =
        LayoutInflater.from(context).inflate(R.layout.dialog_nbiot_statistics, null) as ViewGroup

    /**
     * These are the three views the show methods switch between through showOnly, and info is
     * shared by the error, wrong-key and success states.
     */
    override val contentViews = listOf(R.id.info, R.id.sensor_password, R.id.progress_layout)

    /**
     * Stays empty until showSuccess runs, and SUCCESS is the only state whose neutral button
     * copies it.
     */
    private var stats: String = ""

    /**
     * Builds one labelled line per field; the two timestamps go through asStringWithUTCOffset, the
     * power and signal values go through toRoundString, and the last line has no trailing newline.
     */
    private fun format(stats: NBIoTStats) =
        "DataTimestamp: ${stats.date.asStringWithUTCOffset()}\n" +
                "Signal strength: ${stats.signalStrength.toRoundString()}\n" +
                "Total power: ${stats.totalPower.toRoundString()}\n" +
                "TxPower: ${stats.txPower.toRoundString()}\n" +
                "CellId: ${stats.cellId}\n" +
                "SNR: ${stats.snr}\n" +
                "ECL: ${stats.ecl}\n" +
                "PCI: ${stats.pci}\n" +
                "RSRQ: ${stats.rsrq}\n" +
                "Total TX data: ${stats.totalTxData}\n" +
                "Total RX data: ${stats.totalRxData}\n" +
                "Last successful registration timestamp: ${stats.lastSuccessfulRegistrationTimestamp.asStringWithUTCOffset()}\n" +
                "Registration status: ${stats.registrationStatus.name}"

    internal fun copyToClipboard() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText("NBIoT status", stats)
        clipboard.setPrimaryClip(clip)
    }

    fun init() {
        alertDialog.setView(layout)
        alertDialog.setTitle(R.string.dialog_nbiot_statistics_title)
        alertDialog.setPositiveButton(R.string.all_dialog_next, alertDialog::onPositiveButtonClicked)
        alertDialog.setNegativeButton(R.string.all_dialog_cancel, alertDialog::onNegativeButtonClicked)
        alertDialog.setNeutralButton(R.string.dialog_nbiot_statistics_copy_to_clipboard, alertDialog::onNeutralButtonClicked)
        // Touches outside the dialog do not close it.
        alertDialog.setCanceledOnTouchOutside(false)
    }

    internal fun showError() {
        state = ViewState.ERROR
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = context.getString(R.string.dialog_nbiot_statistics_error_common)
        // Messages are centred, while the statistics list in showSuccess is start-aligned.
        layout.findViewById<TextView>(R.id.info).textAlignment = TEXT_ALIGNMENT_CENTER
        alertDialog.hideNeutralButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showInvalidPassword() {
        state = ViewState.INVALID_PASSWORD
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = context.getString(R.string.all_dialog_error_wrong_key)
        layout.findViewById<TextView>(R.id.info).textAlignment = TEXT_ALIGNMENT_CENTER
        // Uses the same layout as showError with the wrong-key text, and the dialog maps Retry
        // here back to the password prompt.
        alertDialog.hideNeutralButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showPassword() {
        state = ViewState.PASSWORD
        showOnly(R.id.sensor_password)
        // The field is cleared on every entry, so a retry after a wrong password starts from an
        // empty field.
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

    internal fun showSuccess(stats: NBIoTStats) {
        this.stats = format(stats)
        state = ViewState.SUCCESS
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = this.stats
        layout.findViewById<TextView>(R.id.info).textAlignment = TEXT_ALIGNMENT_TEXT_START
        // Cancel is hidden, leaving only OK and copy, and the neutral label is set again because
        // every other state hides that button.
        alertDialog.hideNegativeButton()
        alertDialog.changeNeutralButtonText(R.string.dialog_nbiot_statistics_copy_to_clipboard)
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }
}
