/*
 * Fills the header row using the same item layout as content rows. The date column gets a fixed
 * label, and up to three slots get the display names of the record's measurement types, in the
 * record's iteration order. Slots without a measurement are hidden, so the header lines up with
 * content rows laid out the same way.
 */
package pl.miberen.logger.ui.cloud.details.pages.measurements.utils

import android.view.View
import android.widget.TextView
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.cloud.Record
import pl.miberen.logger.utils.MeasurementVisual

class CloudSensorMeasurementsHeaderHolder(view: View) : CloudSensorMeasurementsHolder(view) {

    fun bind(record: Record) {
        val dateView = itemView.findViewById<TextView>(R.id.date)
        dateView.text = itemView.context.getString(R.string.all_date)

        val messages: MutableList<String> = mutableListOf()
        record.measurements.forEach { (_, measurement) ->
            val nameId = MeasurementVisual.of(measurement.type).nameId
            val message = itemView.context.getString(nameId)
            messages.add(message)
        }

        val views = listOf(
            itemView.findViewById<TextView>(R.id.slot1),
            itemView.findViewById<TextView>(R.id.slot2),
            itemView.findViewById<TextView>(R.id.slot3),
        )

        for (index in 0..2) {
            // With two measurements slot3 becomes GONE, and measurements beyond the third are
            // never shown; used slots are set back to VISIBLE because holders are recycled.
            if (messages.size <= index) {
                views[index].visibility = View.GONE
            } else {
                views[index].visibility = View.VISIBLE
                views[index].text = messages[index]
            }
        }
    }
}
