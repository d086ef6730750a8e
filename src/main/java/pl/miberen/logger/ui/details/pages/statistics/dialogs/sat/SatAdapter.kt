/*
 * Lists one season's months for the chosen slot and index, under a header row that is always
 * present. The month list is recomputed on every access from slot and index, so change only has to
 * store them and redraw.
 */
package pl.miberen.logger.ui.details.pages.statistics.dialogs.sat

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import pl.miberen.logger.R
import pl.miberen.logger.domain.statistics.Season
import pl.miberen.logger.utils.inflate

/**
 * One header row, then the months of the chosen slot's season at index; position n shows month
 * n - 1.
 */
class SatAdapter(
    private val data: Map<Int, List<Season>>,
    private var index: Int,
    private var type: Type = Type.MINMAX
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at the map's first key, or at 0 for an empty map.
     */
    private var slot = data.keys.firstOrNull() ?: 0

    /**
     * This is empty when the slot is absent or index is out of range, which leaves only the
     * header.
     */
    private val months get() = data[slot]?.getOrNull(index)?.sat?.season.orEmpty()

    enum class Type { MINMAX, AVERAGE }

    fun change(slot: Int, index: Int, type: Type) {
        this.slot = slot
        this.index = index
        this.type = type
        notifyDataSetChanged()
    }

    override fun getItemCount() = months.size + 1

    override fun getItemViewType(position: Int) = if (position == 0) HEADER else ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == HEADER) SatHeaderViewHolder(parent.inflate(R.layout.item_sat_header))
        else SatItemViewHolder(parent.inflate(R.layout.item_sat))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Nothing is bound to the header. With 12 months there are 13 rows, and row 1 shows
        // months[0].
        if (holder is SatItemViewHolder) holder.update(months[position - 1], type)
    }

    companion object {
        const val HEADER = 0
        const val ITEM = 1
    }
}
