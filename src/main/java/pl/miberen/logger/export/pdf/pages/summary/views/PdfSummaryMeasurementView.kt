/*
 * Builds one text block per channel from values the caller computes and passes in, plus the
 * entity's min and max for the slot. Each line is a label, a colon and a value, and the lines are
 * joined by newlines.
 */
package pl.miberen.logger.export.pdf.pages.summary.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import org.threeten.bp.ZoneId
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.statistics.AverageSlotStatistics
import pl.miberen.logger.domain.statistics.ExtraSlotStatistics
import pl.miberen.logger.domain.statistics.minmax.Value
import pl.miberen.logger.domain.toRoundString
import pl.miberen.logger.domain.toZonedDateTime
import pl.miberen.logger.export.ExportEntity
import pl.miberen.logger.export.generator.CsvFormatter
import pl.miberen.logger.utils.MeasurementVisual

/**
 * The statistics lines of one channel on the summary page: min and max with their times, average,
 * standard deviation and, for kinetic-capable types, activation energy and mean kinetic
 * temperature. Lines without a value are left out.
 */
class PdfSummaryMeasurementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun bind(
        type: Measurement.Type,
        slot: Int,
        exportEntity: ExportEntity,
        averageSlotStatistics: AverageSlotStatistics?,
        extraSlotStatistics: ExtraSlotStatistics?,
        activationEnergy: Double?,
        meanKinetic: Double?,
    ) {
        val visual = MeasurementVisual.of(type)
        val zoneId = ZoneId.systemDefault()
        val minMax = exportEntity.data.statistics.minMax
        // Returns null for a null value, so listOfNotNull drops the whole line, label included; a
        // null meanKinetic, for example, leaves no kinetic line.
        fun line(labelId: Int, value: String?) = value?.let { "${context.getString(labelId)}: $it" }
        // Formats a min or max as its measurement in the type's unit, followed in parentheses by
        // its timestamp in the device's current zone.
        fun Value.text() = visual.format(context, measurement.toDouble()) + " (" +
            timestamp.toZonedDateTime(zoneId).format(CsvFormatter.dateTimeFormatter) + ")"
        text = listOfNotNull(
            line(R.string.label_measurement, context.getString(visual.nameId)),
            line(R.string.label_minimum, minMax.minValues[slot]?.text()),
            line(R.string.label_maximum, minMax.maxValues[slot]?.text()),
            line(R.string.label_average, averageSlotStatistics?.let { visual.format(context, it.average) }),
            line(R.string.pdf_summary_standard_deviation, extraSlotStatistics?.let { visual.format(context, it.standardDeviation) }),
            line(R.string.fragment_settings_general_activation_energy_title, activationEnergy?.toRoundString(5)),
            line(R.string.all_mean_kinetic_temperature, meanKinetic?.let { visual.format(context, it) }),
        ).joinToString("\n")
    }
}
