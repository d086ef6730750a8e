/*
 * Supplies the name, defect text, icon and pattern for showing humidity as a whole number. It has
 * no incomplete-state text.
 */
package pl.miberen.logger.utils

import android.content.Context
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.Humidity

object HumidityVisual : MeasurementVisual<Humidity>() {
    override val nameId: Int = R.string.all_humidity
    override val defectiveId: Int = R.string.all_defective_humidity
    override val incompleteId: Int? = null
    override val iconId: Int = R.drawable.vd_humidity
    override val iconPadding: Float = 3f
    override val valuePrecision: Int = 0

    override fun getValueFormatter(context: Context): String =
        context.getString(R.string.all_pattern_humidity)

    /**
     * The fraction is truncated, not rounded, so 55.8 is shown as 55.
     */
    override fun format(context: Context, value: Double): String =
        getValueFormatter(context).format(value.toInt())

    override fun format(context: Context, measurement: Humidity): String =
        measurement.format(R.string.all_pattern_humidity, context)
}
