/*
 * Binds one month row of the sat list. update chooses the min/max or the average value from a Sat
 * and passes it to set. set writes the localized month name, the sat and gddc values rounded to
 * whole numbers, and the day count into the row.
 */
package pl.miberen.logger.ui.details.pages.statistics.dialogs.sat

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.threeten.bp.YearMonth

import pl.miberen.logger.R
import pl.miberen.logger.domain.exhaustive
import pl.miberen.logger.domain.statistics.Sat
import pl.miberen.logger.domain.statistics.SatValue
import pl.miberen.logger.domain.toRoundString
import pl.miberen.logger.ui.details.pages.statistics.dialogs.sat.SatAdapter.Type

class SatItemViewHolder(item: View) : RecyclerView.ViewHolder(item) {
    private fun set(month: YearMonth, value: SatValue, days: Int) {
        // Only the month is printed, so the calendar's current year and time have no effect on the
        // output.
        val cal: Calendar = Calendar.getInstance()
        // Day 1 keeps the month from rolling over on days the target month lacks
        cal[Calendar.DAY_OF_MONTH] = 1
        // Calendar months start at zero while monthValue runs 1 to 12, so March (3) becomes 2.
        cal[Calendar.MONTH] = month.monthValue - 1
        // "LLLL" gives the full standalone month name in the locale taken from the app_locale
        // string.
        itemView.findViewById<TextView>(R.id.item_sat_month).text =
            SimpleDateFormat("LLLL", Locale(itemView.context.getString(R.string.app_locale))).format(
                Date(
                    cal.timeInMillis
                )
            )
        itemView.findViewById<TextView>(R.id.item_sat_sat).text = toRoundString(value.sat, 0)
        itemView.findViewById<TextView>(R.id.item_sat_gddc).text = toRoundString(value.gddc, 0)
        itemView.findViewById<TextView>(R.id.item_sat_activedays).text = days.toString()
    }

    fun update(sat: Sat, type: Type) {
        when (type) {
            Type.MINMAX -> set(sat.month, sat.minmax, sat.days)
            Type.AVERAGE -> set(sat.month, sat.average, sat.days)
        }.exhaustive
    }
}
