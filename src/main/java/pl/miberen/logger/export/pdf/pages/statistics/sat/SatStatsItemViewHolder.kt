/*
 * Fills one monthly table row from a SatItem, putting month and active days as plain numbers and
 * sat and gddc through toRoundString with 0 into their own TextViews. showEmpty blanks the row
 * instead, and bind is the only call that resets text.
 */
package pl.miberen.logger.export.pdf.pages.statistics.sat

import android.content.Context
import android.view.View
import android.widget.TextView
import pl.miberen.logger.R
import pl.miberen.logger.domain.toRoundString
import pl.miberen.report.sdk.pdf.table.utils.base.PdfTableItemHolder

class SatStatsItemViewHolder(private val view: View) : PdfTableItemHolder(view) {

    val context: Context = view.context

    fun bind(item: SatStatsAdapter.SatItem) {
        val month = item.month.toString()
        val sat = toRoundString(item.sat, 0)
        val gddc = toRoundString(item.gddc, 0)
        val days = item.activeDays.toString()
        view.findViewById<TextView>(R.id.month).text = month
        view.findViewById<TextView>(R.id.sat).text = sat
        view.findViewById<TextView>(R.id.gddc).text = gddc
        view.findViewById<TextView>(R.id.active_days).text = days
    }

    /**
     * Sets every cell to a single space and INVISIBLE rather than GONE, so the row keeps its
     * layout space while showing nothing. A later bind does not restore visibility.
     */
    override fun showEmpty() {
        view.findViewById<TextView>(R.id.month).text = " "
        view.findViewById<TextView>(R.id.sat).text = " "
        view.findViewById<TextView>(R.id.gddc).text = " "
        view.findViewById<TextView>(R.id.active_days).text = " "
        view.findViewById<TextView>(R.id.month).visibility = View.INVISIBLE
        view.findViewById<TextView>(R.id.sat).visibility = View.INVISIBLE
        view.findViewById<TextView>(R.id.gddc).visibility = View.INVISIBLE
        view.findViewById<TextView>(R.id.active_days).visibility = View.INVISIBLE
    }

}
