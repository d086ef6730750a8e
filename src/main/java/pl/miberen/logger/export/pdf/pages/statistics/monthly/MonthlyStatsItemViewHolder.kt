/*
 * Fills one row of the monthly statistics table. The month goes into the date column, and the
 * chosen slot's average, minimum and maximum go into the other three, rounded to the precision of
 * that slot's measurement type. A row with no value for the slot shows dashes, and a padding row
 * is blanked and hidden.
 */
package pl.miberen.logger.export.pdf.pages.statistics.monthly

import android.view.View
import android.widget.TextView
import androidx.core.view.isInvisible
import pl.miberen.logger.R
import pl.miberen.logger.domain.statistics.MonthlyRow
import pl.miberen.logger.domain.statistics.RangeEntity
import pl.miberen.logger.domain.toRoundString
import pl.miberen.logger.export.generator.CsvFormatter
import pl.miberen.logger.utils.MeasurementVisual
import pl.miberen.report.sdk.pdf.table.utils.base.PdfTableItemHolder

class MonthlyStatsItemViewHolder(
    private val view: View
) : PdfTableItemHolder(view) {

    fun bind(item: MonthlyRow, slot: Int) {
        view.findViewById<TextView>(R.id.date).text = item.month.format(CsvFormatter.monthFormatter)
        // The slot entry may be null, and then FormattedText.empty puts "-" in all three value
        // columns.
        val value = item.row.slots[slot]
        val formattedValue = value?.let { (type, entity) ->
            entity.toString(MeasurementVisual.of(type).valuePrecision)
        } ?: FormattedText.empty
        view.findViewById<TextView>(R.id.average).text = formattedValue.average
        view.findViewById<TextView>(R.id.min).text = formattedValue.min
        view.findViewById<TextView>(R.id.max).text = formattedValue.max
    }

    override fun showEmpty() {
        view.findViewById<TextView>(R.id.date).text = " "
        view.findViewById<TextView>(R.id.average).text = " "
        view.findViewById<TextView>(R.id.min).text = " "
        view.findViewById<TextView>(R.id.max).text = " "

        // isInvisible hides each view but keeps its space in the layout, so the row keeps its
        // size.
        view.findViewById<TextView>(R.id.date).isInvisible = true
        view.findViewById<TextView>(R.id.average).isInvisible = true
        view.findViewById<TextView>(R.id.min).isInvisible = true
        view.findViewById<TextView>(R.id.max).isInvisible = true
    }

    /**
     * This is a private helper that takes a scale parameter, so it does not override Any.toString.
     * Min and max are read through their value property, while average is used directly.
     */
    private fun RangeEntity.toString(scale: Int) = FormattedText(
        average = average.toRoundString(scale),
        min = min.value.toRoundString(scale),
        max = max.value.toRoundString(scale)
    )

    data class FormattedText(val average: String, val min: String, val max: String) {
        companion object {
            val empty = FormattedText("-", "-", "-")
        }
    }
}
