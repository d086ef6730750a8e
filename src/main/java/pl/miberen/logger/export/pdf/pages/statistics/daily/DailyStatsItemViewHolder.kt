/*
 * Fills one daily statistics table row with the day's date and the average, min, max and their
 * times for one slot, formatted in the device's default zone. bind looks up item.row.slots[slot].
 * When the slot is found, its (type, entity) pair picks a decimal precision from MeasurementVisual
 * and turns the RangeEntity into FormattedText. When it is missing, the row falls back to
 * FormattedText.empty, which shows dashes. showEmpty serves filler rows instead: it blanks every
 * cell and hides it. Views are looked up by id on every call.
 */
package pl.miberen.logger.export.pdf.pages.statistics.daily

import android.view.View
import android.widget.TextView
import org.threeten.bp.ZoneId
import pl.miberen.logger.R
import pl.miberen.logger.domain.statistics.DailyRow
import pl.miberen.logger.domain.statistics.RangeEntity
import pl.miberen.logger.domain.toRoundString
import pl.miberen.logger.domain.toZonedDateTime
import pl.miberen.logger.export.generator.CsvFormatter
import pl.miberen.logger.utils.MeasurementVisual
import pl.miberen.report.sdk.pdf.table.utils.base.PdfTableItemHolder

class DailyStatsItemViewHolder(private val view: View) : PdfTableItemHolder(view) {

    /**
     * The zone is read once, when the holder is built. A later change to the device zone does not
     * reach holders that already exist.
     */
    private val zoneId = ZoneId.systemDefault()

    /**
     * This extension takes a parameter, so it does not override Any.toString. The same scale goes
     * to toRoundString for average, min and max, and both timestamps use
     * CsvFormatter.timeFormatter.
     */
    private fun RangeEntity.toString(scale: Int) = FormattedText(
        average = average.toRoundString(scale),
        min = min.value.toRoundString(scale),
        minTime = min.timestamp.toZonedDateTime(zoneId).format(CsvFormatter.timeFormatter),
        max = max.value.toRoundString(scale),
        maxTime = max.timestamp.toZonedDateTime(zoneId).format(CsvFormatter.timeFormatter),
    )

    fun bind(item: DailyRow, slot: Int) {
        view.findViewById<TextView>(R.id.date).text =
            item.day.toZonedDateTime(zoneId).format(CsvFormatter.dateFormatter)

        // some columns in some days may be empty, we are replacing them with value of "-"
        val entities = item.row.slots[slot]?.let { (type, entity) ->
            entity.toString(MeasurementVisual.of(type).valuePrecision)
        } ?: FormattedText.empty
        view.findViewById<TextView>(R.id.average).text = entities.average
        view.findViewById<TextView>(R.id.min).text = entities.min
        view.findViewById<TextView>(R.id.max).text = entities.max
        view.findViewById<TextView>(R.id.min_time).text = entities.minTime
        view.findViewById<TextView>(R.id.max_time).text = entities.maxTime
    }

    data class FormattedText(
        val average: String,
        val min: String,
        val minTime: String,
        val max: String,
        val maxTime: String,
    ) {
        companion object {
            /**
             * Every field is a read-only String, so this one shared instance can serve every row
             * whose slot is missing.
             */
            val empty = FormattedText("-", "-", "-", "-", "-")
        }
    }

    /**
     * Filler rows get a single space in each of the six cells. The cells are then hidden, so the
     * row keeps its height but shows nothing.
     */
    override fun showEmpty() {
        view.findViewById<TextView>(R.id.date).text = " "
        view.findViewById<TextView>(R.id.average).text = " "
        view.findViewById<TextView>(R.id.min).text = " "
        view.findViewById<TextView>(R.id.min_time).text = " "
        view.findViewById<TextView>(R.id.max).text = " "
        view.findViewById<TextView>(R.id.max_time).text = " "

        // INVISIBLE hides the fields while keeping their space in the table layout
        view.findViewById<TextView>(R.id.date).visibility = View.INVISIBLE
        view.findViewById<TextView>(R.id.average).visibility = View.INVISIBLE
        view.findViewById<TextView>(R.id.min).visibility = View.INVISIBLE
        view.findViewById<TextView>(R.id.min_time).visibility = View.INVISIBLE
        view.findViewById<TextView>(R.id.max).visibility = View.INVISIBLE
        view.findViewById<TextView>(R.id.max_time).visibility = View.INVISIBLE
    }
}
