/*
 * Labels chart axis values in μg/m³, dropping the fraction by truncation, so 12.7 reads "12
 * μg/m³".
 */
package pl.miberen.logger.ui.details.pages.general.utils

import com.github.mikephil.charting.components.AxisBase

class ParticulateMatterFormatter : ChartFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase?): String = "%d μg/m³".format(value.toInt())
}
