/*
 * Labels chart axis values in hPa, passing the number through toRoundString rather than truncating
 * it to an integer.
 */
package pl.miberen.logger.ui.details.pages.general.utils

import com.github.mikephil.charting.components.AxisBase
import pl.miberen.logger.domain.toRoundString

class PressureFormatter : ChartFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase?): String = "%s hPa".format(value.toRoundString())
}
