/*
 * RecyclerView adapter with one row per measurement-type slot of the current sensor. Each
 * MinMaxViewHolder receives the sensor data, the shared chart cache and its slot key. No rows
 * appear until update is called, because the count stays zero while sensorData is null.
 */
package pl.miberen.logger.ui.details.pages.general

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import pl.miberen.logger.R
import pl.miberen.logger.domain.model.SensorData
import pl.miberen.logger.ui.details.pages.general.utils.ChartCache
import pl.miberen.logger.utils.inflate

class MinMaxAdapter(private val listener: ChartClickListener) : RecyclerView.Adapter<MinMaxViewHolder>() {
    private var sensorData: SensorData? = null
    private var chartCache: ChartCache? = null

    /**
     * The count is zero when there is no data or when records is empty. For example, non-empty
     * records and three measurement types give three rows.
     */
    override fun getItemCount(): Int = if (sensorData?.records?.isEmpty() != true) sensorData?.sensorDetails?.measurementTypes?.size ?: 0 else 0

    init {
        setHasStableIds(true)
    }

    fun update(sensorData: SensorData, chartCache: ChartCache) {
        this.sensorData = sensorData
        this.chartCache = chartCache
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MinMaxViewHolder, position: Int) {
        sensorData?.let {
            // The position picks the key at that index in the map's iteration order, so row order
            // follows the map.
            val slot = it.sensorDetails.measurementTypes.toList().map { pair -> pair.first }[position]
            holder.update(
                it,
                checkNotNull(chartCache),
                slot
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MinMaxViewHolder(parent.inflate(R.layout.item_max_min), listener)

    fun get(position: Int) = position

    /**
     * IDs equal positions, so a row's ID stays tied to its slot only while the slot order stays
     * the same.
     */
    override fun getItemId(position: Int) = position.toLong()
}
