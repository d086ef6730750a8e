/*
 * Fills a text view with the sample count and with the first and last measurement times, formatted
 * in the device's current time zone.
 */
package pl.miberen.logger.ui.details.pages.general.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import org.threeten.bp.ZoneId
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.SensorData
import pl.miberen.logger.domain.model.SoftwareVersion
import pl.miberen.logger.domain.toZonedDateTime
import pl.miberen.logger.utils.DateTimeFormatters

/**
 * Shows the number of downloaded samples and the time of the first and the last one; times carry
 * seconds when the sensor can log with a period in seconds.
 */
class SamplesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = 0) :
    AppCompatTextView(context, attrs, style) {

    fun update(data: SensorData, version: SoftwareVersion) {
        // The firmware version alone decides whether the times show seconds.
        val time = if (version.isSupportingSecondPeriod()) DateTimeFormatters.timeWithSeconds else DateTimeFormatters.time
        // A null timestamp prints as a dash; any other timestamp prints as its date and its time
        // joined by one space.
        val format = { timestamp: Long? ->
            timestamp?.toZonedDateTime(ZoneId.systemDefault())?.let { "${it.format(DateTimeFormatters.date)} ${it.format(time)}" } ?: "-"
        }
        val minMax = data.statistics.minMax
        // The count is the number of records in data, apart from the statistics that supply the
        // two times.
        text = context.getString(R.string.view_general_samples, data.records.size, format(minMax.firstMeasurement), format(minMax.lastMeasurement))
    }
}
