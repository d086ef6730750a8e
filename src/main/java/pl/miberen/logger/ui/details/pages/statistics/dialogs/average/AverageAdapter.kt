/*
 * Feeds a RecyclerView with one header row followed by daily or monthly aggregate rows from
 * AggregateResults, with the choice fixed by type at construction. Data rows appear in the reverse
 * of the source list order, and each is bound together with the current slot. Calling change swaps
 * the slot and rebinds the rows, while the row lists stay as they were captured at construction.
 */
package pl.miberen.logger.ui.details.pages.statistics.dialogs.average

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.miberen.logger.R
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.statistics.AggregateResults
import pl.miberen.logger.domain.statistics.DailyRow
import pl.miberen.logger.domain.statistics.MonthlyRow
import pl.miberen.logger.utils.inflate

/**
 *
 * Adapter for [AverageDialog]. Displays list of [DailyRow] or [MonthlyRow]
 */

class AverageAdapter(
    data: AggregateResults,
    private val type: Type,
    private var slot: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val HEADER = 0
        const val ITEM = 1
    }

    enum class Type {
        DAILY, MONTHLY
    }

    val daily: List<DailyRow> = data.daily.statistics
    val monthly: List<MonthlyRow> = data.monthly.statistics

    fun change(slot: Int) {
        this.slot = slot
        notifyDataSetChanged()
    }

    /**
     * The extra one is the header, so three daily rows give four items and an empty list shows
     * only the header.
     */
    override fun getItemCount() = when (type) {
        Type.DAILY -> daily.size
        Type.MONTHLY -> monthly.size
    } + 1

    override fun getItemViewType(position: Int) = if (position == 0) HEADER else ITEM

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> doNothing()
            is ItemViewHolder -> when (type) {
                // The position is shifted past the header and the list is read reversed: for rows
                // [a, b, c], position 1 binds c and position 3 binds a.
                Type.DAILY -> holder.updateDaily(daily.asReversed()[position - 1], slot)
                Type.MONTHLY -> holder.updateMonthly(monthly.asReversed()[position - 1], slot)
            }
            else -> throw IllegalStateException("Invalid holder type $holder")
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        HEADER -> HeaderViewHolder(parent.inflate(R.layout.item_average_header))
        ITEM -> ItemViewHolder(parent.inflate(R.layout.item_average))
        else -> throw IllegalStateException("Invalid view type $viewType")
    }

    fun get(position: Int) = position

    override fun getItemId(position: Int) = position.toLong()
}
