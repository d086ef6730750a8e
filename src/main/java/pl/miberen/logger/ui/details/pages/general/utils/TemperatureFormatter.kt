/*
 * Labels chart axis values in degrees Celsius, passing the number through toRoundString rather
 * than truncating it to an integer.
 */
package pl.miberen.logger.ui.details.pages.general.utils

import com.github.mikephil.charting.components.AxisBase
import pl.miberen.logger.domain.toRoundString

class TemperatureFormatter : ChartFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase?): String = "%s ℃".format(value.toRoundString())
}
