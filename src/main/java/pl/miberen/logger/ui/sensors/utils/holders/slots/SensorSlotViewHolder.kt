/*
 * Shows any measurement in one custom TextView with id slot. The text comes from
 * MeasurementVisual.format, and the icon id and padding come from the visual found for the
 * measurement's type; subclasses override bind to fill other layouts.
 */
package pl.miberen.logger.ui.sensors.utils.holders.slots

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.ui.view.TextView
import pl.miberen.logger.utils.MeasurementVisual

open class SensorSlotViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    open fun bind(measurement: Measurement<*>) {
        val visual = MeasurementVisual.of(measurement.type)
        itemView.findViewById<TextView>(R.id.slot).showMeasurement(
            text = MeasurementVisual.format(itemView.context, measurement),
            iconId = visual.iconId,
            iconPadding = visual.iconPadding,
        )
    }
}
