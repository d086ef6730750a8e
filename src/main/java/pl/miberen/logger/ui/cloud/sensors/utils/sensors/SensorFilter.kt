/*
 * Filters sensor and details pairs by two tests: the location must lie in a chosen node's subtree,
 * and a text query must appear in the name or address. The query is stored already normalized. The
 * node must be assigned before filter() runs.
 */
package pl.miberen.logger.ui.cloud.sensors.utils.sensors

import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.cloud.CloudSensorDetails
import pl.miberen.logger.ui.cloud.sensors.utils.location.LocationNode
import pl.miberen.logger.utils.removeColons
import java.util.Locale

class SensorFilter {
    private var mNodeFilter: LocationNode? = null

    var nameAndSerialFilter: String = ""

    /**
     * The getter throws NullPointerException until a node is assigned, and again after clear(), so
     * callers should check isInitialized first.
     */
    var nodeFilter: LocationNode
        get() = mNodeFilter!!
        set(value) {
            mNodeFilter = value
        }

    val isInitialized: Boolean
        get() = mNodeFilter != null

    fun onTextFiltered(rawFilterText: String) {
        nameAndSerialFilter = rawFilterText.removeColons().lowercase(Locale.getDefault())
    }

    /**
     * Sensor fields get the same colon removal and lowercasing as the query, so the query "a1:b2"
     * becomes "a1b2" and matches address "A1:B2:C3". An empty query passes every sensor.
     */
    private fun itemMatchesFilter(sensor: Sensor, textFilter: String): Boolean {
        return textFilter.isEmpty() ||
            sensor.name.lowercase(Locale.getDefault()).removeColons().contains(textFilter) ||
            sensor.address.lowercase(Locale.getDefault()).removeColons().contains(textFilter)
    }

    fun clear() {
        mNodeFilter = null
    }

    fun filter(
        allItems: List<Pair<Sensor, CloudSensorDetails>>,
    ): List<Pair<Sensor, CloudSensorDetails>> {
        return allItems.asSequence().filter {
            // An item is kept only if its location id is among the ids under the selected node;
            // the subtree ids are fetched again for each item.
            nodeFilter.obtainAllIdsInSubtree().contains(it.second.locationId)
        }.filter {
            itemMatchesFilter(it.first, nameAndSerialFilter)
        }.toList()
    }
}
