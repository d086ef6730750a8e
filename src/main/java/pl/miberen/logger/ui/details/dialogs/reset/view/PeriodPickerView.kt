/*
 * Shows a period picker split into days, hours, minutes and optional seconds, with a text
 * estimating how long a given capacity of records lasts at that period. onFinishInflate sets up
 * the number pickers with this view as their change listener. init must follow: it injects
 * persistenceManager, chooses the minimum period, spreads the given seconds across the pickers and
 * shows the first estimate. Each later picker change refreshes the estimate and the invalid-period
 * warning after a 500 ms delay.
 */
package pl.miberen.logger.ui.details.dialogs.reset.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.NumberPicker
import android.widget.NumberPicker.OnValueChangeListener
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.ocpsoft.prettytime.PrettyTime
import org.ocpsoft.prettytime.units.Day
import org.ocpsoft.prettytime.units.Hour
import org.ocpsoft.prettytime.units.Month
import org.ocpsoft.prettytime.units.Year
import pl.miberen.logger.R
import pl.miberen.logger.domain.app.PersistenceManager
import pl.miberen.logger.domain.model.SoftwareVersion
import pl.miberen.logger.domain.setUnits
import pl.miberen.logger.utils.getActivityComponent

class PeriodPickerView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) :
    ConstraintLayout(context, attrs, style), OnValueChangeListener {

    @Inject
    lateinit var persistenceManager: PersistenceManager

    // Record count multiplied by the period in format(); replaced by the value passed to init.
    private var capacity = 28560
    private val formatter: PrettyTime
    private val viewHelper = NumberPickerViewHelper()
    // At -1 every period counts as valid until init sets the real minimum.
    private var minimumPeriod = -1
    // Decides whether the seconds picker is shown and counted in periodInSeconds.
    private var version: SoftwareVersion = SoftwareVersion(1, 1)

    init {
        val locale = Locale(context.getString(R.string.app_locale))
        // The reference time is the epoch, so formatting a Date at N millis gives a duration of N
        // millis rather than a time from now.
        formatter = PrettyTime(Date(0), locale)
        // Only hours to years remain, so short estimates are never stated in minutes or seconds.
        formatter.clearUnits()
        formatter.setUnits(Hour(), Day(), Month(), Year())
    }

    private fun calculateCapacity() {
        if (isValid()) {
            findViewById<TextView>(R.id.approximately).text = format()
        } else {
            findViewById<TextView>(R.id.approximately).text = context.getString(R.string.dialog_reset_memory_for_invalid)
        }
    }

    private fun format(): String {
        // Multiplying as Long avoids Int overflow; for example, 60 s times 28560 gives 1,713,600
        // s, about 19.8 days.
        val timestampInMillis = TimeUnit.SECONDS.toMillis(periodInSeconds.toLong() * capacity)
        val calculatePreciseDuration = formatter.calculatePreciseDuration(Date(timestampInMillis))
        return formatter.format(calculatePreciseDuration)
    }

    // Minimum period in seconds for binary input: 1 in power user mode, otherwise 5.
    private fun getBinaryPeriod(): Int {
        return if (persistenceManager.isPowerUserMode) 1 else 5
    }

    private val periodInMinutes: Int
        get() = findViewById<NumberPicker>(R.id.minutes).value +
                findViewById<NumberPicker>(R.id.hours).value * 60 +
                findViewById<NumberPicker>(R.id.days).value * 24 * 60

    // Minimum period in seconds for a sensor: 1 in power user mode, otherwise 60.
    private fun getSensorPeriod(): Int {
        return if (persistenceManager.isPowerUserMode) 1 else 60
    }

    private fun injectFields() {
        val activityComponent = getActivityComponent(context)
        activityComponent.inject(this)
    }

    private fun setSecondsPicker(shouldDisplay: Boolean, periodInSeconds: Int) {
        if (shouldDisplay) {
            findViewById<Group>(R.id.seconds_container).visibility = View.VISIBLE
            findViewById<NumberPicker>(R.id.seconds).value = periodInSeconds % 60
        } else {
            findViewById<Group>(R.id.seconds_container).visibility = View.GONE
        }
    }

    // Seconds are left out unless the version supports second periods, even if the seconds picker
    // has a value.
    val periodInSeconds: Int
        get() = if (version.isSupportingSecondPeriod()) {
            findViewById<NumberPicker>(R.id.seconds).value + periodInMinutes * 60
        } else {
            periodInMinutes * 60
        }

    // For example, 90061 s gives 1501 minutes, so the pickers show 1 day, 1 hour, 1 minute and 1
    // second; any period longer than MAX_DAYS days loses its extra days.
    fun init(periodInSeconds: Int, capacity: Int, version: SoftwareVersion, isBinary: Boolean) {
        injectFields()

        if (isBinary) {
            minimumPeriod = getBinaryPeriod()
            if (persistenceManager.isPowerUserMode) {
                // In power user mode the warning text is cleared.
                findViewById<TextView>(R.id.invalid_period).text = ""
            } else {
                findViewById<TextView>(R.id.invalid_period).setText(R.string.dialog_reset_invalid_period_binary)
            }
        } else {
            minimumPeriod = getSensorPeriod()
            if (persistenceManager.isPowerUserMode) {
                findViewById<TextView>(R.id.invalid_period).text = ""
            } else {
                findViewById<TextView>(R.id.invalid_period).setText(R.string.dialog_reset_invalid_period)
            }
        }
        this.version = version
        val minutes = periodInSeconds / 60
        setSecondsPicker(version.isSupportingSecondPeriod(), periodInSeconds)
        findViewById<NumberPicker>(R.id.minutes).value = minutes % 60
        findViewById<NumberPicker>(R.id.hours).value = minutes / 60 % 24
        findViewById<NumberPicker>(R.id.days).value = minOf(MAX_DAYS, minutes / (24 * 60))
        this.capacity = capacity
        // Runs after capacity is stored so that the estimate uses the new value.
        calculateCapacity()
    }

    fun isValid(): Boolean {
        return periodInSeconds >= minimumPeriod
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Sets the highest value of each picker; the days limit matches the clamp in init.
        viewHelper.setup(findViewById(R.id.days), this, MAX_DAYS)
        viewHelper.setup(findViewById(R.id.hours), this, 23)
        viewHelper.setup(findViewById(R.id.minutes), this, 59, 3)
        viewHelper.setup(findViewById(R.id.seconds), this, 59, 0)
    }

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        // Each change starts its own coroutine with no cancellation, so a quick run of changes
        // gives several updates, each reading the current picker values.
        GlobalScope.launch(Dispatchers.Main) {
            delay(500)
            calculateCapacity()
            findViewById<TextView>(R.id.invalid_period).visibility =
                if (periodInSeconds < minimumPeriod) {
                    View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the warning's layout space.
                    View.INVISIBLE
                }
        }
    }

    companion object {
        private const val MAX_DAYS = 10
    }
}
