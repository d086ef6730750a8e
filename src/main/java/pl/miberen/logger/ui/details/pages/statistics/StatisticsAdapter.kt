/*
 * Shows a list of StatisticsType rows inflated from item_statistic, each labelled with its
 * description string. A tap on a row passes that row's type to onClick.
 */
package pl.miberen.logger.ui.details.pages.statistics

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.miberen.logger.R
import pl.miberen.logger.utils.getStringResource
import pl.miberen.logger.utils.inflate

class StatisticsAdapter(statisticTypes: List<StatisticsType>, private val onClick: (StatisticsType) -> Unit) :
    RecyclerView.Adapter<StatisticsViewHolder>() {

    private val items = statisticTypes

    init {
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: StatisticsViewHolder, position: Int) {
        val statisticType = items.get(position)
        // Set again on every bind, so a recycled holder reports the type it currently shows.
        holder.layout.setOnClickListener {
            onClick.invoke(statisticType)
        }
        holder.update(holder.getStringResource(statisticType.descriptionId))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatisticsViewHolder {
        return StatisticsViewHolder(parent.inflate(R.layout.item_statistic))
    }

    fun get(position: Int): Int {
        return position
    }

    /**
     * Ids equal positions, so they stay stable only while the list order stays the same.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
