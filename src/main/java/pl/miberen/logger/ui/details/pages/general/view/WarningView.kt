/*
 * Builds the warning banner for one sensor's data by collecting messages into warningsToDisplay on
 * each update call. The list gathers: no saved records, a power-loss interval, a missing reset
 * marker, an invalid sample, full memory, and the statuses of the first record's measurements. If
 * any message was collected, the view is shown with the messages joined one per line. Otherwise
 * the view is hidden with GONE.
 */
package pl.miberen.logger.ui.details.pages.general.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import pl.miberen.logger.R
import pl.miberen.logger.domain.doNothing
import pl.miberen.logger.domain.exhaustive
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.model.SensorData
import pl.miberen.logger.domain.toZonedDateTime
import pl.miberen.logger.utils.MeasurementVisual

class WarningView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0,
) : LinearLayout(context, attrs, style) {

    companion object {
        /**
         * Shared by every instance; gives day, month, year, then 24-hour hour and minute.
         */
        private val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
    }

    /**
     * Filled by update and checkStatus, and cleared at the start of each update so earlier
     * warnings do not pile up.
     */
    private val warningsToDisplay = mutableListOf<String>()

    /**
     * ERROR adds the type's defective text and turns the background to the error colour.
     * INCOMPLETE adds text only when the type's visual has a non-null incompleteId. VALID and
     * NO_SENSOR add nothing.
     */
    private fun checkStatus(measurement: Measurement<*>) {
        when (measurement.status) {
            Measurement.Status.VALID -> doNothing()
            Measurement.Status.NO_SENSOR -> doNothing()
            Measurement.Status.ERROR -> {
                markAsError()
                val visual = MeasurementVisual.of(measurement.type)
                warningsToDisplay.add(context.getString(visual.defectiveId))
            }
            Measurement.Status.INCOMPLETE -> {
                MeasurementVisual.of(measurement.type).incompleteId?.let {
                    warningsToDisplay.add(context.getString(it))
                }
            }
        }.exhaustive
    }

    /**
     * Expects the layout to contain a TextView with id text.
     */
    private fun displayWarnings() {
        this.visibility = View.VISIBLE
        val warnings = warningsToDisplay.joinToString("\n")
        findViewById<TextView>(R.id.text).text = warnings
    }

    private fun markAsError() {
        setBackgroundColor(ContextCompat.getColor(context, R.color.error))
    }

    fun update(data: SensorData) {
        val sensorDetails = data.sensorDetails
        val records = data.records
        warningsToDisplay.clear()
        if (records.isEmpty()) warningsToDisplay.add(context.getString(R.string.view_general_warning_no_measurements_saved))
        if (sensorDetails.powerLost.isOccurred) {
            // Both timestamps are shown in the device's default zone, passed as the start and end
            // arguments of the format string.
            val powerLostStartDate = sensorDetails.powerLost.powerLostTimestamp.toZonedDateTime(ZoneId.systemDefault())
            val powerLostEndDate = sensorDetails.powerLost.powerBackTimestamp.toZonedDateTime(ZoneId.systemDefault())
            warningsToDisplay.add(
                String.format(
                    context.getString(R.string.view_general_warning_missing_data),
                    powerLostStartDate.format(formatter),
                    powerLostEndDate.format(formatter),
                )
            )
        }
        if (!sensorDetails.isReset) warningsToDisplay.add(context.getString(R.string.view_general_warning_no_reset_marker))
        if (sensorDetails.hasInvalidSample) warningsToDisplay.add(context.getString(R.string.view_general_warning_invalid_sample))
        if (sensorDetails.isMemoryFull) warningsToDisplay.add(context.getString(R.string.view_general_warning_memory_full))
        // Only the first record is checked. With no records, firstOrNull returns null and the loop
        // is skipped.
        records.firstOrNull()?.measurements?.values?.forEach {
            checkStatus(it)
        }
        if (warningsToDisplay.isNotEmpty()) {
            displayWarnings()
        } else {
            this.visibility = View.GONE
        }
    }
}
