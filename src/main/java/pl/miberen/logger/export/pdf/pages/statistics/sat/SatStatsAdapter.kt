/*
 * Supplies a PDF table of monthly rows grouped by year: each SatItem is a row, and each
 * SatGroupItem is a year heading. The two are linked only by matching year values. replaceAll
 * loads both lists and notifies the base adapter, which then builds holders from three layouts and
 * binds them by position. getGroupOfChild finds a row's group by its year, so every item's year
 * must appear among the groups. No header rows are reported.
 */
package pl.miberen.logger.export.pdf.pages.statistics.sat

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import pl.miberen.logger.R
import pl.miberen.logger.utils.replaceWithList
import pl.miberen.report.sdk.pdf.table.utils.base.BasePdfAdapter
import pl.miberen.report.sdk.pdf.table.utils.base.PdfTableGroupHolder

class SatStatsAdapter(private val context: Context) : BasePdfAdapter<SatStatsItemViewHolder, SatStatsHeaderViewHolder>(context) {

    private val items: MutableList<SatItem> = mutableListOf()
    private val groupItemList: MutableList<SatGroupItem> = mutableListOf()

    /**
     * Returns the live group list typed as read-only, not a copy, so it reflects later replaceAll
     * calls.
     */
    val groupItems: List<SatGroupItem>
        get() = groupItemList

    /**
     * Matches on year alone; with groups for 2022 and 2023, an item of 2023 gives 1, while an item
     * of 2021 gives -1 and throws.
     */
    override fun getGroupOfChild(position: Int): Int {
        val year = items[position].year
        return groupItemList.indexOfFirst {
            it.year == year
        }.takeIf { it != -1 } ?: throw IllegalStateException()
    }

    /**
     * Returns the tail of items whose length comes from getNumberOfUnplacedItems(); with 10 items
     * and 3 unplaced it covers indices 7 to 9, as a view backed by items.
     */
    fun getRemainingItems() = items.subList(items.size - getNumberOfUnplacedItems(), items.size)

    fun replaceAll(
            list: List<SatItem>,
            groups: List<SatGroupItem>,
    ) {
        this.items.replaceWithList(list)
        this.groupItemList.replaceWithList(groups)
        // Notified only after both lists are set, so group lookups during rebinding see matching
        // years.
        notifyDataSetChanged()
    }

    override fun getItemsCount(): Int = items.size

    override fun isEmpty(): Boolean = items.isEmpty()

    @SuppressLint("InflateParams")
    override fun createHeaderViewHolder(): SatStatsHeaderViewHolder = SatStatsHeaderViewHolder(
            LayoutInflater.from(context).inflate(R.layout.pdf_view_sat_stats_table_header, null)
    )

    @SuppressLint("InflateParams")
    override fun createItemViewHolder(): SatStatsItemViewHolder = SatStatsItemViewHolder(
            LayoutInflater.from(context).inflate(R.layout.pdf_view_sat_stats_table_item, null)
    )

    @SuppressLint("InflateParams")
    override fun createGroupViewHolder(): PdfTableGroupHolder = SatStatsGroupViewHolder(
            LayoutInflater.from(context).inflate(R.layout.pdf_view_sat_stats_table_group, null)
    )

    /**
     * The cast holds because createGroupViewHolder always builds a SatStatsGroupViewHolder.
     */
    override fun bindGroupViewHolder(holder: PdfTableGroupHolder, groupPosition: Int) {
        (holder as SatStatsGroupViewHolder).bind(groupItemList[groupPosition])
    }

    override fun bindItemViewHolder(holder: SatStatsItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getHeadersCount(): Int = 0

    data class SatGroupItem(
            val year: Int,
            val sat: Double,
            val gddc: Double,
            val days: Int,
            val incomplete: Boolean,
    )

    data class SatItem(
            val month: Int,
            val sat: Double,
            val gddc: Double,
            val activeDays: Int,
            val year: Int,
    )

}
