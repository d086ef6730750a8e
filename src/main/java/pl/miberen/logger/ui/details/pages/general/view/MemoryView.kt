/*
 * Fills a text view with the sensor's memory use and the logging time left. The minutes left
 * become a Date that many milliseconds after the epoch. A PrettyTime anchored at the epoch
 * measures the span to that Date, so the text reflects the stored minutes rather than the time
 * from now.
 */
package pl.miberen.logger.ui.details.pages.general.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.ocpsoft.prettytime.PrettyTime
import org.ocpsoft.prettytime.units.Day
import org.ocpsoft.prettytime.units.Hour
import org.ocpsoft.prettytime.units.Month
import org.ocpsoft.prettytime.units.Year
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.SensorData
import pl.miberen.logger.domain.setUnits
import pl.miberen.logger.domain.toRoundString

/**
 * Shows how much of the sensor's memory is used and how long logging can go on before it is full,
 * in the units the reset dialog's period picker uses.
 */
class MemoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = 0) :
    AppCompatTextView(context, attrs, style) {

    /**
     * clearUnits removes PrettyTime's default units, so only the ones handed to setUnits can
     * appear in the text.
     */
    private val formatter = PrettyTime(Date(0), Locale(context.getString(R.string.app_locale))).apply {
        clearUnits()
        setUnits(Hour(), Day(), Month(), Year())
    }

    fun update(data: SensorData) {
        val details = data.sensorDetails
        // For example, 90 minutes left gives Date(5,400,000), which is 5,400,000 ms after the
        // reference.
        val left = Date(TimeUnit.MINUTES.toMillis(details.measurementTimeLeft))
        text = context.getString(
            R.string.view_general_memory,
            details.memoryUsage.toRoundString(),
            formatter.formatDuration(formatter.calculatePreciseDuration(left))
        )
    }
}
