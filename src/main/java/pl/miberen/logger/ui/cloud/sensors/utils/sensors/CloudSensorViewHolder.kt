/*
 * Binds one sensor row of the cloud list, starting each bind by resetting every view it later
 * changes, since the holder is reused for other sensors. Unless the cloud details are DISABLED, it
 * shows the low-battery frame, collects error texts from the measurements into `warnings`, and
 * fills the nested `slots` list through a flexbox-laid adapter. The cloud status is applied last,
 * so WARNING, DISABLED and LOST override colors and visibility set earlier in the same call.
 * `warnings` is filled by `populateWarnings` and read by `displayWarnings` within one `bind`.
 */
package pl.miberen.logger.ui.cloud.sensors.utils.sensors

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import pl.miberen.logger.R
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.domain.model.cloud.CloudSensorDetails
import pl.miberen.logger.ui.cloud.sensors.utils.CloudViewHolder
import pl.miberen.logger.ui.cloud.sensors.utils.sensors.utils.CloudSensorSlotsAdapter
import pl.miberen.logger.ui.view.UntouchableRecyclerView
import pl.miberen.logger.utils.MeasurementVisual
import pl.miberen.logger.utils.color

class CloudSensorViewHolder(view: View) : CloudViewHolder(view) {

    val layout: ConstraintLayout = view.findViewById(R.id.sensor_layout)
    /**
     * Cleared at the start of each bind so texts from a previously bound sensor never carry over
     * to a recycled row.
     */
    private val warnings: MutableList<String> = mutableListOf()

    private fun changeTextColor(@ColorRes color: Int) {
        val textColor = ContextCompat.getColor(itemView.context, color)
        itemView.findViewById<TextView>(R.id.name).setTextColor(textColor)
        itemView.findViewById<TextView>(R.id.serial).setTextColor(textColor)
    }

