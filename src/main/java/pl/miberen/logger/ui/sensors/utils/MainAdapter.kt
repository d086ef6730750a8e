/*
 * Shows sensors in a RecyclerView. copyList holds the full set and list holds the filtered subset
 * that is drawn. filter rebuilds list from copyList. update writes into copyList, then patches or
 * appends to list when the sensor passes the stored filterText. Each row gets a gateway or plain
 * holder according to its features.
 */
package pl.miberen.logger.ui.sensors.utils

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.ui.sensors.utils.holders.GatewayViewHolder
import pl.miberen.logger.ui.sensors.utils.holders.SensorViewHolder
import pl.miberen.logger.ui.sensors.utils.holders.ViewHolder
import pl.miberen.logger.utils.SensorList
import pl.miberen.logger.utils.inflate
import pl.miberen.logger.utils.removeColons
import pl.miberen.logger.utils.setOnSingleClickListener

class MainAdapter(
    private val copyList: SensorList,
    private val listener: SensorClickListener
) : RecyclerView.Adapter<ViewHolder>() {

    private var list: SensorList = copyList.copy()
    /**
     * Stored already lowercased and passed through removeColons. Empty means no filter, and since
     * any string contains the empty string, update then accepts every sensor.
     */
    private var filterText: String = ""

    init {
        setHasStableIds(true)
    }

    fun filter(rawFilterText: String) {
        list.removeAll()
        filterText = removeColons(rawFilterText.lowercase())

        if (filterText.isEmpty()) {
            list.addAll(copyList)
        } else {
            val filtered = copyList.filter { itemMatchesFilter(sensor = it, filter = filterText) }
            filtered.forEach { list.add(it) }
        }
        notifyDataSetChanged()
    }

    /**
     * Name and address go through the same lowercase and removeColons step as the filter text, so
     * a query can match either field as a substring.
     */
    private fun itemMatchesFilter(sensor: Sensor, filter: String): Boolean {
        return removeColons(sensor.name.lowercase()).contains(filter) || removeColons(sensor.address.lowercase()).contains(filter)
    }

    override fun getItemCount(): Int {
        return list.size()
    }

    fun get(position: Int): Sensor {
        return list.get(position)
    }

    override fun getItemViewType(position: Int) =
        if (get(position).features.contains(Sensor.Feature.GATEWAY)) GATEWAY_VIEW_TYPE
        else SENSOR_VIEW_TYPE

    fun removeMissing() {
        copyList.removeMissing()
        filter(filterText)
        notifyDataSetChanged()
    }

    fun update(sensor: Sensor) {
        copyList.update(sensor)

        // A sensor outside the current filter only updates copyList; list stays untouched.
        if (itemMatchesFilter(sensor = sensor, filter = filterText)) {
            val index = list.indexOf(sensor)
            if (index != -1) {
                list.set(index, sensor)
                // In bootloader mode the stored item is replaced silently, so the row keeps its
                // old drawing until it is bound again.
                if (sensor.connectivityStatus != Sensor.ConnectivityStatus.BOOTLOADER_MODE) {
                    notifyItemChanged(index)
                }
            } else {
                // add returns the index where the sensor landed, and that index is the position
                // RecyclerView is told about.
                val position = list.add(sensor)
                notifyItemInserted(position)
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sensor: Sensor = list.get(position)
        holder.update(sensor)
        // The lambda captures the sensor bound here, so a click reports this row's item as it was
        // at binding time.
        holder.layout.setOnSingleClickListener(1000L) { listener.onSensorClicked(sensor) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // getItemViewType only yields these two constants, so the else branch throws instead of
        // returning a holder.
        return when (viewType) {
            SENSOR_VIEW_TYPE -> {
                SensorViewHolder(
                    parent.inflate(
                        R.layout.item_sensor
                    )
                )
            }
            GATEWAY_VIEW_TYPE -> {
                GatewayViewHolder(
                    parent.inflate(
                        R.layout.item_sensor_gateway
                    )
                )
            }
            else -> {
                // we can't go here
                throw IllegalStateException()
            }
        }
    }

    companion object {
        const val SENSOR_VIEW_TYPE = 1
        const val GATEWAY_VIEW_TYPE = 3
    }
}
