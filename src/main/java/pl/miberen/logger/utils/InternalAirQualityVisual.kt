/*
 * Supplies the display resources and text for internal air quality readings: name, icon, status
 * messages, a whole-number value pattern, and a colour and label for each range of the reading.
 * The companion's shared formatter in MeasurementVisual reaches this object for InternalAirQuality
 * measurements.
 */
package pl.miberen.logger.utils

import android.content.Context

import androidx.annotation.ColorRes

import pl.miberen.logger.R
import pl.miberen.logger.domain.model.InternalAirQuality

object InternalAirQualityVisual : MeasurementVisual<InternalAirQuality>() {
    override val iconPadding: Float = 5f
    override val nameId = R.string.all_internal_air_quality
    override val iconId = R.drawable.vd_internal_air_quality
    /**
     * No incomplete-reading message exists for this type, so callers get null here.
     */
    override val incompleteId = null
    override val valuePrecision = 0
    /**
     * Overriding this and the low-accuracy id keeps the base getters, which throw
     * IllegalStateException, from being reached for this type.
     */
    override val notCalibratedId = R.string.all_not_calibrated_internal_air_quality
    override val lowAccuracyId = R.string.all_low_accuracy_internal_air_quality
    override val defectiveId = R.string.all_defective_internal_air_quality
    override fun getValueFormatter(context: Context) = context.getString(R.string.all_pattern_internal_air_quality)

    @ColorRes
    fun getRangeColor(measurement: InternalAirQuality): Int {
        return when (measurement.range) {
            InternalAirQuality.Range.GOOD -> R.color.internal_air_quality_good
            InternalAirQuality.Range.MODERATE -> R.color.internal_air_quality_moderate
            InternalAirQuality.Range.SATISFACTORY -> R.color.internal_air_quality_satisfactory
            InternalAirQuality.Range.UNHEALTHY -> R.color.internal_air_quality_unhealthy
            InternalAirQuality.Range.VERY_UNHEALTHY -> R.color.internal_air_quality_very_unhealthy
            InternalAirQuality.Range.HAZARDOUS -> R.color.internal_air_quality_hazardous
        }
    }

    fun getRangeText(context: Context, measurement: InternalAirQuality): String {
        return when (measurement.range) {
            InternalAirQuality.Range.GOOD -> context.getString(R.string.all_internal_air_quality_good)
            InternalAirQuality.Range.MODERATE -> context.getString(R.string.all_internal_air_quality_moderate)
            InternalAirQuality.Range.SATISFACTORY -> context.getString(R.string.all_internal_air_quality_satisfactory)
            InternalAirQuality.Range.UNHEALTHY -> context.getString(R.string.all_internal_air_quality_unhealthy)
            InternalAirQuality.Range.VERY_UNHEALTHY -> context.getString(R.string.all_internal_air_quality_very_unhealthy)
            InternalAirQuality.Range.HAZARDOUS -> context.getString(R.string.all_internal_air_quality_hazardous)
        }
    }

    /**
     * Formats a whole measurement with the same pattern resource that getValueFormatter reads.
     */
    override fun format(context: Context, measurement: InternalAirQuality) =
        format(measurement, R.string.all_pattern_internal_air_quality, context)

    /**
     * The raw value is truncated toward zero, not rounded, before it fills the pattern: 87.9
     * becomes 87 and -0.5 becomes 0.
     */
    override fun format(context: Context, value: Double) = String.format(getValueFormatter(context), value.toInt())
}
