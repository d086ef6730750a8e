/*
 * Feeds monthly statistics rows into a PDF table. It inflates the header and row views from
 * layouts and binds each row through the item holder, together with the slot chosen in replaceAll.
 * After layout, getRemainingItems hands the rows the table did not place to the adapter of a
 * follow-up page.
 */
package pl.miberen.logger.export.pdf.pages.statistics.monthly

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import pl.miberen.logger.R
import pl.miberen.logger.domain.statistics.MonthlyRow
import pl.miberen.logger.utils.replaceWithList
import pl.miberen.report.sdk.pdf.table.utils.base.BasePdfAdapter

class MonthlyStatsAdapter(
    private val context: Context
) : BasePdfAdapter<MonthlyStatsItemViewHolder, MonthlyStatsHeaderViewHolder>(context) {
    private val items: MutableList<MonthlyRow> = mutableListOf()
    /**
     * This is the slot index passed to every bound row to pick which slot's values are shown. It
     * changes only through replaceAll.
     */
    private var slot = -1

    override fun getItemsCount() = items.size

    @SuppressLint("InflateParams")
    override fun createHeaderViewHolder(): MonthlyStatsHeaderViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.pdf_view_monthly_stats_table_header, null)
        return MonthlyStatsHeaderViewHolder(view)
    }

    @SuppressLint("InflateParams")
    override fun createItemViewHolder(): MonthlyStatsItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.pdf_view_monthly_stats_table_item, null)
        return MonthlyStatsItemViewHolder(view)
    }

    /**
     * Takes the trailing rows the base class counts as unplaced. With 3 unplaced out of 10 this is
     * items 7 to 9, as a subList view backed by items.
     */
    fun getRemainingItems(): List<MonthlyRow> = items.subList(items.size - getNumberOfUnplacedItems(), items.size)

    override fun isEmpty() = items.isEmpty()

    override fun getHeadersCount() = 0

    fun replaceAll(list: List<MonthlyRow>, slot: Int) {
        this.items.replaceWithList(list)
        this.slot = slot
        notifyDataSetChanged()
    }

    override fun bindItemViewHolder(holder: MonthlyStatsItemViewHolder, index: Int) {
        holder.bind(items[index], slot)
    }
}
