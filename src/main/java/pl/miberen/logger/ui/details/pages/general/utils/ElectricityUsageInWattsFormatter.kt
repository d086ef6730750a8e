/*
 * Labels values in watts, using the shared toRoundString conversion followed by " W".
 */
package pl.miberen.logger.ui.details.pages.general.utils

import com.github.mikephil.charting.components.AxisBase
import pl.miberen.logger.domain.toRoundString

class ElectricityUsageInWattsFormatter : ChartFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase?) = String.format("%s W", value.toRoundString())
}
