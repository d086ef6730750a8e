/*
 * Fills one list row with a season's label, its CI and HI values, and flags marking incomplete
 * data.
 */
package pl.miberen.logger.ui.details.pages.statistics.dialogs.hi

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import pl.miberen.logger.R

class ItemHiCiViewHolder(
    item: View
) : RecyclerView.ViewHolder(item) {

    fun bind(hemisphereSeason: HiCiAdapter.HemisphereSeason, latitude: Double) {
        with(itemView) {
            findViewById<TextView>(R.id.item_hi_ci_season).run {
                text = hemisphereSeason.yearString
            }
            findViewById<TextView>(R.id.item_hi_ci_ci_value).run {
                // The value is shown with one decimal in the default locale, so 1234.56 gives
                // "1234.6". A missing CI shows "-".
                text = hemisphereSeason.ci?.let { "%.1f".format(it.ci) } ?: "-"
            }
            findViewById<TextView>(R.id.item_hi_ci_ci_complete).run {
                // The flag appears only when missingMeasurements is true. A null season or false
                // hides it.
                visibility = if (hemisphereSeason.ci?.missingMeasurements == true) View.VISIBLE else View.GONE
            }

            findViewById<TextView>(R.id.item_hi_ci_hi_value).run {
                // HI is calculated for the row's latitude. A null season or null result shows "-".
                text = hemisphereSeason.hi?.hi(latitude)?.let { "%.1f".format(it) } ?: "-"
            }

            findViewById<TextView>(R.id.item_hi_ci_hi_complete).run {
                visibility = if (hemisphereSeason.hi?.missingMeasurements == true) View.VISIBLE else View.GONE
            }
        }
    }
}
