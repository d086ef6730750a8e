/*
 * Callback that list rows use to ask for the chart of one slot.
 */
package pl.miberen.logger.ui.details.pages.general

interface ChartClickListener {

    fun displayChartDialog(slot: Int)
}
