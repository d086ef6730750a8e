/*
 * Fills one row of the PDF kinetic statistics table. bind writes a
 * KineticStatsAdapter.KineticItem's week number, first and last day, and rounded value into four
 * TextViews found by id on the held view. showEmpty blanks and hides the same four views. The
 * context is read from the view once, at construction, for string lookups.
 */
package pl.miberen.logger.export.pdf.pages.statistics.kinetic

import android.content.Context
import android.view.View
import android.widget.TextView
import pl.miberen.logger.R
import pl.miberen.logger.domain.toRoundString
import pl.miberen.logger.export.generator.CsvFormatter
import pl.miberen.report.sdk.pdf.table.utils.base.PdfTableItemHolder

class KineticStatsItemViewHolder(private val view: View) : PdfTableItemHolder(view) {

    val context: Context = view.context

    fun bind(item: KineticStatsAdapter.KineticItem) {
        // Destructuring follows KineticItem's component order (week, value, firstDay, lastDay), so
        // reordering its properties would silently swap these fields.
        val (week, value, firstDay, lastDay) = item

        val weekString = String.format(context.getString(R.string.view_kinetic_item_week), week.week)
        // Both dates use the same formatter as the CSV export, so PDF and CSV dates read alike.
        val firstDayString = firstDay.format(CsvFormatter.dateFormatter)
        val lastDayString = lastDay.format(CsvFormatter.dateFormatter)
        val valueString = value.toRoundString()

        view.findViewById<TextView>(R.id.week).text = weekString
        view.findViewById<TextView>(R.id.first_day).text = firstDayString
        view.findViewById<TextView>(R.id.last_day).text = lastDayString
        view.findViewById<TextView>(R.id.value).text = valueString
    }

    override fun showEmpty() {
        // Each view gets a single space and is then made INVISIBLE rather than GONE, so the row
        // keeps its layout space while showing nothing.
        view.findViewById<TextView>(R.id.week).text = " "
        view.findViewById<TextView>(R.id.first_day).text = " "
        view.findViewById<TextView>(R.id.last_day).text = " "
        view.findViewById<TextView>(R.id.value).text = " "

        view.findViewById<TextView>(R.id.week).visibility = View.INVISIBLE
        view.findViewById<TextView>(R.id.first_day).visibility = View.INVISIBLE
        view.findViewById<TextView>(R.id.last_day).visibility = View.INVISIBLE
        view.findViewById<TextView>(R.id.value).visibility = View.INVISIBLE
    }
}
