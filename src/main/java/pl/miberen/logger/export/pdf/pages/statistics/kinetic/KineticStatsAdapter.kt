/*
 * Feeds a PDF table of weekly kinetic values, with one group row showing the activation energy and
 * no header rows. replaceAll swaps the item list and the energy, then notifies the base adapter.
 * Items are bound to rows by index, and every item belongs to group 0. remainingItems exposes the
 * tail of items that the base adapter reports as not yet placed.
 */
package pl.miberen.logger.export.pdf.pages.statistics.kinetic

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import org.threeten.bp.LocalDate
import pl.miberen.logger.R
import pl.miberen.logger.domain.YearWeek
import pl.miberen.logger.utils.replaceWithList
import pl.miberen.report.sdk.pdf.table.utils.base.BasePdfAdapter
import pl.miberen.report.sdk.pdf.table.utils.base.PdfTableGroupHolder

class KineticStatsAdapter(private val context: Context) :
    BasePdfAdapter<KineticStatsItemViewHolder, KineticStatsHeaderViewHolder>(context) {
    /**
     * Changed only through replaceAll.
     */
    private val items = mutableListOf<KineticItem>()

    /**
     * Read by the group row; setting it directly does not trigger notifyDataSetChanged.
     */
    var activationEnergy: Double = 0.0

    data class KineticItem(
        val yearWeek: YearWeek,
        val value: Double,
        val from: LocalDate,
        val to: LocalDate
    )

    override fun getItemsCount(): Int = items.size

    override fun isEmpty(): Boolean = items.isEmpty()

    /**
     * Treats the unplaced items as the last ones. For example, 10 items with 3 unplaced gives
     * subList(7, 10). The result is a view backed by items, not a copy.
     */
    val remainingItems: List<KineticItem>
        get() {
            val freeRows = getNumberOfUnplacedItems()
            val visibleItemsSize = items.size
            return items.subList(visibleItemsSize - freeRows, visibleItemsSize)
        }

    fun replaceAll(list: List<KineticItem>, activationEnergy: Double) {
        items.replaceWithList(list)
        this.activationEnergy = activationEnergy
        // Runs after both fields are set, so any rebinding sees the new list and energy together.
        notifyDataSetChanged()
    }

    /**
     * No header rows are produced, although a header holder can still be created.
     */
    override fun getHeadersCount() = 0

    @SuppressLint("InflateParams")
    override fun createHeaderViewHolder(): KineticStatsHeaderViewHolder =
        KineticStatsHeaderViewHolder(
            LayoutInflater.from(context).inflate(R.layout.pdf_view_kinetic_stats_table_header, null)
        )

    @SuppressLint("InflateParams")
    override fun createItemViewHolder(): KineticStatsItemViewHolder =
        KineticStatsItemViewHolder(
            LayoutInflater.from(context).inflate(R.layout.pdf_view_kinetic_stats_table_item, null)
        )

    override fun bindItemViewHolder(holder: KineticStatsItemViewHolder, index: Int) {
        holder.bind(items[index])
    }

    /**
     * Every item maps to group 0, so a single group row carries the activation energy.
     */
    override fun getGroupOfChild(index: Int) = 0

    @SuppressLint("InflateParams")
    override fun createGroupViewHolder(): PdfTableGroupHolder = KineticStatsGroupViewHolder(
        LayoutInflater.from(context).inflate(R.layout.pdf_view_kinetic_stats_table_group, null)
    )

    /**
     * The cast holds because createGroupViewHolder only creates KineticStatsGroupViewHolder.
     */
    override fun bindGroupViewHolder(holder: PdfTableGroupHolder, index: Int) {
        (holder as KineticStatsGroupViewHolder).bind(activationEnergy)
    }
}
