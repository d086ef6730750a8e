/*
 * Renders one PDF page of daily statistics for a single measurement slot of an export, and adds
 * follow-up pages when the table rows do not all fit. bind must run before initView or split,
 * because those read the late-initialised fields it sets. initView fills the header, footer, time
 * zone note, table, measurement name and icon, and the error banner. split keeps this page and,
 * while the adapter reports unplaced rows, chains a new page built from the leftover rows.
 */
package pl.miberen.logger.export.pdf.pages.statistics.daily

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import java.util.Date
import pl.miberen.logger.R
import pl.miberen.logger.domain.toZonedMillis
import pl.miberen.logger.domain.model.Measurement
import pl.miberen.logger.export.ExportEntity
import pl.miberen.logger.export.pdf.pages.utils.getMeasurementHeaderIcon
import pl.miberen.logger.export.pdf.pages.utils.getTimeZoneStringFormatted
import pl.miberen.logger.utils.MeasurementVisual
import pl.miberen.logger.utils.asDateString
import pl.miberen.logger.utils.asMinuteString
import pl.miberen.report.sdk.pdf.PDFDocument
import pl.miberen.report.sdk.pdf.PdfPage
import pl.miberen.report.sdk.pdf.table.PdfTable

class DailyStatsPage(private val context: Context) : PdfPage(context, R.layout.pdf_page_daily_stats) {
    /**
     * Like type and adapter, this is set only in bind, so reading it before bind throws.
     */
    private lateinit var exportEntity: ExportEntity
    /**
     * Stays -1 until bind supplies the real slot.
     */
    internal var slot: Int = -1
    internal lateinit var type: Measurement.Type
    internal lateinit var adapter: DailyStatsAdapter
    private var isDefective = false

    // Builds a follow-up page holding the rows that did not fit on this one.
    private fun createNewPage(): DailyStatsPage {
        // Taken from this page's adapter, so it holds only the rows this page could not place.
        val remainingItems = adapter.getRemainingItems()
        val adapter = DailyStatsAdapter(context).apply {
            replaceAll(remainingItems, slot)
            // The templates are copied so that continuation pages lay out rows exactly like the
            // first page.
            headerTemplate = this@DailyStatsPage.adapter.headerTemplate
            itemTemplate = this@DailyStatsPage.adapter.itemTemplate
            groupTemplate = this@DailyStatsPage.adapter.groupTemplate
        }
        return DailyStatsPage(context).apply {
            // Passing the same entity, slot and defect flag makes the continuation page repeat
            // this page's header, icon and error banner.
            bind(this@DailyStatsPage.exportEntity, adapter, this@DailyStatsPage.slot, this@DailyStatsPage.isDefective)
        }
    }

    fun bind(exportEntity: ExportEntity, adapter: DailyStatsAdapter, slot: Int, isDefective: Boolean) {
        this.adapter = adapter
        this.slot = slot
        // A null type for the slot stops binding with IllegalStateException.
        type = exportEntity.data.sensorDetails.measurementTypes[slot] ?: throw IllegalStateException()
        this.exportEntity = exportEntity
        this.isDefective = isDefective
    }

    override suspend fun initView() {
        // The format arguments go in this order: name, address, slot number, start date, end date.
        view.findViewById<TextView>(R.id.header_text)
            .text =
            String.format(
                context.getString(R.string.pdf_header_title),
                exportEntity.name,
                exportEntity.address,
                slot,
                Date(exportEntity.from.toZonedMillis()).asDateString(),
                Date(exportEntity.to.toZonedMillis()).asDateString()
            )
        // When the location has an address, the footer uses the location variant; otherwise it
        // uses the plain one. Both are stamped with the time of rendering.
        view.findViewById<TextView>(R.id.generated).text =
            exportEntity.locationInformation?.address?.let {
                String.format(
                    context.getString(R.string.pdf_footer_generated_location),
                    Date().asMinuteString(),
                    it
                )
            } ?: String.format(context.getString(R.string.pdf_footer_generated), Date().asMinuteString())
        view.findViewById<TextView>(R.id.timezone_note).text = context.getTimeZoneStringFormatted()
        view.findViewById<PdfTable>(R.id.content).adapter = adapter
        view.findViewById<TextView>(R.id.header).setText(MeasurementVisual.of(type).nameId)
        view.findViewById<AppCompatImageView>(R.id.icon).setImageResource(getMeasurementHeaderIcon(type))
        // GONE, unlike INVISIBLE, also removes the banner's space from the layout.
        if (isDefective) {
            view.findViewById<TextView>(R.id.error_text).visibility = View.VISIBLE
        } else {
            view.findViewById<TextView>(R.id.error_text).visibility = View.GONE
        }
    }

    override suspend fun split(pageSize: PDFDocument.PageSize): List<PdfPage> {
        // No unplaced rows means the whole table fit on this page.
        return if (adapter.getNumberOfUnplacedItems() == 0) {
            listOf(this)
        } else {
            // The new page is split again, so a long table becomes a chain of pages, each holding
            // the rows left over by the page before.
            listOf(this) + createNewPage().splitIfContentIsTooLong(pageSize)
        }
    }

    override fun updatePageNumber() {
        view.findViewById<TextView>(R.id.page).text =
            String.format(context.getString(R.string.pdf_footer_page), page, totalPages)
    }
}
