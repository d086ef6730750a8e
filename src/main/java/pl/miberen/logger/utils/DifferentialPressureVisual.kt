/*
 * Supplies the name, defect text, icon, padding and pattern for showing differential pressure.
 * Values are shown as whole numbers, and no incomplete-state text is given.
 */
package pl.miberen.logger.utils

import android.content.Context
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.DifferentialPressure

object DifferentialPressureVisual : MeasurementVisual<DifferentialPressure>() {
    override val nameId: Int = R.string.all_differential_pressure
    override val defectiveId: Int = R.string.all_defective_differential_pressure
    override val incompleteId: Int? = null
    override val iconId: Int = R.drawable.vd_differential_pressure
    override val iconPadding: Float = 5f
    override val valuePrecision: Int = 0

    override fun getValueFormatter(context: Context): String =
        context.getString(R.string.all_pattern_differential_pressure)

    /**
     * The double is truncated toward zero before it fills the pattern, so 12.9 is shown as 12 and
     * -3.7 as -3.
     */
    override fun format(context: Context, value: Double): String =
        getValueFormatter(context).format(value.toInt())

    override fun format(context: Context, measurement: DifferentialPressure): String =
        measurement.format(R.string.all_pattern_differential_pressure, context)

}
