/*
 * Fills the with-range slot layout. It shows the formatted value, an icon and, for valid and
 * calibrated readings, a colored range label. The overridden bind sorts each measurement by its
 * subtype: InternalAirQuality and SoilWaterTension go to their own overloads, and every other
 * subtype throws. Both overloads look up the type's visual, check that it is the range-aware
 * subclass they expect, and then ask it for the range text and color. SensorSlotsAdapter routes
 * only these two types to this holder, so the throwing branch is reached only if that routing and
 * this when fall out of step.
 */
package pl.miberen.logger.ui.sensors.utils.holders.slots

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.Alarm
import pl.miberen.logger.domain.model.AmbientLight
import pl.miberen.logger.domain.model.CarbonMonoxide
import pl.miberen.logger.domain.model.DifferentialPressure
import pl.miberen.logger.domain.model.ElectricityUsageInWattHours
import pl.miberen.logger.domain.model.ElectricityUsageInWatts
import pl.miberen.logger.domain.model.Humidity
import pl.miberen.logger.domain.model.HydrogenSulfide
import pl.miberen.logger.domain.model.InternalAirQuality
import pl.miberen.logger.domain.model.Leakage
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.model.NitrogenDioxide
import pl.miberen.logger.domain.model.ParticulateMatter1
import pl.miberen.logger.domain.model.ParticulateMatter10
import pl.miberen.logger.domain.model.ParticulateMatter2_5
import pl.miberen.logger.domain.model.Pressure
import pl.miberen.logger.domain.model.PulseCount
import pl.miberen.logger.domain.model.SoilWaterTension
import pl.miberen.logger.domain.model.Temperature
import pl.miberen.logger.domain.model.WaterUsage
import pl.miberen.logger.utils.InternalAirQualityVisual
import pl.miberen.logger.utils.MeasurementVisual
import pl.miberen.logger.utils.SoilWaterTensionVisual

class SensorSlotWithRangeViewHolder(view: View) : SensorSlotViewHolder(view) {

    /**
     * The when is an expression with no else branch, so the compiler requires it to cover every
     * Measurement subtype. Inside each of the first two branches the subject is smart-cast, so
     * bind(measurement) resolves to the more specific overload below instead of calling this
     * method again.
     */
    override fun bind(measurement: Measurement<*>) = when (measurement) {
        is InternalAirQuality -> bind(measurement)
        is SoilWaterTension -> bind(measurement)
        is Temperature,
        is Humidity,
        is DifferentialPressure,
        is Pressure,
        is Alarm,
        is Leakage,
        is PulseCount,
        is ElectricityUsageInWattHours,
        is WaterUsage,
        is CarbonMonoxide,
        is HydrogenSulfide,
        is NitrogenDioxide,
        is AmbientLight,
        is ParticulateMatter1,
        is ParticulateMatter2_5,
        is ParticulateMatter10,
        is ElectricityUsageInWatts,
        -> throw IllegalStateException("Measurement type: ${measurement.type} should not be displayed in this view holder")
    }

    fun bind(measurement: InternalAirQuality) {
        val visual = MeasurementVisual.of(measurement.type)
        // This throws IllegalStateException if the visual for this type is not an
        // InternalAirQualityVisual. It also smart-casts visual, which is what lets getRangeText
        // and getRangeColor be called.
        check(visual is InternalAirQualityVisual)
        val valueTextView = itemView.findViewById<TextView>(R.id.value)
        valueTextView.text = MeasurementVisual.format(itemView.context, measurement)

        // View holders are recycled, so both branches set the label's visibility explicitly.
        // Without the else branch, a label made visible by an earlier valid reading would stay on
        // screen for an invalid or uncalibrated one. GONE also removes the label from the layout
        // instead of leaving a blank gap.
        if (measurement.isValid && measurement.isCalibrationOk) {
            val labelTextView = itemView.findViewById<TextView>(R.id.label)
            labelTextView.visibility = View.VISIBLE
            labelTextView.text = visual.getRangeText(itemView.context, measurement)
            // getRangeColor yields a color resource id, which ContextCompat.getColor resolves
            // against the current context.
            labelTextView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    visual.getRangeColor(measurement),
                ),
            )
        } else {
            val labelTextView = itemView.findViewById<TextView>(R.id.label)
            labelTextView.visibility = View.GONE
        }

        // The icon is set on every bind, whether or not the range label is shown.
        itemView.findViewById<AppCompatImageView>(R.id.icon).setImageResource(visual.iconId)
    }

    /**
     * This mirrors the InternalAirQuality overload, but checks for a SoilWaterTensionVisual and
     * takes the range text and color from it.
     */
    fun bind(measurement: SoilWaterTension) {
        val visual = MeasurementVisual.of(measurement.type)
        check(visual is SoilWaterTensionVisual)
        val valueTextView = itemView.findViewById<TextView>(R.id.value)
        valueTextView.text = MeasurementVisual.format(itemView.context, measurement)

        if (measurement.isValid && measurement.isCalibrationOk) {
            val labelTextView = itemView.findViewById<TextView>(R.id.label)
            labelTextView.visibility = View.VISIBLE
            labelTextView.text = visual.getRangeText(itemView.context, measurement)
            labelTextView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    visual.getRangeColor(measurement),
                ),
            )
        } else {
            val labelTextView = itemView.findViewById<TextView>(R.id.label)
            labelTextView.visibility = View.GONE
        }

        itemView.findViewById<AppCompatImageView>(R.id.icon).setImageResource(visual.iconId)
    }
}
