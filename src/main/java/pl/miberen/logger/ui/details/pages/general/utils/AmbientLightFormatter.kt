/*
 * Formats chart values as illuminance in lux, with rounding left to toRoundString.
 */
package pl.miberen.logger.ui.details.pages.general.utils

import com.github.mikephil.charting.components.AxisBase
import pl.miberen.logger.domain.toRoundString

class AmbientLightFormatter : ChartFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase?): String =
        String.format("%s lx", value.toRoundString())
}
