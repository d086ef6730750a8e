/*
 * Binds one Sensor to a list row. It shows the name, address, lock icons, battery badge,
 * measurement slots and a blinking firmware notice. Each update call resets the shared warnings
 * list and the warning styling first. It then walks the measurements, leaving out NO_SENSOR ones,
 * and collects one message per problem. An ERROR status switches the styling from the default
 * warning look to the error look. Collected messages appear joined one per line.
 */
package pl.miberen.logger.ui.sensors.utils.holders

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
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
import pl.miberen.logger.domain.model.Accuracy
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.model.Sensor
import pl.miberen.logger.ui.sensors.utils.holders.slots.SensorSlotsAdapter
import pl.miberen.logger.ui.view.UntouchableRecyclerView
import pl.miberen.logger.utils.MeasurementVisual
import pl.miberen.logger.utils.color
import pl.miberen.logger.utils.shouldFirmwareBeUpdated

class SensorViewHolder(item: View) : ViewHolder(item) {

    /**
     * Loaded once per holder and reused across binds; update only starts it when no animation is
     * attached.
     */
    private val animBlink: Animation = AnimationUtils.loadAnimation(itemView.context, R.anim.anim_blink)

    override val layout: ConstraintLayout = item.findViewById<ConstraintLayout>(R.id.sensor_layout)

    /**
     * Holds messages for the sensor currently bound only, because update clears it before
     * refilling it.
     */
    private val warnings = mutableListOf<String>()

    /**
     * Adds one localized message for NOT_CALIBRATED or LOW_ACCURACY, taken from MeasurementVisual
     * for the measurement's type; the other two accuracies add nothing.
     */
    private fun checkAccuracy(measurement: Measurement<*>) {
        when (measurement.accuracy) {
            Accuracy.NOT_SUPPORTED, Accuracy.HIGH_ACCURACY -> doNothing()
            Accuracy.NOT_CALIBRATED -> warnings.add(
                itemView.context.getString(
                    MeasurementVisual.of(measurement.type).notCalibratedId
                )
            )

            Accuracy.LOW_ACCURACY -> warnings.add(
                itemView.context.getString(
                    MeasurementVisual.of(measurement.type).lowAccuracyId
                )
            )
        }
    }

