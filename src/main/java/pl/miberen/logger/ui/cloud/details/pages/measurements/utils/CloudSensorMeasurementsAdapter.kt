/*
 * Feeds a RecyclerView with one header row followed by one row per Record. replace swaps the
 * backing list and redraws everything. getItemViewType makes position 0 the header, and
 * onBindViewHolder shifts content positions down by one, so position n shows records[n - 1]. The
 * header is bound with the first record, whose measurement types label the columns.
 */
package pl.miberen.logger.ui.cloud.details.pages.measurements.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.miberen.logger.R
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.cloud.Record
import pl.miberen.logger.utils.replaceWithList

class CloudSensorMeasurementsAdapter : RecyclerView.Adapter<CloudSensorMeasurementsHolder>() {

    val records: MutableList<Record> = mutableListOf()

    fun replace(newRecords: List<Record>) {
        records.clear()
        records.replaceWithList(newRecords)
        notifyDataSetChanged()
    }

    /**
     * With 3 records the count is 4: position 0 is the header and positions 1..3 show records
     * 0..2; an empty list shows no header either.
     */
    override fun getItemCount(): Int = if (records.isEmpty()) 0 else records.size + 1

    override fun onBindViewHolder(holder: CloudSensorMeasurementsHolder, position: Int) {
        when (holder) {
            is CloudSensorMeasurementsViewHolder -> {
                holder.bind(records[position - 1])
            }

            is CloudSensorMeasurementsHeaderHolder -> {
                // The header is only ever at position 0, so this reads records[0] and uses it just
                // for its measurement types.
                holder.bind(records[position])
            }

            else -> doNothing() // nothing to do here, it's just an unknown holder
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CloudSensorMeasurementsHolder =
        when (viewType) {
            HEADER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_cloud_measurement, parent, false)
                CloudSensorMeasurementsHeaderHolder(view)
            }

            CONTENT -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_cloud_measurement, parent, false)
                CloudSensorMeasurementsViewHolder(view)
            }

            else -> throw IllegalStateException()
        }

    override fun getItemViewType(position: Int): Int =
        when (position) {
            0 -> HEADER
            else -> CONTENT
        }

    companion object {
        const val HEADER = 0
        const val CONTENT = 1
    }
}
