/*
 * Binds one RecyclerView row that shows the lowest and highest reading for one measurement slot of
 * a sensor, each with its formatted value and time, plus a chart for that slot. The same slot
 * index picks the measurement type, the min and max entries and the chart data. Clicking the chart
 * passes that slot to the ChartClickListener.
 */
package pl.miberen.logger.ui.details.pages.general

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.SensorData
import pl.miberen.logger.domain.toZonedDateTime
import pl.miberen.logger.ui.details.pages.general.utils.ChartCache
import pl.miberen.logger.ui.details.pages.general.view.ChartView
import pl.miberen.logger.utils.MeasurementVisual

class MinMaxViewHolder(item: View, private val listener: ChartClickListener) : RecyclerView.ViewHolder(item) {
    companion object {
        /**
         * Shared by all holders; renders times such as 05.03.2021 14:07 in 24-hour form.
         */
        val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
    }

    /**
     * Read once when the holder is created, so a later change of the device zone is not reflected
     * in rows bound by this holder.
     */
    private val zoneId = ZoneId.systemDefault()
    fun update(sensorData: SensorData, chartCache: ChartCache, slot: Int) {
        val minValue = sensorData.statistics.minMax.minValues[slot]
        val maxValue = sensorData.statistics.minMax.maxValues[slot]
        // When the slot has no measurement type, the icon is left untouched and may still show the
        // image from the row this view displayed before.
        sensorData.sensorDetails.measurementTypes[slot]?.let {
            itemView.findViewById<AppCompatImageView>(R.id.icon).setImageResource(MeasurementVisual.of(it).iconId)
        }
        // Visibility is set in both branches because a reused view may still hide or show a group
        // from its previous binding.
        if (minValue == null) {
            itemView.findViewById<Group>(R.id.min_group).visibility = View.GONE
        } else {
            itemView.findViewById<Group>(R.id.min_group).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.value_min).text = MeasurementVisual.of(minValue.type)
                .format(itemView.context, minValue.measurement.toDouble())
            itemView.findViewById<TextView>(R.id.date_min).text =
                minValue.timestamp.toZonedDateTime(zoneId).format(formatter)
        }

        if (maxValue == null) {
            itemView.findViewById<Group>(R.id.max_group).visibility = View.GONE
        } else {
            itemView.findViewById<Group>(R.id.max_group).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.value_max).text = MeasurementVisual.of(maxValue.type)
                .format(itemView.context, maxValue.measurement.toDouble())
            itemView.findViewById<TextView>(R.id.date_max).text =
                maxValue.timestamp.toZonedDateTime(zoneId).format(formatter)
        }

        itemView.findViewById<ChartView>(R.id.chart_view).update(sensorData, chartCache, slot)
        // The listener is set again on every bind so a reused chart view reports the current slot
        // rather than an earlier one.
        itemView.findViewById<ChartView>(R.id.chart_view).setOnClickListener {
            listener.displayChartDialog(slot)
        }
    }
}
