/*
 * Writes one item's text into the row view's direct TextView children, or blanks them for filler
 * rows. Nested TextViews are left unchanged, and so is a row view that is not a ViewGroup.
 */
package pl.miberen.report.sdk.pdf.table.utils

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import pl.miberen.report.sdk.pdf.table.utils.base.PdfTableItemHolder

internal class SamplePdfTableItemHolder(private val view: View) : PdfTableItemHolder(view) {

    /**
     * Every direct TextView child gets the same text, so a row with three TextViews shows the item
     * text three times.
     */
    fun bind(contentItem: SamplePDFAdapter.ContentItem) {
        val parent = view as? ViewGroup

        parent?.run {
            (0 until parent.childCount).map { parent.getChildAt(it) }.forEach { item ->
                when (item) {
                    is TextView -> item.text = contentItem.text
                }
            }
        }
    }

    override fun showEmpty() {
        val parent = view as? ViewGroup

        parent?.run {
            (0 until parent.childCount).map { parent.getChildAt(it) }.forEach { item ->
                when (item) {
                    is TextView -> item.apply {
                        // INVISIBLE keeps each TextView's space in the layout, and getTextsMap
                        // then reports a single space for it.
                        text = " "
                        visibility = View.INVISIBLE
                    }
                }
            }
        }
    }
}
