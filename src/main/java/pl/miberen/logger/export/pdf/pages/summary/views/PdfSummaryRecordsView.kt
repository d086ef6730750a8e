/*
 * Summarises one slot's records for the summary page, using only the entity's records.
 */
package pl.miberen.logger.export.pdf.pages.summary.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import org.threeten.bp.ZoneId
import pl.miberen.logger.R
import pl.miberen.logger.domain.toZonedDateTime
import pl.miberen.logger.export.ExportEntity
import pl.miberen.logger.export.generator.CsvFormatter

/**
 * The record lines of one channel on the summary page: how many records hold it, the first and the
 * last of them, and a note when some are invalid.
 */
class PdfSummaryRecordsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun bind(slot: Int, exportEntity: ExportEntity) {
        val zoneId = ZoneId.systemDefault()
        // Records without a measurement in this slot are dropped and the rest are sorted by time,
        // so first and last are the earliest and latest. With none left, only the count line
        // remains, reading zero.
        val records = exportEntity.data.records.filter { it.getMeasurement(slot) != null }.sortedBy { it.timestamp }
        fun date(timestamp: Long) = timestamp.toZonedDateTime(zoneId).format(CsvFormatter.dateTimeFormatter)
        // The invalid-sample note appears once, however many measurements in the slot are marked
        // invalid.
        text = listOfNotNull(
            context.getString(R.string.pdf_summary_records, records.size),
            records.firstOrNull()?.let { "${context.getString(R.string.label_from)}: ${date(it.timestamp)}" },
            records.lastOrNull()?.let { "${context.getString(R.string.label_to)}: ${date(it.timestamp)}" },
            context.getString(R.string.view_general_warning_invalid_sample)
                .takeIf { records.any { it.getMeasurement(slot)?.isValid == false } },
        ).joinToString("\n")
    }
}
