/*
 * Fills one row of the average statistics list: a date label plus the average, minimum and maximum
 * of one slot, with the moment each extreme occurred. updateDaily and updateMonthly set the label
 * and pick the formatter for those moments, then pass control to format. format takes the slot's
 * entry from the row and either writes dashes or hands the entry to formatMeasurement.
 * formatMeasurement turns the numbers into text with the extension below and writes all five
 * fields.
 */
package pl.miberen.logger.ui.details.pages.statistics.dialogs.average

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

import pl.miberen.logger.R
import pl.miberen.logger.domain.toRoundString
import pl.miberen.logger.domain.toZonedDateTime
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.statistics.DailyRow
import pl.miberen.logger.domain.statistics.MonthlyRow
import pl.miberen.logger.domain.statistics.RangeEntity
import pl.miberen.logger.domain.statistics.Row
import pl.miberen.logger.utils.DateTimeFormatters
import pl.miberen.logger.utils.MeasurementVisual

class ItemViewHolder(item: View) : RecyclerView.ViewHolder(item) {
    /**
     * Read once when the holder is built, and reused for every row this holder displays later.
     */
    private val zoneId: ZoneId = ZoneId.systemDefault()

    data class FormattedText(val average: String, val min: String, val minTime: String, val max: String, val maxTime: String)

    /**
     * Each number is rounded to scale digits, and that text is the single argument to
     * valueFormatter; both timestamps are converted with zoneId before dateFormatter is applied.
     */
    private fun RangeEntity.toString(
        valueFormatter: String,
        dateFormatter: DateTimeFormatter,
        scale: Int
    ): FormattedText {
        return FormattedText(
            average = String.format(valueFormatter, average.toRoundString(scale)),
            min = String.format(valueFormatter, min.value.toRoundString(scale)),
            minTime = min.timestamp.toZonedDateTime(zoneId).format(dateFormatter),
            max = String.format(valueFormatter, max.value.toRoundString(scale)),
            maxTime = max.timestamp.toZonedDateTime(zoneId).format(dateFormatter),
        )
    }

    /**
     * Writing all five fields clears any text left in a recycled view from an earlier row.
     */
    private fun formatEmpty() {
        itemView.findViewById<TextView>(R.id.item_average_value).text = "-"
        itemView.findViewById<TextView>(R.id.item_min_value).text = "-"
        itemView.findViewById<TextView>(R.id.item_max_value).text = "-"
        itemView.findViewById<TextView>(R.id.item_min_time).text = "-"
        itemView.findViewById<TextView>(R.id.item_max_time).text = "-"
    }

    private fun formatMeasurement(rangeEntity: RangeEntity, type: Measurement.Type, dateFormatter: DateTimeFormatter) {
        // The format string and the rounding scale both depend on the measurement type, so
        // different types in one list can show different precision.
        val measurementViewProps = MeasurementVisual.of(type)
        val formattedText = rangeEntity.toString(
            measurementViewProps.getValueFormatter(itemView.context),
            dateFormatter,
            measurementViewProps.valuePrecision
        )
        itemView.findViewById<TextView>(R.id.item_average_value).text = formattedText.average
        itemView.findViewById<TextView>(R.id.item_min_value).text = formattedText.min
        itemView.findViewById<TextView>(R.id.item_max_value).text = formattedText.max
        itemView.findViewById<TextView>(R.id.item_min_time).text = formattedText.minTime
        itemView.findViewById<TextView>(R.id.item_max_time).text = formattedText.maxTime
    }

    fun format(slot: Int, row: Row, formatter: DateTimeFormatter) {
        // A null entry means the slot has no data. Otherwise the entry pairs the measurement type
        // (first) with its range (second).
        val measurement = row.slots[slot]
        if (measurement == null) {
            formatEmpty()
        } else {
            formatMeasurement(measurement.second, measurement.first, formatter)
        }
    }

    fun updateDaily(dailyRow: DailyRow, slot: Int) {
        itemView.findViewById<TextView>(R.id.item_average_date).text =
            dailyRow.day.toZonedDateTime(zoneId).format(DateTimeFormatters.date)
        // The label already shows the day, so the min and max moments are shown as times only.
        // Monthly rows pass the date formatter instead.
        format(slot, dailyRow.row, DateTimeFormatters.time)
    }

    fun updateMonthly(monthlyRow: MonthlyRow, slot: Int) {
        itemView.findViewById<TextView>(R.id.item_average_date).text = monthlyRow.month.toString()
        format(slot, monthlyRow.row, DateTimeFormatters.date)
    }
}
