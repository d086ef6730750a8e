/*
 * Shows the season rows of one selected slot under a single header row. Position 0 is always the
 * header and later positions are seasons offset by one, and change swaps the slot being listed.
 */
package pl.miberen.logger.ui.details.pages.statistics.dialogs.hi

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import pl.miberen.logger.R
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.statistics.CiHemisphereSeason
import pl.miberen.logger.domain.statistics.HiHemisphereSeason
import pl.miberen.logger.utils.inflate

/**
 * The data is keyed by slot, and latitude is passed through to each item row.
 */
class HiCiAdapter(
    private val data: Map<Int, List<HemisphereSeason>>,
    private val latitude: Double,
    private var slot: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val HEADER = 0
        const val ITEM = 1
    }

    fun change(slot: Int) {
        this.slot = slot
        // The whole list is replaced when the slot changes, so every row is refreshed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // There is one header plus one row per season. For example, 3 seasons give 4 rows, and a
        // slot with no entry gives 1 row, the header alone.
        return data[slot]?.size?.plus(1) ?: 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemHiCiViewHolder -> {
                // The index is shifted down by one to skip the header. getValue would throw for a
                // missing slot, but then the count is 1 and only the header is bound.
                holder.bind(data.getValue(slot)[position - 1], latitude)
            }

            is HeaderHiCiViewHolder -> doNothing()
            else -> error("Invalid holder type $holder")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER -> {
                HeaderHiCiViewHolder(
                    parent.inflate(R.layout.item_hi_ci_header)
                )
            }

            ITEM -> {
                ItemHiCiViewHolder(
                    parent.inflate(R.layout.item_hi_ci)
                )
            }

            else -> error("Invalid view type $viewType")
        }
    }

    fun get(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        // Each item id is simply its position.
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> HEADER
            else -> ITEM
        }
    }

    data class HemisphereSeason(
        val yearString: String,
        val ci: CiHemisphereSeason?,
        val hi: HiHemisphereSeason?
    )
}
