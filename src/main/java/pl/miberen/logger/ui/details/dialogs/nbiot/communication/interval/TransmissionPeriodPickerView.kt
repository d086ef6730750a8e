/*
 * A compound view for choosing a transmission period as days, hours, minutes and seconds on four
 * NumberPickers, checked against bounds derived from the sensor's measurement period. After
 * inflation, onFinishInflate configures the pickers, and callers then call init, which injects
 * persistenceManager, sets the bounds, presets the pickers and fills the labels. Each picker
 * change runs isValid, which recolours the min and max labels and shows a label when the choice
 * equals the logging interval. getPeriodInSeconds and setPeriodInSeconds convert between the
 * picker values and a total number of seconds.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.communication.interval

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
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
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.setUnits
import pl.miberen.logger.ui.details.dialogs.reset.view.NumberPickerViewHelper
import pl.miberen.logger.utils.getActivityComponent

class TransmissionPeriodPickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle), NumberPicker.OnValueChangeListener {

    @Inject
    lateinit var persistenceManager: PersistenceManager

    /**
     * The reference time is the epoch, so formatting a Date N milliseconds after the epoch renders
     * a plain duration of N milliseconds.
     */
    private val formatter: PrettyTime = PrettyTime(Date(0), Locale(context.getString(R.string.app_locale)))
    private val viewHelper = NumberPickerViewHelper()
    /**
     * Both bounds are in seconds and stay -1 until init has run.
     */
    private var minInterval: Int = -1
    private var maxInterval: Int = -1
    private var loggingInterval: Long = 0

    init {
        @Suppress("EXPERIMENTAL_API_USAGE")
        formatter.clearUnits()
        // Limiting the units to days and smaller makes the 31-day maximum read in days rather than
        // weeks or months.
        formatter.setUnits(Day(), Hour(), Minute(), Second())
    }

    private fun injectFields() = this.context.getActivityComponent().inject(this)

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewHelper.setup(findViewById(R.id.days), this, 30, 0)
        viewHelper.setup(findViewById(R.id.hours), this, 23, 0)
        viewHelper.setup(findViewById(R.id.minutes), this, 59, 30)
        viewHelper.setup(findViewById(R.id.seconds), this, 59, 0)
    }

    /**
     * Runs on every picker change so the labels always reflect the current selection.
     */
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        isValid()
    }

    private fun setTextColor(textView: TextView, @ColorRes colorId: Int) {
        textView.setTextColor(ContextCompat.getColor(context, colorId))
    }

    /**
     * Each term is an Int times a Long, so the sum is computed in Long; for example 1 d 2 h 3 min
     * 4 s gives 86400 + 7200 + 180 + 4 = 93784.
     */
    fun getPeriodInSeconds(): Long {
        var measurementPeriod: Long = 0
        measurementPeriod += findViewById<NumberPicker>(R.id.days).value * TimeUnit.DAYS.toSeconds(1)
        measurementPeriod += findViewById<NumberPicker>(R.id.hours).value * TimeUnit.HOURS.toSeconds(1)
        measurementPeriod += findViewById<NumberPicker>(R.id.minutes).value * TimeUnit.MINUTES.toSeconds(1)
        measurementPeriod += findViewById<NumberPicker>(R.id.seconds).value.toLong()
        return measurementPeriod
    }

    /**
     * @param sensorMeasurementPeriod - in seconds
     */
    fun init(sensorMeasurementPeriod: Int) {
        // Injection must come first, because the bounds below read persistenceManager.
        injectFields()

        loggingInterval = sensorMeasurementPeriod.toLong()
        // Power users may go down to 1 s; otherwise the floor is the measurement period but at
        // least 1800 s, so 600 gives 1800 and 3600 gives 3600.
        minInterval = if (persistenceManager.isPowerUserMode) {
            1
        } else {
            sensorMeasurementPeriod.coerceAtLeast(30 * 60)
        }
        // start with the minimum allowed period
        setPeriodInSeconds(minInterval)

        val minValue = formatter.format(formatter.calculatePreciseDuration(Date(TimeUnit.SECONDS.toMillis(minInterval.toLong()))))
        // 31 days is 2678400 s, the upper bound for everyone.
        maxInterval = TimeUnit.DAYS.toSeconds(31).toInt()
        // don't allow for setting too long interval
        if (!persistenceManager.isPowerUserMode) {
            // Non-power users may transmit at most once per 60 measurements, e.g. a 300 s period
            // caps the interval at 18000 s (5 h), never above 31 days nor below the minimum.
            maxInterval = maxInterval.coerceAtMost(sensorMeasurementPeriod * 60).coerceAtLeast(minInterval)
        }
        val maxValue = formatter.format(formatter.calculatePreciseDuration(Date(TimeUnit.SECONDS.toMillis(maxInterval.toLong()))))
        findViewById<TextView>(R.id.min_value).text = minValue
        findViewById<TextView>(R.id.max_value).text = maxValue
        // The hint is shown only when the maximum is exactly 60 measurement periods, for example
        // 300 × 60 = 18000 when that cap was applied.
        if (sensorMeasurementPeriod * 60 == maxInterval) {
            findViewById<TextView>(R.id.max_hint).text = context.getString(R.string.dialog_transmission_interval_info_max_hint)
            findViewById<TextView>(R.id.max_hint).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.max_hint).visibility = View.GONE
        }

        val sensorLoggingIntervalLabel = formatter.format(formatter.calculatePreciseDuration(Date(TimeUnit.SECONDS.toMillis(loggingInterval))))
        // The localized template takes the formatted logging interval as its single argument.
        val labelText = context.getString(R.string.dialog_transmission_interval_info_logging_interval).format(sensorLoggingIntervalLabel)
        findViewById<TextView>(R.id.logging_interval).text = labelText
    }

    /**
     * Both bounds are inclusive; returns true only when minInterval ≤ selection ≤ maxInterval, and
     * the out-of-range bound's label is coloured as an error.
     */
    fun isValid(): Boolean {
        val selectedTime = getPeriodInSeconds()

        when {
            selectedTime < minInterval -> {
                // selected period below the minimum
                setTextColor(findViewById(R.id.min_value), R.color.view_periodpicker_error_textColor)
                setTextColor(findViewById(R.id.max_value), R.color.view_periodpicker_info_textColor)
                findViewById<TextView>(R.id.equal_measurement_label).visibility = View.INVISIBLE
            }
            selectedTime > maxInterval -> {
                // selected period above the maximum
                setTextColor(findViewById(R.id.min_value), R.color.view_periodpicker_info_textColor)
                setTextColor(findViewById(R.id.max_value), R.color.view_periodpicker_error_textColor)
                findViewById<TextView>(R.id.equal_measurement_label).visibility = View.INVISIBLE
            }
            else -> {
                // correct values selected
                setTextColor(findViewById(R.id.min_value), R.color.view_periodpicker_info_textColor)
                setTextColor(findViewById(R.id.max_value), R.color.view_periodpicker_info_textColor)
                // The equal-to-logging-interval label can only appear for a valid selection,
                // because it is hidden in both error branches.
                val isEqualToLoggingInterval = selectedTime == loggingInterval
                findViewById<TextView>(R.id.equal_measurement_label).visibility =
                    if (isEqualToLoggingInterval) View.VISIBLE else View.INVISIBLE
                return true
            }
        }
        return false
    }

    /**
     * Splits the total from seconds upward and leaves every remaining unit in days, so 93784 gives
     * 4 s, 3 min, 2 h and 1 d.
     */
    fun setPeriodInSeconds(period: Int) {
        var rest = period
        findViewById<NumberPicker>(R.id.seconds).value = rest % 60
        rest /= 60
        findViewById<NumberPicker>(R.id.minutes).value = rest % 60
        rest /= 60
        findViewById<NumberPicker>(R.id.hours).value = rest % 24
        rest /= 24
        findViewById<NumberPicker>(R.id.days).value = rest
    }
}
