package pl.miberen.report.sdk.pdf

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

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

internal suspend fun PDFDocument.buildPdf(pages: List<PdfPage>, onSuccess: (File) -> Unit): Unit = coroutineScope {
    addAllPages(pages)
    // Builds only after all pages are added, and calls onSuccess on the main thread.
    launch(Dispatchers.Main) { onSuccess(internalBuildPdf()) }
}
