/*
 * Binds a leakage or ok/alarm threshold to a list row with an on/off switch, and reads the user's
 * choice back. update stores the slot, picks the measurement type from the threshold's class, then
 * fills the title, the switch and the incorrect-value label. getThreshold builds a new threshold
 * of the same kind from the switch. update must run before getThreshold, because measurementType
 * is lateinit and slot starts at -1.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.thresholds.utils

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import pl.miberen.logger.R
import pl.miberen.logger.domain.exhaustive
import pl.miberen.logger.domain.model.BinaryThreshold
import pl.miberen.logger.domain.model.LeakageThreshold
import pl.miberen.logger.domain.model.LowHighThreshold
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.model.OkAlarmThreshold
import pl.miberen.logger.domain.model.SoftwareVersion
import pl.miberen.logger.domain.model.Threshold
import pl.miberen.logger.utils.MeasurementVisual

class BinaryThresholdViewHolder(item: View) : ThresholdViewHolder(item) {
    /**
     * Set by update and shown in the title; it is also returned with the threshold.
     */
    private var slot: Int = -1
    private lateinit var measurementType: Measurement.Type

    /**
     * Read from the switch on each access, so it follows the user's toggling. It only yields
     * ACTIVE or INACTIVE, never INCORRECT.
     */
    private val status: BinaryThreshold.Status
        get() {
            val enabledSwitch = itemView.findViewById<SwitchCompat>(R.id.enabled_switch)
            return if (enabledSwitch.isChecked) BinaryThreshold.Status.ACTIVE else BinaryThreshold.Status.INACTIVE
        }

    /**
     * The chosen type decides both the title text and which threshold class getThreshold builds.
     */
    private fun setMeasurementType(threshold: Threshold) {
        val type = when (threshold) {
            is LeakageThreshold -> Measurement.Type.LEAKAGE
            is OkAlarmThreshold -> Measurement.Type.ALARM
            is LowHighThreshold<*> -> error("Threshold type not supported by holder: $measurementType")
        }
        measurementType = type.exhaustive
    }

    private fun updateTitle() {
        val nameResourceId = MeasurementVisual.of(measurementType).nameId
        val measurementName = itemView.context.getString(nameResourceId)
        itemView.findViewById<TextView>(R.id.title_textview).text = format(slot, measurementName)
    }

    /**
     * For example, on a leakage row in slot 2 with the switch on, this returns 2 to
     * LeakageThreshold(ACTIVE).
     */
    override fun getThreshold(): Pair<Int, Threshold> {
        return when (measurementType) {
            Measurement.Type.ALARM -> slot to OkAlarmThreshold(status = status)
            Measurement.Type.LEAKAGE -> slot to LeakageThreshold(status = status)
            // Only ALARM and LEAKAGE have a binary threshold, so every other type throws
            // IllegalStateException.
            Measurement.Type.TEMPERATURE,
            Measurement.Type.HUMIDITY,
            Measurement.Type.PRESSURE,
            Measurement.Type.DIFFERENTIAL_PRESSURE,
            Measurement.Type.INTERNAL_AIR_QUALITY,
            Measurement.Type.PULSE_COUNT,
            Measurement.Type.ELECTRICITY_USAGE_IN_WATT_HOURS,
            Measurement.Type.ELECTRICITY_USAGE_IN_WATTS,
            Measurement.Type.WATER_USAGE,
            Measurement.Type.SOIL_WATER_TENSION,
            Measurement.Type.CARBON_MONOXIDE,
            Measurement.Type.HYDROGEN_SULFIDE,
            Measurement.Type.NITROGEN_DIOXIDE,
            Measurement.Type.AMBIENT_LIGHT,
            Measurement.Type.PM1,
            Measurement.Type.PM2_5,
            Measurement.Type.PM10,
            -> error("Threshold type not supported by holder: $measurementType")
        }
    }

    override fun update(slot: Int, threshold: Threshold, softwareVersion: SoftwareVersion) {
        // The slot is stored before updateTitle, which formats it into the title.
        this.slot = slot
        setMeasurementType(threshold = threshold)
        // Throws IllegalStateException for a non-binary threshold, and smart-casts it so its
        // status can be read below.
        check(threshold is BinaryThreshold)
        updateTitle()
        // Only ACTIVE turns the switch on. INACTIVE and INCORRECT both leave it off, and INCORRECT
        // also shows the label.
        itemView.findViewById<SwitchCompat>(R.id.enabled_switch).isChecked =
            threshold.status == BinaryThreshold.Status.ACTIVE
        itemView.findViewById<TextView>(R.id.incorrect_value_label).visibility =
            if (threshold.status == BinaryThreshold.Status.INCORRECT) View.VISIBLE else View.GONE
    }

    /**
     * A switch has no invalid state, so there is nothing to check.
     */
    override fun verify() = true
}
