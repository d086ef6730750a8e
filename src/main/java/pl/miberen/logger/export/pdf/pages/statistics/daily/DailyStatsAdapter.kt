/*
 * Feeds the daily statistics rows to the PDF table: replaceAll swaps in a new list of DailyRow
 * together with the slot every row should show, and each bind hands that row and slot to a
 * DailyStatsItemViewHolder. Header and item views are inflated from their layouts.
 * getRemainingItems returns the tail the superclass could not place.
 */
package pl.miberen.logger.export.pdf.pages.statistics.daily

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import pl.miberen.logger.R
import pl.miberen.logger.domain.statistics.DailyRow
import pl.miberen.logger.utils.replaceWithList
import pl.miberen.report.sdk.pdf.table.utils.base.BasePdfAdapter

class DailyStatsAdapter(
    private val context: Context,
) : BasePdfAdapter<DailyStatsItemViewHolder, DailyStatsHeaderViewHolder>(context) {

    private val items: MutableList<DailyRow> = mutableListOf()
    /**
     * Stays -1 until replaceAll supplies a slot; every bound row then reads that same slot.
     */
    private var slot: Int = -1

    override fun getItemsCount(): Int = items.size

    /**
     * Returns the trailing items that the superclass reports as not placed (numberOfUnplacedItems).
     */
    fun getRemainingItems(): List<DailyRow> =
        items.subList((items.size - getNumberOfUnplacedItems()), items.size)

    override fun isEmpty(): Boolean = items.isEmpty()

    fun replaceAll(list: List<DailyRow>, slot: Int) {
        replaceWithList(items, list)
        // The slot is stored before notifyDataSetChanged, so any rebind after the notification
        // uses the new slot.
        this.slot = slot
        notifyDataSetChanged()
    }

    override fun bindItemViewHolder(holder: DailyStatsItemViewHolder, index: Int) =
        holder.bind(items[index], slot)

    @SuppressLint("InflateParams")
    override fun createHeaderViewHolder(): DailyStatsHeaderViewHolder =
        DailyStatsHeaderViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.pdf_view_daily_stats_table_header, null)
        )

    @SuppressLint("InflateParams")
    override fun createItemViewHolder(): DailyStatsItemViewHolder =
        DailyStatsItemViewHolder(
            LayoutInflater.from(context).inflate(R.layout.pdf_view_daily_stats_table_item, null)
        )

    override fun getHeadersCount(): Int = 0
}
