/*
 * Sample adapter that fills the table with generated rows labelled "Item 0", "Item 1" and so on.
 * It inflates item and header layouts from the given resource ids and binds each row through
 * SamplePdfTableItemHolder.
 */
package pl.miberen.report.sdk.pdf.table.utils

import android.content.Context
import android.view.LayoutInflater

import pl.miberen.report.sdk.pdf.table.utils.base.BasePdfAdapter

internal class SamplePDFAdapter(
    private val context: Context,
    private val itemLayout: Int,
    private val headerLayout: Int,
) : BasePdfAdapter<SamplePdfTableItemHolder, SamplePdfTableHeaderHolder>(context) {
    private val items = ArrayList<ContentItem>()
    private val headers = ArrayList<HeaderItem>()

    /**
     * Appends without clearing, so two calls with 3 give six items, Item 0 to Item 2 twice. A
     * count of 0 adds nothing but still notifies the listener.
     */
    fun generateItems(itemCount: Int) {
        for (i in 0 until itemCount) {
            items.add(ContentItem("Item $i"))
        }
        notifyDataSetChanged()
    }

    override fun getHeadersCount() = headers.size

    override fun getItemsCount() = items.size

    override fun isEmpty() = items.isEmpty()

    override fun bindItemViewHolder(holder: SamplePdfTableItemHolder, index: Int) {
        holder.bind(items[index])
    }

    override fun createHeaderViewHolder(): SamplePdfTableHeaderHolder {
        return SamplePdfTableHeaderHolder(LayoutInflater.from(context).inflate(headerLayout, null))
    }

    override fun createItemViewHolder(): SamplePdfTableItemHolder {
        return SamplePdfTableItemHolder(LayoutInflater.from(context).inflate(itemLayout, null))
    }

    class ContentItem(val text: String)

    class HeaderItem(val text: String)
}
