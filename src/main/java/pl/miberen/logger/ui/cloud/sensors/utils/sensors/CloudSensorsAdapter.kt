/*
 * Holds every loaded sensor/details pair in `allItems` and a filtered copy in `items`, which is
 * what the list renders; `items` is rebuilt through `SensorFilter` when pages arrive or the text
 * or location filter changes. `refreshFilters` acts on a `FilteringState`: widening clears the
 * shown rows and asks the listener for a full reload, while other states re-filter locally and ask
 * for another page when nothing matches. While more pages exist, a load row follows the sensors,
 * and binding it requests the next page. Clicks, filter results and reload requests all go to the
 * listener.
 */
package pl.miberen.logger.ui.cloud.sensors.utils.sensors

import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.Pair
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.cloud.CloudSensorDetails
import pl.miberen.logger.ui.cloud.sensors.utils.CloudViewHolder
import pl.miberen.logger.ui.cloud.sensors.utils.location.LocationNode
import pl.miberen.logger.utils.replaceWithList

class CloudSensorsAdapter(val listener: SensorsListener) :
    RecyclerView.Adapter<CloudViewHolder>() {

    /**
     * How a filter change relates to the previous one: NARROWED can be served from loaded pairs,
     * WIDENED may need data not loaded yet, NONE marks a data-only change.
     */
    enum class FilteringState {
        NONE,
        WIDENED,
        NARROWED
    }

    companion object {
        const val TYPE_SENSOR = 0
        const val TYPE_LOAD = 1
    }

    /**
     * While false and `items` is non-empty, one extra load row is shown.
     */
    private var isLastPage: Boolean = false
    private val allItems: MutableList<Pair<Sensor, CloudSensorDetails>> = mutableListOf()
    val items: MutableList<CloudSensorItem> = mutableListOf()
    private var sensorFilter: SensorFilter = SensorFilter()

    /**
     * Also resets the filter; the listener is not told.
     */
    fun clear() {
        allItems.clear()
        items.clear()
        sensorFilter.clear()
        notifyDataSetChanged()
    }

    fun addNewSensors(sensors: List<Pair<Sensor, CloudSensorDetails>>, isLastPage: Boolean) {
        this.isLastPage = isLastPage
        allItems += sensors
        refreshFilters(FilteringState.NONE)
    }

    /**
     * Replaces the whole loaded set; while the filter is not initialized, `items` keeps its old
     * contents.
     */
    fun update(sensors: List<Pair<Sensor, CloudSensorDetails>>, isLastPage: Boolean) {
        this.isLastPage = isLastPage
        allItems.replaceWithList(sensors)
        if (sensorFilter.isInitialized) {
            refreshFilters(FilteringState.NONE)
        }
    }

    /**
     * Only sensors already loaded are replaced, matched by details id; unknown ids are ignored and
     * the filtered items are not rebuilt, but those shown are replaced in place.
     */
    fun refreshSensors(devices: List<Pair<Sensor, CloudSensorDetails>>) {
        devices.forEach { newSensor ->
            val index =
                allItems.indexOfFirst { it.second.id == newSensor.second.id }.takeIf { it != -1 }
            // Pairs with unknown ids are left out of `allItems` too, not appended.
            index?.let { allItems[it] = newSensor }
            val itemIndex = items.indexOfFirst { it.cloudSensorDetails.id == newSensor.second.id }
            if (itemIndex != -1) {
                items[itemIndex] =
                    CloudSensorItem(sensor = newSensor.first, cloudSensorDetails = newSensor.second)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Examples: "ab" to "abc" contains the old text, so NARROWED; "abc" to "ab" gives WIDENED;
     * clearing a non-empty filter gives WIDENED. Any text after an empty one contains it, so that
     * also counts as NARROWED.
     */
    fun filterText(rawFilterText: String) {
        val previousFilter = sensorFilter.nameAndSerialFilter
        sensorFilter.onTextFiltered(rawFilterText)
        val state = if (sensorFilter.nameAndSerialFilter.isEmpty() && previousFilter.isNotEmpty()) {
            FilteringState.WIDENED
        } else if (sensorFilter.nameAndSerialFilter.contains(previousFilter)) {
            FilteringState.NARROWED
        } else if (previousFilter.contains(sensorFilter.nameAndSerialFilter)) {
            FilteringState.WIDENED
        } else {
            FilteringState.WIDENED
        }
        refreshFilters(state)
    }

    /**
     * Choosing a node inside the current node's subtree narrows; any other node widens. Before the
     * filter is initialized the state is NONE.
     */
    fun filter(node: LocationNode) {
        val filteringState = if (!sensorFilter.isInitialized) {
            FilteringState.NONE
        } else if (sensorFilter.nodeFilter
                .obtainAllIdsInSubtree()
                .contains(node.location.id)
        ) {
            FilteringState.NARROWED
        } else {
            FilteringState.WIDENED
        }
        sensorFilter.nodeFilter = node
        refreshFilters(filteringState)
    }

    /**
     * With WIDENED, shown rows are dropped and the listener reloads with the flag true; otherwise
     * local results are shown, reported, and an empty result with more pages left requests the
     * next page with the flag false.
     */
    private fun refreshFilters(state: FilteringState) {
        val filteredItems = sensorFilter.filter(allItems = allItems)
            .map { CloudSensorItem(sensor = it.first, cloudSensorDetails = it.second) }

        if (state == FilteringState.WIDENED) {
            // We clear and wait
            items.replaceWithList(listOf())
            notifyDataSetChanged()
            listener.requestReload(sensorFilter, true)
        } else {
            items.replaceWithList(filteredItems)
            listener.onFiltered(items.isEmpty(), isLastPage)
            if (items.isEmpty() && !isLastPage) {
                // We load another page
                listener.requestReload(sensorFilter, false)
            }
            // Posted through a Handler on the calling thread's looper, so the adapter is notified
            // after the current call returns.
            Handler().post { notifyDataSetChanged() }
        }
    }

    /**
     * No load row appears without sensors. Example: 5 items, not last page gives 6 rows, with
     * position 5 as the load row.
     */
    override fun getItemCount(): Int {
        return if (items.isEmpty()) {
            0
        } else {
            items.size + if (isLastPage) {
                0
            } else {
                1
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == items.size) {
            TYPE_LOAD
        } else {
            TYPE_SENSOR
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CloudViewHolder {
        return when (viewType) {
            TYPE_LOAD -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_cloud_load, parent, false)
                CloudLoadViewHolder(view)
            }

            TYPE_SENSOR -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_cloud_sensor, parent, false)
                CloudSensorViewHolder(view)
            }

            else -> throw IllegalStateException()
        }
    }

    /**
     * Binding the load row requests the next page, so reaching the list end pages data in; each
     * rebind of that row requests again.
     */
    override fun onBindViewHolder(holder: CloudViewHolder, position: Int) {
        when (holder) {
            is CloudSensorViewHolder -> {
                val sensorItem = items[position]
                holder.bind(sensorItem)
                // Set on every bind so the click reports the item currently bound, not one from an
                // earlier use of this holder.
                holder.layout.setOnClickListener {
                    listener.onSensorClicked(sensorItem.sensor, sensorItem.cloudSensorDetails)
                }
            }

            is CloudLoadViewHolder -> {
                listener.requestReload(sensorFilter, false)
            }
        }
    }

}
