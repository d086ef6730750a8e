/*
 * A checkbox for the export page that tells the Displayable check whether the kinetic export
 * option applies to a sensor.
 */
package pl.miberen.logger.ui.details.pages.export.views

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatCheckBox

import pl.miberen.logger.domain.model.SensorData
import pl.miberen.logger.domain.statistics.StatsType
import pl.miberen.logger.ui.details.utils.Displayable

class ExportTypeKineticCheckBox : AppCompatCheckBox, Displayable {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Returns true when at least one value in the sensor's measurement types map passes
     * StatsType.KINETIC.isSupportedBy. An empty map returns false.
     */
    override fun shouldDisplay(sensorData: SensorData): Boolean =
        sensorData.sensorDetails.measurementTypes.values.any { StatsType.KINETIC.isSupportedBy(it) }
}
