/*
 * Fills one text view with the sensor's name and address and, only when the battery isn't OK, a
 * second line with the low-battery note.
 */
package pl.miberen.logger.export.pdf.pages.summary.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import pl.miberen.logger.R
import pl.miberen.logger.export.ExportEntity

/**
 * The device lines of the summary page: name with address, and a note when the battery is low.
 */
class PdfSummaryDeviceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun bind(exportEntity: ExportEntity) {
        // takeUnless yields null for a good battery, and listOfNotNull then drops that line.
        text = listOfNotNull(
            "${context.getString(R.string.label_sensor_name)}: ${exportEntity.name} (${exportEntity.address})",
            context.getString(R.string.cloud_alarm_reason_low_battery).takeUnless { exportEntity.isBatteryOk },
        ).joinToString("\n")
    }
}
