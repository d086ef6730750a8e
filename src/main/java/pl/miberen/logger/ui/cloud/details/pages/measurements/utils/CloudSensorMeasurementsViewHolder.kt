/*
 * Fills one content row. The date column shows the record's timestamp as yyyy-MM-dd HH:mm:ss in
 * the default locale, and up to three slots show formatted measurement values in the record's
 * iteration order. Like the header, unused slots are hidden and used ones are made visible again,
 * since recycled holders may carry an earlier row's visibility.
 */
package pl.miberen.logger.ui.cloud.details.pages.measurements.utils

import android.view.View
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Locale
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.cloud.Record
import pl.miberen.logger.utils.MeasurementVisual

class CloudSensorMeasurementsViewHolder(view: View) : CloudSensorMeasurementsHolder(view) {
    fun bind(record: Record) {
        val dateView = itemView.findViewById<TextView>(R.id.date)
        dateView.text = SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            Locale.getDefault()
        ).format(record.measuredAtTimestamp)

        val messages = ArrayList<String>()
        record.measurements.forEach { (_, measurement) ->
            if (measurement.isValid) {
                messages.add(MeasurementVisual.format(itemView.context, measurement))
            } else {
                // An invalid measurement still takes its slot as a dash rather than being skipped,
                // so each value stays under the header name at the same index.
                messages.add("-")
            }
        }

        val views = listOf(
            itemView.findViewById<TextView>(R.id.slot1),
            itemView.findViewById<TextView>(R.id.slot2),
            itemView.findViewById<TextView>(R.id.slot3),
        )

        for (index in 0..2) {
            if (messages.size <= index) {
                views[index].visibility = View.GONE
            } else {
                views[index].visibility = View.VISIBLE
                views[index].text = messages[index]
            }
        }
    }
}
