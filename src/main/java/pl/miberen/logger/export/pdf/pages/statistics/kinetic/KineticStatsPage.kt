/*
 * Builds one PDF page with the export header and footer, a mean kinetic temperature line and a
 * table fed by a KineticStatsAdapter. bind must run before initView, split or createNewPage,
 * because the lateinit fields throw if read unset. When split finds rows the table could not
 * place, it moves them into a fresh adapter on a new page bound with the same data. That page then
 * splits again, so one call can yield a chain of pages. updatePageNumber fills the footer from the
 * inherited page and totalPages values.
 */
package pl.miberen.logger.export.pdf.pages.statistics.kinetic

import android.content.Context
import android.view.View
import android.widget.TextView
import java.util.Date
import pl.miberen.logger.R
import pl.miberen.logger.domain.toRoundString
import pl.miberen.logger.domain.toZonedMillis
import pl.miberen.logger.export.ExportEntity
import pl.miberen.logger.export.pdf.pages.utils.getTimeZoneStringFormatted
import pl.miberen.logger.utils.asDateString
import pl.miberen.logger.utils.asMinuteString
import pl.miberen.report.sdk.pdf.PDFDocument
import pl.miberen.report.sdk.pdf.PdfPage
import pl.miberen.report.sdk.pdf.table.PdfTable

class KineticStatsPage(private val context: Context) : PdfPage(context, R.layout.pdf_page_kinetic_stats) {

    private lateinit var exportEntity: ExportEntity
    internal lateinit var adapter: KineticStatsAdapter
    /**
     * Stays -1 until bind sets it, and is printed in the header title.
     */
    private var slot: Int = -1
    private var isDefective = false
    private var kineticAverage: Double = 0.0

    fun bind(
        exportEntity: ExportEntity,
        adapter: KineticStatsAdapter,
        isDefective: Boolean,
        slot: Int,
        kineticAverage: Double,
    ) {
        this.adapter = adapter
        this.slot = slot
        this.exportEntity = exportEntity
        this.isDefective = isDefective
        this.kineticAverage = kineticAverage
    }

    override suspend fun initView() {
        view.findViewById<TextView>(R.id.header_text).text = String.format(
            context.getString(R.string.pdf_header_title),
            exportEntity.name,
            exportEntity.address,
            slot,
            Date(exportEntity.from.toZonedMillis()).asDateString(),
            Date(exportEntity.to.toZonedMillis()).asDateString(),
        )

        val address = exportEntity.locationInformation?.address
        // The location variant is used only when locationInformation and its address are both
        // non-null; the timestamp is taken when initView runs.
        view.findViewById<TextView>(R.id.generated).text = if (address == null) {
            String.format(context.getString(R.string.pdf_footer_generated), Date().asMinuteString())
        } else {
            String.format(
                context.getString(R.string.pdf_footer_generated_location),
                Date().asMinuteString(),
                address,
            )
        }

        view.findViewById<TextView>(R.id.timezone_note).text = context.getTimeZoneStringFormatted()

        // Setting the adapter is what lets the table place rows; split later asks the adapter how
        // many rows were left over.
        view.findViewById<PdfTable>(R.id.content).adapter = adapter
        val header = context.getString(R.string.all_mean_kinetic_temperature) + ": " + kineticAverage.toRoundString()
        view.findViewById<TextView>(R.id.header).text = header
        // GONE also removes the error text's space when the data is not defective.
        if (isDefective) view.findViewById<TextView>(R.id.error_text).visibility =
            View.VISIBLE else view.findViewById<TextView>(R.id.error_text).visibility = View.GONE
    }

    override suspend fun split(pageSize: PDFDocument.PageSize): List<PdfPage> {
        // Zero unplaced items means every row fit, so this page alone is returned; otherwise the
        // continuation pages follow it in order.
        return if (adapter.getNumberOfUnplacedItems() == 0) {
            listOf(this)
        } else {
            listOf(this) + createNewPage().splitIfContentIsTooLong(pageSize)
        }
    }

    private fun createNewPage(): KineticStatsPage {
        // create a new adapter with remaining unplaced items
        val newAdapter = KineticStatsAdapter(context).apply {
            // The new adapter gets the leftover items, the same activation energy and the same
            // templates, so continuation rows render like the first page's.
            replaceAll(adapter.remainingItems, adapter.activationEnergy)
            headerTemplate = adapter.headerTemplate
            itemTemplate = adapter.itemTemplate
            groupTemplate = adapter.groupTemplate
        }
        return KineticStatsPage(context).apply {
            // Carrying over the export, flag, slot and average makes every continuation page
            // repeat the same header and error state.
            bind(this@KineticStatsPage.exportEntity, newAdapter, this@KineticStatsPage.isDefective, this@KineticStatsPage.slot, this@KineticStatsPage.kineticAverage)
        }
    }

    override fun updatePageNumber() {
        // The format string takes the current page first, then the total.
        view.findViewById<TextView>(R.id.page).text =
            String.format(context.getString(R.string.pdf_footer_page), page, totalPages)
    }

}
