/*
 * Base dialog themed with R.style.MiberenTheme, whose subclasses refresh their contents from new
 * SensorData through update.
 */
package pl.miberen.logger.ui.details.pages.statistics.dialogs

import android.app.Dialog
import android.content.Context
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.SensorData

abstract class StatisticsDialog(context: Context) : Dialog(context, R.style.MiberenTheme) {

    abstract fun update(sensorData: SensorData)
}
