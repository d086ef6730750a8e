/*
 * Feeds a list of measurements into slot rows, and every row is drawn with the one sensor status
 * passed with that list.
 */
package pl.miberen.logger.ui.cloud.sensors.utils.sensors.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.model.cloud.CloudSensorDetails
import pl.miberen.logger.utils.replaceWithList

class CloudSensorSlotsAdapter : RecyclerView.Adapter<CloudSensorSlotViewHolder>() {

    private var items: MutableList<Measurement<*>> = mutableListOf()

    /**
     * This is set only by replaceAll; binding before then would throw
     * UninitializedPropertyAccessException. The list starts empty, so no row binds earlier.
     */
    private lateinit var status: CloudSensorDetails.Status

    override fun getItemCount() = items.size

    /**
     * Status is stored before the notify call so that every rebound row uses the new status along
     * with the new measurements.
     */
    fun replaceAll(newList: List<Measurement<*>>, markAsError: CloudSensorDetails.Status) {
        status = markAsError
        items.replaceWithList(newList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CloudSensorSlotViewHolder, position: Int) {
        items[position].let {
            holder.bind(it, status)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CloudSensorSlotViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_sensor_slot, parent, false)
    )
}
