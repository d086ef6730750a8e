/*
 * Contract between a PDF table renderer and its data. It covers template views for item, header
 * and group rows, per-index maps of TextView to text, counts, group boundaries and paging state,
 * plus a Listener told when the data changes.
 */
package pl.miberen.report.sdk.pdf.table.utils.base

import android.view.View

interface PdfTableAdapter {
    interface Listener {
        fun notifyDataSetChanged()
    }

    fun getItem(): View
    fun getItemTexts(index: Int): Map<View, String>
    fun getItemsCount(): Int
    fun getHeader(): View
    fun getHeaderTexts(index: Int): Map<View, String>
    fun getHeadersCount(): Int
    fun getGroup(): View
    fun getGroupTexts(index: Int): Map<View, String>
    fun getGroupOfChild(index: Int): Int
    fun isEmpty(): Boolean
    fun getColumnCount(): Int
    fun isLastItem(index: Int): Boolean
    fun shouldDisplayNewGroup(index: Int): Boolean
    fun notifyDataSetChanged()
    fun init(fillWithEmpty: Boolean)
    fun setListener(listener: Listener)
    fun finishPage(placedItems: Int)
    fun getNumberOfUnplacedItems(): Int
}
