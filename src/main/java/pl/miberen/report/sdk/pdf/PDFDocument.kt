package pl.miberen.report.sdk.pdf

import android.content.Context
import android.print.PrintAttributes
import android.print.pdf.PrintedPdfDocument

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * An A4 report: each added page is split to fit the page, and the pages are numbered and drawn in
 * the order of their indexes.
 */
class PDFDocument(private val context: Context) {
    data class PageSize(val width: Int, val height: Int)

    private val attributes = PrintAttributes.Builder()
        .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
        .setResolution(PrintAttributes.Resolution("pdf", "pdf", 72, 72))
        .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
        .build()

    // In points (1/72 inch), the unit of the PDF page.
    private val pageSize = attributes.mediaSize!!.let { PageSize(it.widthMils * 72 / 1000, it.heightMils * 72 / 1000) }

    internal val pagesMap = mutableMapOf<Int, List<PdfPage>>()

    internal suspend fun addPage(index: Int, page: PdfPage) {
        pagesMap[index] = page.splitIfContentIsTooLong(pageSize)
    }

    internal fun internalBuildPdf(): PrintedPdfDocument {
        val pages = pagesMap.toSortedMap().values.flatten()
        return PrintedPdfDocument(context, attributes).apply {
            pages.forEachIndexed { index, page ->
                page.setPageNumbers(index + 1, pages.size)
                page.render(this, pageSize.width, pageSize.height)
            }
        }
    }
}

/**
 * Blocks the calling thread until every page has been added on the main thread.
 */
internal fun PDFDocument.addAllPages(pages: List<PdfPage>) = runBlocking {
    pagesMap.clear()
    pages.map { pdfView: PdfPage ->
        launch(Dispatchers.Main) {
            // indexOf returns the first match, so a page listed twice gets the earlier index both
            // times.
            addPage(pages.indexOf(pdfView), pdfView)
        }
    }.forEach {
        it.join()
    }
}

/**
 * Blocks the calling thread until onSuccess has run on the main thread.
 */
internal fun PDFDocument.buildPdf(pages: List<PdfPage>, onSuccess: (PrintedPdfDocument) -> Unit): Unit = runBlocking {
    addAllPages(pages)
    // Builds only after all pages are added, and calls onSuccess on the main thread.
    launch(Dispatchers.Main) { onSuccess(internalBuildPdf()) }
}
