/*
 * Draws one measurement slot of a cloud sensor as text with an icon, colored by the sensor's
 * status.
 */
package pl.miberen.logger.ui.cloud.sensors.utils.sensors.utils

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.model.cloud.CloudSensorDetails
import pl.miberen.logger.ui.view.TextView
import pl.miberen.logger.utils.MeasurementVisual

class CloudSensorSlotViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(measurement: Measurement<*>, status: CloudSensorDetails.Status) = itemView.run {
        val slotText: TextView = findViewById(R.id.slot)
        val measurementVisual = MeasurementVisual.of(measurement.type)

        // The formatted value, icon and icon padding all come from the measurement's type through
        // MeasurementVisual.
        slotText.showMeasurement(MeasurementVisual.format(context, measurement), measurementVisual.iconId, measurementVisual.iconPadding)

        // WARNING is red. Operational, low-battery and new sensors use the normal color, and
        // disabled or lost ones the off color. Because this when is an expression with no else
        // branch, a new Status constant will not compile until it is mapped here.
        val textColor = when (status) {
            CloudSensorDetails.Status.WARNING -> ContextCompat.getColor(itemView.context, R.color.red)
            CloudSensorDetails.Status.OPERATIONAL, CloudSensorDetails.Status.LOW_BATTERY, CloudSensorDetails.Status.NEW ->
                ContextCompat.getColor(itemView.context, R.color.sensor_normal_textColor)
            CloudSensorDetails.Status.DISABLED, CloudSensorDetails.Status.LOST ->
                ContextCompat.getColor(itemView.context, R.color.sensor_off_textColor)
        }

        slotText.setColor(textColor)
    }
}
