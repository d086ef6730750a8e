/*
 * Builds and switches the screens of the transmission interval dialog, and converts its pickers
 * and radio buttons to and from values in seconds. Each show method records a ViewState, leaves
 * only one content view visible and sets the button text; the dialog reads that state to decide
 * what its positive button does. The dialog writes the values read from the sensor into interval
 * and ackInterval, and reads back the values the user entered before it writes them. The ack radio
 * group is kept in step with the visibility of the custom ack picker.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import java.util.concurrent.TimeUnit
import pl.miberen.logger.R
import pl.miberen.logger.ui.details.dialogs.DialogViewHelper
import pl.miberen.logger.utils.setNegativeButton
import pl.miberen.logger.utils.setPositiveButton

class TransmissionIntervalDialogViewHelper(private val alertDialog: TransmissionIntervalDialog)
    : DialogViewHelper(alertDialog) {

    internal enum class ViewState {
        EDIT_INTERVAL, EDIT_ACK, PASSWORD, PROGRESS, ERROR_INTERVAL_SET, INVALID_PASSWORD, ERROR_INTERVAL_GET, ERROR_ACK_SET, ERROR_ACK_GET, SUCCESS
    }

    /**
     * This is not set by init, so reading it before any show method throws; the dialog's show
     * listener sets PROGRESS first.
     */
    internal lateinit var state: ViewState

    override val contentViews = listOf(R.id.info,
            R.id.layout_interval,
            R.id.layout_ack_interval,
            R.id.layout_password,
            R.id.progress_layout)

    /**
     * The layout is inflated with no parent because the dialog attaches it through setView.
     */
    @SuppressLint("InflateParams")
    override val layout = LayoutInflater
            .from(context)
            .inflate(R.layout.dialog_transmission_interval, null) as ViewGroup

    fun init(loggingPeriod: Int) {
        alertDialog.setView(layout)
        // The transmission picker is set up with the sensor's logging period.
        layout.findViewById<TransmissionPeriodPickerView>(R.id.period_picker).init(loggingPeriod)
        alertDialog.setTitle(R.string.dialog_transmission_interval_title)
        alertDialog.setPositiveButton(R.string.all_dialog_next, alertDialog::onPositiveButtonClicked)
        alertDialog.setNegativeButton(R.string.all_dialog_cancel, alertDialog::onNegativeButtonClicked)
        // This stops a touch outside the dialog from closing it during a multi-step exchange with
        // the sensor.
        alertDialog.setCanceledOnTouchOutside(false)
        setCheckboxListeners()
    }

    internal fun showPassword() {
        state = ViewState.PASSWORD
        showOnly(R.id.layout_password)
        layout.findViewById<EditText>(R.id.sensor_password).setText("")
        layout.findViewById<EditText>(R.id.sensor_password).requestFocus()
        alertDialog.changePositiveButtonText(R.string.all_dialog_next)
    }

    internal fun showSuccess() {
        state = ViewState.SUCCESS
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = context.getString(R.string.dialog_transmission_interval_success_message)
        alertDialog.hideNegativeButton()
        alertDialog.changePositiveButtonText(R.string.all_dialog_ok)
    }

    internal fun showEditInterval() {
        state = ViewState.EDIT_INTERVAL
        showOnly(R.id.layout_interval)
        alertDialog.changePositiveButtonText(R.string.all_dialog_next)
    }

    internal fun showInvalidPassword() {
        state = ViewState.INVALID_PASSWORD
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = context.getString(R.string.all_dialog_error_wrong_key)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showEditAck() {
        state = ViewState.EDIT_ACK
        showOnly(R.id.layout_ack_interval)
        // The ack picker is set up with the interval just picked, in seconds.
        layout.findViewById<AckPeriodPickerView>(R.id.custom_group).init(interval)
        alertDialog.changePositiveButtonText(R.string.all_dialog_next)
    }

    internal fun showIntervalGetError() {
        state = ViewState.ERROR_INTERVAL_GET
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = context.getString(
                R.string.dialog_transmission_interval_error_fetching)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showIntervalSetError() {
        state = ViewState.ERROR_INTERVAL_SET
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = context.getString(R.string.dialog_transmission_interval_error_common)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showAckGetError() {
        state = ViewState.ERROR_ACK_GET
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = context.getString(R.string.dialog_transmission_interval_error_ack_get)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showAckSetError() {
        state = ViewState.ERROR_ACK_SET
        showOnly(R.id.info)
        layout.findViewById<TextView>(R.id.info).text = context.getString(R.string.dialog_transmission_interval_error_ack_set)
        alertDialog.changePositiveButtonText(R.string.all_dialog_retry)
    }

    internal fun showProgress() {
        state = ViewState.PROGRESS
        showOnly(R.id.progress_layout)
        // Only the progress screen passes the extra false argument.
        alertDialog.changePositiveButtonText(R.string.all_dialog_next, false)
    }

    // -1 stands for "always"; any period longer than 7300 days is shown as "never"
    var ackInterval: Int
        get() {
            return when (layout.findViewById<RadioGroup>(R.id.ack_radiogroup).checkedRadioButtonId) {
                R.id.always_radiobtn -> -1
                // 8030 days is 693,792,000 seconds. That is above the 7300-day limit of
                // 630,720,000 seconds, so the setter maps this value back to "never".
                R.id.never_radiobtn -> TimeUnit.DAYS.toSeconds(8030).toInt()
                else -> layout.findViewById<AckPeriodPickerView>(R.id.custom_group).getPeriodInSeconds().toInt()
            }
        }

        set(value) {
            when {
                value == -1 -> layout.findViewById<RadioButton>(R.id.always_radiobtn).isChecked = true
                // For example, 604,800 seconds, which is seven days, falls through to the custom
                // branch.
                value > TimeUnit.DAYS.toSeconds(7300).toInt() -> layout.findViewById<RadioButton>(R.id.never_radiobtn).isChecked = true
                else -> {
                    layout.findViewById<RadioButton>(R.id.custom_radiobtn).isChecked = true
                    layout.findViewById<AckPeriodPickerView>(R.id.custom_group).setPeriodInSeconds(value)
                }
            }
            // Visibility is set here directly because a RadioGroup's change listener fires only
            // when the checked button changes. Checking a button that is already checked would
            // otherwise leave the picker's visibility stale.
            val group = layout.findViewById<RadioGroup>(R.id.ack_radiogroup)
            layout.findViewById<AckPeriodPickerView>(R.id.custom_group).visibility =
                    if (group.checkedRadioButtonId == R.id.custom_radiobtn) View.VISIBLE else View.GONE
        }

    internal val isAckCorrect = true
    internal val isIntervalCorrect
        get() = layout.findViewById<TransmissionPeriodPickerView>(R.id.period_picker).isValid()
                .also { if (!it) Toast.makeText(context, R.string.dialog_transmission_interval_error_interval, Toast.LENGTH_SHORT).show() }

    var interval: Int
        get() = layout.findViewById<TransmissionPeriodPickerView>(R.id.period_picker).getPeriodInSeconds().toInt()
        set(period) {
            layout.findViewById<TransmissionPeriodPickerView>(R.id.period_picker).setPeriodInSeconds(period)
        }

    private fun setCheckboxListeners() {
        // The custom ack picker is shown only while the custom option is selected, and it is
        // hidden for "always" and "never".
        layout.findViewById<RadioGroup>(R.id.ack_radiogroup).setOnCheckedChangeListener({ _, checkedId ->
            layout.findViewById<AckPeriodPickerView>(R.id.custom_group).visibility =
                    if (checkedId == R.id.custom_radiobtn) View.VISIBLE else View.GONE
        })
    }
}
