/*
 * Describes how a Temperature measurement is shown: its name, defective-state text, icon and value
 * pattern, all read from resources through the given Context.
 */
package pl.miberen.logger.utils

import android.content.Context

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import pl.miberen.logger.R
import pl.miberen.logger.domain.model.Temperature
import pl.miberen.logger.domain.toRoundString

object TemperatureVisual : MeasurementVisual<Temperature>() {

    @StringRes
    override val nameId = R.string.all_temperature

    @StringRes
    override val defectiveId = R.string.all_defective_temperature

    /**
     * Null means temperature has no incomplete-state text.
     */
    @StringRes
    override val incompleteId: Int? = null

    @DrawableRes
    override val iconId = R.drawable.vd_temperature

    override val valuePrecision = 1

    override val iconPadding = 0f

    override fun format(context: Context, measurement: Temperature) = format(measurement, R.string.all_pattern_temperature, context)

    override fun getValueFormatter(context: Context) = context.getString(R.string.all_pattern_temperature)

    /**
     * The value goes through toRoundString first, so the pattern receives that rounded string
     * rather than the raw Double.
     */
    override fun format(context: Context, value: Double) = String.format(getValueFormatter(context), value.toRoundString())
}
