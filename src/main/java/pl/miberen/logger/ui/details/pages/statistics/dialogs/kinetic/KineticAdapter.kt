/*
 * Binds the weeks of a MeanKineticModel to RecyclerView rows. update swaps in the whole model and
 * redraws every row. The list stays empty until the first update.
 */
package pl.miberen.logger.ui.details.pages.statistics.dialogs.kinetic

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import pl.miberen.logger.R
import pl.miberen.logger.domain.kinetic.MeanKineticModel
import pl.miberen.logger.domain.toRoundString
import pl.miberen.logger.utils.DateTimeFormatters
import pl.miberen.logger.utils.inflate

/**
 * One row per week of the model: week number, first and last day, and the week's MKT.
 */
class KineticAdapter : RecyclerView.Adapter<KineticAdapter.ViewHolder>() {
    /**
     * This is null until update is first called; getItemCount treats that as zero rows.
     */
    private var model: MeanKineticModel? = null

    fun update(model: MeanKineticModel) {
        this.model = model
        // The new model may differ in size entirely, so every row is rebound instead of reporting
        // single changes.
        notifyDataSetChanged()
    }

    override fun getItemCount() = model?.weeks?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent.inflate(R.layout.item_kinetic))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With no model there are no rows, so this return only guards the bind.
        val model = model ?: return
        val (week, value) = model.weeks[position]
        // getDateRange takes the same position, so weeks and date ranges must be indexed alike.
        val (first, last) = model.getDateRange(position)
        with(holder.itemView) {
            findViewById<TextView>(R.id.week).text = context.getString(R.string.view_kinetic_item_week, week.week.toString())
            findViewById<TextView>(R.id.first_day).text = first.format(DateTimeFormatters.date)
            findViewById<TextView>(R.id.last_day).text = last.format(DateTimeFormatters.date)
            findViewById<TextView>(R.id.value).text = value.toRoundString()
        }
    }

    class ViewHolder(item: View) : RecyclerView.ViewHolder(item)
}
