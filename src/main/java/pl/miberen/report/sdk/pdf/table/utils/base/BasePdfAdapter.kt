/*
 * Renders every row by rebinding one cached template holder per kind: getItem, getHeader and
 * getGroup create and store the holder on first call. The matching Texts method binds it for an
 * index and returns each TextView's text. Those Texts methods use !!, so the matching getter must
 * run first or they throw.
 */
package pl.miberen.report.sdk.pdf.table.utils.base

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import kotlin.math.max

import pl.miberen.report.sdk.pdf.doNothing

abstract class BasePdfAdapter<I : PdfTableItemHolder, H : PdfTableHeaderHolder> constructor(
    private val context: Context,
) : PdfTableAdapter {
    private var listener: PdfTableAdapter.Listener? = null
    private var fillWithEmpty = false

    var headerTemplate: H? = null
    var itemTemplate: I? = null
    var groupTemplate: PdfTableGroupHolder? = null
    private var unplacedItems = 0

    abstract fun bindItemViewHolder(holder: I, index: Int)
    abstract fun createItemViewHolder(): I
    abstract fun createHeaderViewHolder(): H

    open fun bindHeaderViewHolder(holder: H, index: Int) {
        doNothing()
    }

    open fun bindGroupViewHolder(holder: PdfTableGroupHolder, index: Int) {
        doNothing()
    }

    /**
     * The default group is an empty LinearLayout, so getGroupTexts yields an empty map.
     */
    open fun createGroupViewHolder(): PdfTableGroupHolder {
        return PdfTableGroupHolder(LinearLayout(context))
    }

    // Indexes past the last item are rendered as empty rows.
    override fun getItemTexts(index: Int): Map<View, String> {
        return if (index < getItemsCount()) {
            itemTemplate!!.apply { bindItemViewHolder(this, index) }.getTextsMap()
        } else {
            getEmptyItemTextsMap(itemTemplate!!)
        }
    }

    private fun getEmptyItemTextsMap(holder: I): Map<View, String> {
        holder.showEmpty()
        return holder.getTextsMap()
    }

    override fun getHeaderTexts(index: Int): Map<View, String> {
        return headerTemplate!!.apply { bindHeaderViewHolder(this, index) }.getTextsMap()
    }

    override fun getGroupTexts(index: Int): Map<View, String> {
        return groupTemplate!!.apply { bindGroupViewHolder(this, index) }.getTextsMap()
    }

    override fun getHeader(): View {
        return headerTemplate?.displayView
            ?: createHeaderViewHolder().also { headerTemplate = it }.displayView
    }

    override fun getGroup(): View {
        return groupTemplate?.displayView
            ?: createGroupViewHolder().also { groupTemplate = it }.displayView
    }

    override fun getItem(): View {
        return itemTemplate?.displayView
            ?: createItemViewHolder().also { itemTemplate = it }.displayView
    }

    override fun getGroupOfChild(index: Int): Int {
        return -1
    }

    override fun getColumnCount(): Int {
        return -1
    }

    /**
     * True where the group changes: with groups 0, 0, 1, indexes 0 and 2 start a group. The
     * default getGroupOfChild of -1 makes this always false.
     */
    override fun shouldDisplayNewGroup(index: Int): Boolean {
        return getGroupOfChild(index) != -1 &&
            (index == 0 || getGroupOfChild(index) != getGroupOfChild(index - 1))
    }

    /**
     * With fillWithEmpty off, any index at or past the item count is last, for example index 5 of
     * 5 items. With it on this is never true, and such indexes get empty rows from getItemTexts.
     */
    override fun isLastItem(index: Int): Boolean {
        return !fillWithEmpty && index >= getItemsCount()
    }

    override fun notifyDataSetChanged() {
        listener?.notifyDataSetChanged()
    }

    override fun init(fillWithEmpty: Boolean) {
        this.fillWithEmpty = fillWithEmpty
    }

    override fun setListener(listener: PdfTableAdapter.Listener) {
        this.listener = listener
    }

    /**
     * With 10 items and 4 placed, 6 remain; placing 12 clamps the result to 0.
     */
    override fun finishPage(placedItems: Int) {
        unplacedItems = max(0, getItemsCount() - placedItems)
    }

    override fun getNumberOfUnplacedItems(): Int {
        return unplacedItems
    }
}
