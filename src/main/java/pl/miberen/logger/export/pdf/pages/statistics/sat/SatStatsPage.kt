/*
 * Lays out one PDF page of SAT statistics, filling its header, footer, time zone note, title and
 * error banner from an ExportEntity, then giving a SatStatsAdapter to the page's PdfTable. bind
 * must run before initView, split or createNewPage, or reading the lateinit fields throws. When
 * the table cannot place every item, split keeps this page and adds a continuation page built from
 * the unplaced items, which is split again in turn.
 */
package pl.miberen.logger.export.pdf.pages.statistics.sat

import android.content.Context
import android.view.View
import android.widget.TextView
import java.util.Date
import pl.miberen.logger.R
import pl.miberen.logger.domain.toZonedMillis
import pl.miberen.logger.export.ExportEntity
import pl.miberen.logger.export.pdf.pages.utils.getTimeZoneStringFormatted
import pl.miberen.logger.utils.asDateString
import pl.miberen.logger.utils.asMinuteString
import pl.miberen.report.sdk.pdf.PDFDocument
import pl.miberen.report.sdk.pdf.PdfPage
import pl.miberen.report.sdk.pdf.table.PdfTable

class SatStatsPage(private val context: Context) : PdfPage(
    context,
    R.layout.pdf_page_sat_stats,
) {
    private lateinit var satType: SatType
    internal lateinit var adapter: SatStatsAdapter
    /**
     * Stays -1 until bind sets it; it is printed in the header.
     */
    private var slot: Int = -1
    private lateinit var exportEntity: ExportEntity
    private var isDefective: Boolean = false

    /**
     * The new adapter gets the remaining items plus this adapter's group items and templates, so
     * the continuation page renders rows the same way. The local adapter hides the field, so
     * this@SatStatsPage is needed to read the original.
     */
    private fun createNewPage(): SatStatsPage {
        val remainingItems = adapter.getRemainingItems()
        val adapter = SatStatsAdapter(context).apply {
            replaceAll(remainingItems, this@SatStatsPage.adapter.groupItems)
            headerTemplate = this@SatStatsPage.adapter.headerTemplate
            itemTemplate = this@SatStatsPage.adapter.itemTemplate
            groupTemplate = this@SatStatsPage.adapter.groupTemplate
        }
        return SatStatsPage(context).apply {
            bind(
                exportEntity = this@SatStatsPage.exportEntity,
                adapter = adapter,
                satType = this@SatStatsPage.satType,
                slot = this@SatStatsPage.slot,
                isDefective = this@SatStatsPage.isDefective,
            )
        }
    }

    fun bind(
        exportEntity: ExportEntity,
        adapter: SatStatsAdapter,
        satType: SatType,
        slot: Int,
        isDefective: Boolean,
    ) {
        this.adapter = adapter
        this.satType = satType
        this.slot = slot
        this.exportEntity = exportEntity
        this.isDefective = isDefective
    }

    override suspend fun initView() {
        // The format arguments go in this order: name, address, slot, then the from and to dates,
        // each converted with toZonedMillis.
        view.findViewById<TextView>(R.id.header_text).text = String.format(
            context.getString(R.string.pdf_header_title),
            exportEntity.name,
            exportEntity.address,
            slot,
            exportEntity.from.toZonedMillis().let { Date(it).asDateString() },
            exportEntity.to.toZonedMillis().let { Date(it).asDateString() },
        )

        // The location variant is used only when both locationInformation and its address are
        // non-null. Both variants stamp the current time.
        view.findViewById<TextView>(R.id.generated).text = exportEntity.locationInformation?.address?.let {
            String.format(context.getString(R.string.pdf_footer_generated_location), Date().asMinuteString(), it)
        } ?: String.format(context.getString(R.string.pdf_footer_generated), Date().asMinuteString())

        view.findViewById<TextView>(R.id.timezone_note).text = context.getTimeZoneStringFormatted()
        view.findViewById<TextView>(R.id.header).text = when (satType) {
            SatType.AVERAGE -> "SAT GDDC (average)"
            SatType.MINMAX -> "SAT GDDC (min_max)"
        }

        // GONE rather than INVISIBLE, so a page that is not defective leaves no empty space for
        // the banner.
        if (isDefective) {
            view.findViewById<TextView>(R.id.error_text).visibility = View.VISIBLE
        } else {
            view.findViewById<TextView>(R.id.error_text).visibility = View.GONE
        }

        view.findViewById<PdfTable>(R.id.content).apply {
            adapter = this@SatStatsPage.adapter
        }
    }

    // Items that did not fit on this page are moved to a new page, which is split further if needed.
    override suspend fun split(pageSize: PDFDocument.PageSize): List<PdfPage> = when {
        // Zero means everything fit. With 3 unplaced items, the result is this page followed by
        // the pages from splitting a new page that holds those 3.
        adapter.getNumberOfUnplacedItems() == 0 -> listOf(this)
        else -> listOf(this) + createNewPage().splitIfContentIsTooLong(pageSize)
    }

    override fun updatePageNumber() {
        // page and totalPages come from the PdfPage base class.
        view.findViewById<TextView>(R.id.page).text =
            String.format(context.getString(R.string.pdf_footer_page), page, totalPages)
    }

    enum class SatType {
        AVERAGE, MINMAX
    }
}
