/*
 * Labels hydrogen sulfide values in ppm, using the shared toRoundString conversion followed by "
 * ppm".
 */
package pl.miberen.logger.ui.details.pages.general.utils

import com.github.mikephil.charting.components.AxisBase
import pl.miberen.logger.domain.toRoundString

class HydrogenSulfideFormatter : ChartFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase?) = String.format("%s ppm", value.toRoundString())
}
