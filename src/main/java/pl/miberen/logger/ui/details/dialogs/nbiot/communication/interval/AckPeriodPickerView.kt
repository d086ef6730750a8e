/*
 * Lets the user pick an acknowledgement period as days, hours, minutes and seconds on four
 * NumberPickers, and converts between that split and a total in seconds. The view listens to its
 * own pickers and, once init has stored the sensor transmission period, shows
 * equal_measurement_label only while the picked total does not exceed that period.
 * getPeriodInSeconds, init and setPeriodInSeconds look up the inflated child pickers, so they must
 * run after onFinishInflate.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.ocpsoft.prettytime.PrettyTime
import org.ocpsoft.prettytime.units.Day
import org.ocpsoft.prettytime.units.Hour
import org.ocpsoft.prettytime.units.Minute
import org.ocpsoft.prettytime.units.Second
import pl.miberen.logger.R
import pl.miberen.logger.domain.setUnits
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.ui.details.dialogs.reset.view.NumberPickerViewHelper

/**
 * View which combines multiple NumberPicker and converts time units properly
 */
class AckPeriodPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = 0) :
    ConstraintLayout(context, attrs, style), NumberPicker.OnValueChangeListener {

    @Inject
    lateinit var persistenceManager: PersistenceManager

    private val viewHelper = NumberPickerViewHelper()
    /**
     * Compared against the picked total in seconds; it stays 0 until init runs, so before then the
     * label is visible only for a zero total.
     */
    private var transmissionPeriod = 0

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewHelper.apply {
            // Each picker is handed to the helper together with this view, which implements
            // NumberPicker.OnValueChangeListener.
            setup(findViewById(R.id.days), this@AckPeriodPickerView, 30, 0)
            setup(findViewById(R.id.hours), this@AckPeriodPickerView, 23, 0)
            setup(findViewById(R.id.minutes), this@AckPeriodPickerView, 59, 30)
            setup(findViewById(R.id.seconds), this@AckPeriodPickerView, 59, 0)
        }
    }

    private val formatter =
        PrettyTime(Date(0), Locale(context.getString(R.string.app_locale)))
            .apply {
                clearUnits()
                setUnits(
                    Day(), Hour(),
                    Minute(),
                    Second()
                )
            }

    /**
     * Int picker values are multiplied by Long factors, so the sum is a Long; for example 1 day, 2
     * h, 30 min, 5 s gives 86400 + 7200 + 1800 + 5 = 95405.
     */
    fun getPeriodInSeconds(): Long {
        return findViewById<NumberPicker>(R.id.days).value * TimeUnit.DAYS.toSeconds(1) +
            findViewById<NumberPicker>(R.id.hours).value * TimeUnit.HOURS.toSeconds(1) +
            findViewById<NumberPicker>(R.id.minutes).value * TimeUnit.MINUTES.toSeconds(1) +
            findViewById<NumberPicker>(R.id.seconds).value
    }

    fun init(sensorTransmissionPeriod: Int) {
        transmissionPeriod = sensorTransmissionPeriod

        // Uses whatever the pickers currently show; with a period of 900, a pick of 600 leaves the
        // label visible and 1200 hides it.
        findViewById<TextView>(R.id.equal_measurement_label).visibility = if (getPeriodInSeconds() > transmissionPeriod) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        // Same rule as init, re-evaluated on every picker change so the label tracks the current
        // pick.
        findViewById<TextView>(R.id.equal_measurement_label).visibility = if (getPeriodInSeconds() > transmissionPeriod) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    fun setPeriodInSeconds(period: Int) {
        var remaining = period
        // Splits by repeated division, e.g. 95405 gives 5 s, then 1590 min gives 30 min, then 26 h
        // gives 2 h, leaving 1 day; the day count is not capped here.
        findViewById<NumberPicker>(R.id.seconds).value = remaining % 60
        remaining /= 60
        findViewById<NumberPicker>(R.id.minutes).value = remaining % 60
        remaining /= 60
        findViewById<NumberPicker>(R.id.hours).value = remaining % 24
        remaining /= 24
        findViewById<NumberPicker>(R.id.days).value = remaining
    }
}