    /**
     * The frame is shown only when shouldDisplayIcon is true; update passes false while the
     * battery is LOW, so only the message text appears then.
     */
    private fun displayWarnings(shouldDisplayIcon: Boolean) {
        itemView.findViewById<FrameLayout>(R.id.warning).visibility = if (shouldDisplayIcon) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.warning_message).visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.warning_message).text = warnings.joinToString("\n")
    }

    private fun hideWarning() {
        itemView.findViewById<FrameLayout>(R.id.warning).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.warning_message).visibility = View.GONE
    }

    /**
     * Applies the same colour to the icon tint and the message text, and swaps the frame's
     * background; the last call before display decides the look.
     */
    private fun mark(@ColorRes colorRes: Int, @DrawableRes drawableRes: Int) {
        val colorRed = color(itemView.context, colorRes)
        val backgroundBorder = ContextCompat.getDrawable(itemView.context, drawableRes)
        itemView.findViewById<AppCompatImageView>(R.id.warning_icon).setColorFilter(colorRed)
        itemView.findViewById<FrameLayout>(R.id.warning).background = backgroundBorder
        itemView.findViewById<TextView>(R.id.warning_message).setTextColor(colorRed)
    }

    private fun markAsError() {
        mark(R.color.error, R.drawable.sh_item_error_background)
    }

    private fun markAsWarning() {
        mark(R.color.warning, R.drawable.sh_item_warning_background)
    }

    /**
     * Callers must drop NO_SENSOR measurements first, since that status throws here. INCOMPLETE
     * adds a message only when the type defines incompleteId.
     */
    private fun populateWarnings(measurement: Measurement<*>) {
        when (measurement.status) {
            Measurement.Status.VALID -> checkAccuracy(measurement)
            Measurement.Status.NO_SENSOR -> {
                throw IllegalStateException("NO_SENSOR should not reach this place")
            }

            Measurement.Status.INCOMPLETE -> MeasurementVisual.of(measurement.type).incompleteId?.let {
                warnings.add(itemView.context.getString(it))
            } ?: doNothing()

            Measurement.Status.ERROR -> {
                // Overrides the warning look that update applied just before the measurements were
                // read.
                markAsError()
                warnings.add(itemView.context.getString(MeasurementVisual.of(measurement.type).defectiveId))
            }
        }
    }

    override fun update(sensor: Sensor) {
        // Rows for NOT_CONNECTABLE sensors do not respond as clickable.
        itemView.isClickable = sensor.connectivityStatus != Sensor.ConnectivityStatus.NOT_CONNECTABLE

        itemView.findViewById<TextView>(R.id.serial).visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.serial).text = sensor.address
        itemView.findViewById<TextView>(R.id.name).text = sensor.name

        // An EncryptionStatus value not listed below falls to the else branch and leaves both lock
        // icons as the previous bind set them.
        when (sensor.encryptionStatus) {
            Sensor.EncryptionStatus.DISABLED,
            Sensor.EncryptionStatus.NOT_SUPPORTED,
            Sensor.EncryptionStatus.DISABLED_UNEXPECTED,
                -> {
                itemView.findViewById<ImageView>(R.id.lock_icon).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.lock_icon_small).visibility = View.GONE
            }

            Sensor.EncryptionStatus.ENABLED -> {
                itemView.findViewById<ImageView>(R.id.lock_icon).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.lock_icon_small).visibility = View.VISIBLE
            }

            Sensor.EncryptionStatus.MISSING_KEY, Sensor.EncryptionStatus.INVALID_KEY -> {
                itemView.findViewById<ImageView>(R.id.lock_icon_small).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.lock_icon).visibility = View.VISIBLE
            }

            else -> Unit
        }

        // This reset must come before the measurement loop. It stops a recycled row from showing
        // messages, slots or error colours left over from another sensor.
        warnings.clear()
        itemView.findViewById<UntouchableRecyclerView>(R.id.slots).adapter = null
        hideWarning()
        markAsWarning()
        itemView.findViewById<FrameLayout>(R.id.battery).visibility = when (sensor.batteryStatus) {
            Sensor.BatteryStatus.OK -> View.GONE
            Sensor.BatteryStatus.LOW -> View.VISIBLE
        }

        // Example: three measurements with VALID, NO_SENSOR and ERROR statuses leave two here. The
        // ERROR one adds its defectiveId message and switches to error colours.
        val filteredMeasurements = sensor.measurements.filterValues { it.status != Measurement.Status.NO_SENSOR }

        filteredMeasurements.values.forEach {
            populateWarnings(it)
        }

        // A new adapter and layout manager are made on each bind. Slots flow in rows and are
        // aligned to the end edge.
        val adapter = SensorSlotsAdapter()
        adapter.replaceAll(filteredMeasurements.values.toList())
        val layoutManager = FlexboxLayoutManager(itemView.context).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_END
        }
        itemView.findViewById<UntouchableRecyclerView>(R.id.slots).layoutManager = layoutManager
        itemView.findViewById<UntouchableRecyclerView>(R.id.slots).adapter = adapter
        if (sensor.shouldFirmwareBeUpdated()) {
            itemView.findViewById<TextView>(R.id.firmware_update_message).visibility = View.VISIBLE
            // The null check keeps the blink running smoothly across rebinds instead of restarting
            // it each time.
            if (itemView.findViewById<TextView>(R.id.firmware_update_message).animation == null) {
                itemView.findViewById<TextView>(R.id.firmware_update_message).startAnimation(animBlink)
            }
        } else {
            itemView.findViewById<TextView>(R.id.firmware_update_message).clearAnimation()
            itemView.findViewById<TextView>(R.id.firmware_update_message).visibility = View.GONE
        }
        // With no messages, the warning views stay hidden from the earlier hideWarning call.
        if (warnings.isNotEmpty()) {
            displayWarnings(sensor.batteryStatus == Sensor.BatteryStatus.OK)
        }
        layout.invalidate()
    }
}
