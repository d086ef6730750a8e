/*
 * Lays out one PDF page of monthly statistics for a single measurement slot. The page has a header
 * with the export's name, address, slot and date range, a footer with the generation time and an
 * optional location, and a table driven by a MonthlyStatsAdapter. bind must run before initView or
 * split, because adapter, export data and type are lateinit. When the table leaves rows unplaced,
 * split builds a follow-up page with those rows and the same templates, slot and defect flag, then
 * lets that page split again, so a long table becomes a chain of pages.
 */
package pl.miberen.logger.export.pdf.pages.statistics.monthly

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.domain.toZonedMillis
import pl.miberen.logger.export.ExportEntity
import pl.miberen.logger.export.pdf.pages.utils.getMeasurementHeaderIcon
import pl.miberen.logger.export.pdf.pages.utils.getTimeZoneStringFormatted
import pl.miberen.logger.utils.MeasurementVisual
import pl.miberen.logger.utils.asDateString
import pl.miberen.logger.utils.asMinuteString
import pl.miberen.report.sdk.pdf.PDFDocument
import pl.miberen.report.sdk.pdf.PdfPage
import pl.miberen.report.sdk.pdf.table.PdfTable
import java.util.Date

internal class MonthlyStatsPage(
    private val context: Context
) : PdfPage(context, R.layout.pdf_page_monthly_stats) {
    internal lateinit var adapter: MonthlyStatsAdapter
    private lateinit var exportEntity: ExportEntity
    /**
     * When true, the page shows the error text; the flag is copied unchanged to follow-up pages.
     */
    private var isDefective: Boolean = false
    internal lateinit var type: Measurement.Type
    internal var slot: Int = -1

    // Builds a follow-up page holding the rows that did not fit on this one.
    private fun createNewPage(): MonthlyStatsPage {
        val remainingItems = adapter.getRemainingItems()

        val newMonthlyStatsAdapter = MonthlyStatsAdapter(context)
        newMonthlyStatsAdapter.replaceAll(remainingItems, slot)
        // The templates are copied so that rows on the follow-up page use the same header, item
        // and group templates as this page.
        newMonthlyStatsAdapter.headerTemplate = this.adapter.headerTemplate
        newMonthlyStatsAdapter.itemTemplate = this.adapter.itemTemplate
        newMonthlyStatsAdapter.groupTemplate = this.adapter.groupTemplate

        return MonthlyStatsPage(context).apply {
            bind(
                exportEntity = this@MonthlyStatsPage.exportEntity,
                adapter = newMonthlyStatsAdapter,
                slot = this@MonthlyStatsPage.slot,
                isDefective = this@MonthlyStatsPage.isDefective
            )
        }
    }

    fun bind(
        exportEntity: ExportEntity,
        adapter: MonthlyStatsAdapter,
        slot: Int,
        isDefective: Boolean
    ) {
        this.adapter = adapter
        this.slot = slot
        // A slot with no measurement type makes bind throw IllegalStateException after adapter and
        // slot are set but before exportEntity and isDefective are.
        this.type = exportEntity.data.sensorDetails.measurementTypes[slot]
            ?: throw IllegalStateException()
        this.exportEntity = exportEntity
        this.isDefective = isDefective
    }

    override suspend fun initView() {
        view.findViewById<TextView>(R.id.header_text).text = String.format(
            context.getString(R.string.pdf_header_title),
            exportEntity.name,
            exportEntity.address,
            slot,
            Date(exportEntity.from.toZonedMillis()).asDateString(),
            Date(exportEntity.to.toZonedMillis()).asDateString()
        )
        // Date() stamps the moment the view is built. The location variant is used only when an
        // address is present.
        view.findViewById<TextView>(R.id.generated).text =
            if (exportEntity.locationInformation?.address == null) {
                String.format(context.getString(R.string.pdf_footer_generated), Date().asMinuteString())
            } else {
                String.format(
                    context.getString(R.string.pdf_footer_generated_location),
                    Date().asMinuteString(),
                    exportEntity.locationInformation?.address
                )
            }
        view.findViewById<TextView>(R.id.timezone_note).text =
            context.getTimeZoneStringFormatted()
        view.findViewById<PdfTable>(R.id.content).adapter = adapter
        view.findViewById<TextView>(R.id.header).setText(MeasurementVisual.of(type).nameId)
        view.findViewById<AppCompatImageView>(R.id.icon)
            .setImageResource(getMeasurementHeaderIcon(type))
        if (isDefective) {
            view.findViewById<TextView>(R.id.error_text).visibility = View.VISIBLE
        } else {
            view.findViewById<TextView>(R.id.error_text).visibility = View.GONE
        }
    }

    override suspend fun split(pageSize: PDFDocument.PageSize): List<PdfPage> {
        // Zero unplaced rows means the whole table fit, so this page stands alone. Otherwise, for
        // example, 5 leftover rows move to a new page, which may split further.
        return if (adapter.getNumberOfUnplacedItems() == 0) {
            listOf(this)
        } else {
            val newPage = createNewPage()
            listOf(this) + newPage.splitIfContentIsTooLong(pageSize)
        }
    }

    override fun updatePageNumber() {
        view.findViewById<TextView>(R.id.page)
            .text = String.format(context.getString(R.string.pdf_footer_page), page, totalPages)
    }
}
