/*
 * Shows a list of measurements and picks one of two row layouts for each item. InternalAirQuality
 * and SoilWaterTension items get the with-range layout and holder; every other type gets the plain
 * slot. getItemViewType chooses the type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder passes the item to that holder's bind.
 */
package pl.miberen.logger.ui.sensors.utils.holders.slots

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.InternalAirQuality
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.model.SoilWaterTension
import pl.miberen.logger.utils.replaceWithList

class SensorSlotsAdapter : RecyclerView.Adapter<SensorSlotViewHolder>() {

    companion object {
        const val WITH_RANGE = 0
        const val OTHER_TYPE = 1
    }

    private var items: MutableList<Measurement<*>> = mutableListOf()

    override fun getItemCount() = items.size

    /**
     * The types listed here must match the ones SensorSlotWithRangeViewHolder handles, because any
     * other type sent to that holder throws.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is InternalAirQuality,
        is SoilWaterTension,
        -> WITH_RANGE
        else -> OTHER_TYPE
    }

    /**
     * The current list and the new one are passed to replaceWithList. notifyDataSetChanged then
     * makes every visible row rebind, since no per-item change is reported.
     */
    fun replaceAll(newList: List<Measurement<*>>) {
        replaceWithList(items, newList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SensorSlotViewHolder, position: Int) =
        holder.bind(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SensorSlotViewHolder =
        when (viewType) {
            WITH_RANGE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_sensor_slot_with_range, parent, false)
                SensorSlotWithRangeViewHolder(view)
            }

            OTHER_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_sensor_slot, parent, false)
                SensorSlotViewHolder(view)
            }

            else -> error("Unhandled type: $viewType")
        }
}