    /**
     * The icon frame and the message are controlled separately: the message is always made
     * visible, while the frame depends on the flag. Texts are joined one per line, e.g. two errors
     * give two lines.
     */
    private fun displayWarnings(shouldDisplayIcon: Boolean) {
        itemView.findViewById<FrameLayout>(R.id.warning).visibility =
            if (shouldDisplayIcon) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.warning_message).visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.warning_message).text =
            warnings.joinToString(separator = "\n")
    }

    private fun hideWarning() {
        itemView.findViewById<FrameLayout>(R.id.warning).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.warning_message).visibility = View.GONE
    }

    /**
     * Tints the icon and the message with the same color and swaps the frame background;
     * visibility is left to the callers.
     */
    private fun mark(@ColorRes colorRes: Int, @DrawableRes drawableRes: Int) {
        val color = color(itemView.context, colorRes)
        val drawable = ContextCompat.getDrawable(itemView.context, drawableRes)
        itemView.findViewById<AppCompatImageView>(R.id.warning_icon).setColorFilter(color)
        itemView.findViewById<FrameLayout>(R.id.warning).background = drawable
        itemView.findViewById<TextView>(R.id.warning_message).setTextColor(color)
    }

    private fun markAsError() {
        mark(R.color.error, R.drawable.sh_item_error_background)
    }


    /**
     * Only ERROR changes anything, switching to error coloring and adding the measurement type's
     * defect text; VALID and INCOMPLETE add nothing. NO_SENSOR throws, so callers must remove
     * those measurements first.
     */
    private fun populateWarnings(measurement: Measurement<*>) {
        when (measurement.status) {
            Measurement.Status.VALID -> doNothing()
            Measurement.Status.ERROR -> {
                markAsError()
                MeasurementVisual.of(measurement.type)
                    .defectiveId
                    .let { itemView.context.getString(it) }
                    .let { warnings.add(it) }
            }

            Measurement.Status.NO_SENSOR -> throw IllegalStateException("NO_SENSOR should not reach this place")
            Measurement.Status.INCOMPLETE -> doNothing()
        }
    }

    /**
     * The reset steps below undo everything a previous bind may have set, such as the disabled
     * icon, the slots adapter or dimmed text; dropping one would leave stale state on recycled
     * rows.
     */
    fun bind(item: CloudSensorItem) {
        itemView.findViewById<TextView>(R.id.name).text = item.sensor.name
        itemView.findViewById<TextView>(R.id.serial).text = item.sensor.address
        itemView.findViewById<AppCompatImageView>(R.id.disabled_icon).visibility = View.GONE
        warnings.clear()
        itemView.findViewById<UntouchableRecyclerView>(R.id.slots).adapter = null
        hideWarning()
        itemView.findViewById<FrameLayout>(R.id.battery).visibility = View.GONE
        changeTextColor(R.color.sensor_normal_textColor)

        // Disabled sensors skip battery, warnings and slots entirely, keeping only name, serial,
        // star and the disabled marks.
        if (item.cloudSensorDetails.status != CloudSensorDetails.Status.DISABLED) {
            itemView.findViewById<FrameLayout>(R.id.battery).visibility =
                when (item.sensor.batteryStatus) {
                    Sensor.BatteryStatus.OK -> View.GONE
                    Sensor.BatteryStatus.LOW -> View.VISIBLE
                }
            // Filtering here keeps `populateWarnings` from reaching its NO_SENSOR throw; the same
            // filtered values feed the slots adapter.
            val measurements = item.sensor.measurements.filterValues { it.status != Measurement.Status.NO_SENSOR }
            measurements.forEach { populateWarnings(it.value) }
            val slotAdapter = CloudSensorSlotsAdapter()
            slotAdapter.replaceAll(
                measurements.values.toList(),
                item.cloudSensorDetails.status
            )
            // A fresh layout manager per bind lays slots in a row packed toward the end.
            val layoutManager = FlexboxLayoutManager(itemView.context)
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.justifyContent = JustifyContent.FLEX_END
            itemView.findViewById<UntouchableRecyclerView>(R.id.slots).layoutManager = layoutManager
            itemView.findViewById<UntouchableRecyclerView>(R.id.slots).adapter = slotAdapter

            // The icon frame is shown only with an OK battery. Example: one ERROR measurement and
            // LOW battery gives a visible message and battery frame, with the warning frame
            // hidden.
            if (warnings.isNotEmpty()) {
                displayWarnings(
                    item.sensor.batteryStatus == Sensor.BatteryStatus.OK
                )
            }
        }
        // The star depends only on features, so it also shows for disabled sensors.
        itemView.findViewById<AppCompatImageView>(R.id.star).visibility =
            if (item.cloudSensorDetails.features.isNotEmpty()) View.VISIBLE else View.GONE
        when (item.cloudSensorDetails.status) {
            CloudSensorDetails.Status.OPERATIONAL -> doNothing()
            CloudSensorDetails.Status.NEW -> doNothing()
            CloudSensorDetails.Status.LOW_BATTERY -> doNothing()
            // Shows the warning frame even when no texts were collected, and the red tint replaces
            // the error color `markAsError` just set on the icon.
            CloudSensorDetails.Status.WARNING -> {
                markAsError()
                itemView.findViewById<FrameLayout>(R.id.warning).visibility = View.VISIBLE
                itemView.findViewById<AppCompatImageView>(R.id.warning_icon)
                    .setColorFilter(ContextCompat.getColor(itemView.context, R.color.red))
            }

            // DISABLED and LOST both dim the text; only DISABLED shows the disabled icon.
            CloudSensorDetails.Status.DISABLED -> {
                changeTextColor(R.color.sensor_off_textColor)
                itemView.findViewById<AppCompatImageView>(R.id.disabled_icon).visibility =
                    View.VISIBLE
            }

            CloudSensorDetails.Status.LOST -> {
                changeTextColor(R.color.sensor_off_textColor)
            }
        }
        // Visibility changes above can change the row's size, so a new layout pass is requested.
        layout.invalidate()
        layout.requestLayout()
    }
}
