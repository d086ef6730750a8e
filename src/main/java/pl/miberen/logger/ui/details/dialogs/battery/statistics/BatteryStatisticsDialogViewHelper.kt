/*
 * Builds the battery statistics dialog and switches its content between five screens: password
 * entry, progress, error, wrong password and results. Each show method records the new state
 * first, shows one content view and adjusts the button labels and visibility. The dialog reads
 * that state to decide what its buttons do. The formatted results are kept so the copy button can
 * put the same text on the clipboard.
 */
package pl.miberen.logger.ui.details.dialogs.battery.statistics

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.dialog_battery_statistics.view.*
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.BatteryStatistics
import pl.miberen.logger.ui.details.dialogs.DialogViewHelper
import pl.miberen.logger.utils.asStringWithUTCOffset
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setNeutralButton
import pl.miberen.logger.utils.setPositiveButton

class BatteryStatisticsDialogViewHelper(private val alertDialog: BatteryStatisticsDialog) :
    DialogViewHelper(alertDialog) {
    /**
     * This is set only by the show methods; because it is lateinit, reading it before any of them
     * has run throws.
     */
    internal lateinit var state: ViewState

    @SuppressLint("InflateParams")
    override val layout: ViewGroup =
        LayoutInflater.from(context).inflate(R.layout.dialog_battery_statistics, null) as ViewGroup
    /**
     * These are the ids handed to the base helper as the views that showOnly chooses among.
     */
    override val contentViews: List<Int> =
        listOf(R.id.info, R.id.sensor_password, R.id.progress_layout)

    /**
     * Holds the last formatted results and stays empty until showSuccess runs.
     */
    private var stats: String = ""

    enum class ViewState {
        PASSWORD, PROGRESS, ERROR, INVALID_PASSWORD, SUCCESS
    }

    fun init() {
        alertDialog.setView(layout)
        alertDialog.setTitle(R.string.dialog_battery_statistics_title)
        alertDialog.setPositiveButton(R.string.all_dialog_next, alertDialog::onPositiveButtonClicked)
        alertDialog.setNegativeButton(R.string.all_dialog_cancel, alertDialog::onNegativeButtonClicked)
        alertDialog.setNeutralButton(
            R.string.dialog_battery_statistics_copy_to_clipboard,
            alertDialog::onNeutralButtonClicked
        )
        alertDialog.setCanceledOnTouchOutside(false)
    }

    internal fun showPassword() {
        state = ViewState.PASSWORD
        showOnly(R.id.sensor_password)
        // Clears the field, so after a wrong password the user types it again from an empty field.
        layout.sensor_password.setText("")
        alertDialog.hideNeutralButton()
        layout.sensor_password.requestFocus()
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
        layout.info.text = context.getString(R.string.dialog_battery_statistics_error_common)
        layout.info.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
        alertDialog.hideNeutralButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showInvalidPassword() {
        state = ViewState.INVALID_PASSWORD
        showOnly(R.id.info)
        layout.info.text = context.getString(R.string.all_dialog_error_wrong_key)
        layout.info.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
        alertDialog.hideNeutralButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showSuccess(stats: BatteryStatistics) {
        // The text is stored before it is displayed, so copyToClipboard copies exactly what the
        // user sees.
        this.stats = format(stats)
        state = ViewState.SUCCESS
        showOnly(R.id.info)
        layout.info.text = this.stats
        layout.info.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        // Cancel is hidden on the results screen, because the positive button, now labelled OK,
        // just closes the dialog.
        alertDialog.hideNegativeButton()
        alertDialog.changeNeutralButtonText(R.string.dialog_battery_statistics_copy_to_clipboard)
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    private fun format(stats: BatteryStatistics): String {
        // trimMargin cuts each line up to its | marker and drops the blank last line, so the bare
        // | line leaves one trailing line break after the last value.
        return """battery status: ${stats.batteryStatus}
            |batteryVoltage: ${stats.batteryVoltage} mV
            |mcuTemperature: ${stats.mcuTemperature} ℃
            |batteryMinVoltage: ${stats.batteryMinVoltage} mV
            |batteryMinTemperature: ${stats.batteryMinTemperature} ℃
            |batteryResetTimestamp: ${stats.batteryResetTimestamp.asStringWithUTCOffset()}
            |mcuMaxTemperature: ${stats.mcuMaxTemperature} ℃
            |mcuMinTemperature: ${stats.mcuMinTemperature} ℃
            |
        """.trimMargin()
    }

    internal fun copyToClipboard() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label only names the clip; the copied text is whatever showSuccess last stored.
        clipboard.setPrimaryClip(ClipData.newPlainText("Battery status", stats))
    }
}
