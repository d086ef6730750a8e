/*
 * Fills one year heading of the statistics table from a SatGroupItem. The season title uses one of
 * two format strings, each given the year, depending on the incomplete flag. Sat and gddc go
 * through toRoundString with 0, days is shown as is, and each follows its localized label and a
 * colon. Views are looked up by id on every bind.
 */
package pl.miberen.logger.export.pdf.pages.statistics.sat

import android.content.Context
import android.view.View
import android.widget.TextView
import pl.miberen.logger.R
import pl.miberen.logger.domain.toRoundString
import pl.miberen.report.sdk.pdf.table.utils.base.PdfTableGroupHolder

class SatStatsGroupViewHolder(private val view: View) : PdfTableGroupHolder(view) {

    val context: Context = view.context

    fun bind(item: SatStatsAdapter.SatGroupItem) {
        val seasonText = if (item.incomplete) String.format(context.getString(R.string.csv_sat_season_title_row_incomplete),
                item.year) else String.format(context.getString(R.string.csv_sat_season_title_row), item.year)
        view.findViewById<TextView>(R.id.season).text = seasonText
        // With a label "SAT" and a rounded value "124", this yields "SAT: 124".
        val satRowText = context.getString(R.string.csv_sat_season_sat_row) + ": ${toRoundString(item.sat, 0)}"
        view.findViewById<TextView>(R.id.sat).text = satRowText
        val gddcRowText = context.getString(R.string.csv_sat_season_gddc_row) + ": ${toRoundString(item.gddc, 0)}"
        view.findViewById<TextView>(R.id.gddc).text = gddcRowText
        val daysRowText = context.getString(R.string.csv_sat_season_days_row) + ": ${item.days}"
        view.findViewById<TextView>(R.id.active_days).text = daysRowText
    }

}
