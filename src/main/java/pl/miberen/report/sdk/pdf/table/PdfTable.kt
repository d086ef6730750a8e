/*
 * Lays out and draws a PDF page table from a PdfTableAdapter. Each layout pass rebuilds the row
 * list, measuring every row against the table width and splitting its texts into lines. Rows are
 * placed while height remains, and then the adapter learns how many items this page took. Drawing
 * reads only that row list, so a draw before any layout draws nothing.
 */
package pl.miberen.report.sdk.pdf.table

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import pl.miberen.report.sdk.R
import pl.miberen.report.sdk.pdf.table.utils.base.PdfTableAdapter
import pl.miberen.report.sdk.pdf.table.utils.base.Separator

/**
 * A table of the adapter's rows: the header, then a group row where a group starts and the items,
 * as many as fit in its height; the adapter learns how many were placed. It draws itself at its page
 * coordinates, with a border line under each row.
 */
class PdfTable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr), PdfTableAdapter.Listener {

    /**
     * view is the adapter's row template. texts maps each text view to its split text, positions
     * maps each child to its width and left offset, and height includes the bottom border.
     */
    private class Row(val view: View, val texts: Map<View, String>, val positions: Map<View, Pair<Int, Int>>, val height: Int)

    private val rows = mutableListOf<Row>()
    private val border = resources.getDimension(R.dimen.pdf_table_border_size)
    private val borderPaint = Paint().apply { color = ContextCompat.getColor(context, R.color.separator) }

    var adapter: PdfTableAdapter? = null
        set(value) {
            field = value
            value?.setListener(this)
            notifyDataSetChanged()
        }

    /**
     * Data changes only request a layout; the rows are rebuilt in onLayout.
     */
    override fun notifyDataSetChanged() = requestLayout()

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // With no adapter, the previous rows are kept as they were.
        val adapter = adapter ?: return
        rows.clear()
        var free = bottom - top
        // A row that does not fit returns false without using any space. For example, with 100 px
        // free, a 30 px row plus a 1 px border leaves 69 px.
        fun place(view: View, texts: Map<View, String>): Boolean {
            val positions = PdfViewUtils.getSizeAndRelativePositions(view, right - left)
            val split = PdfViewUtils.splitTexts(view, texts, positions.mapValues { it.value.first })
            val height = PdfViewUtils.calculateHeight(view, split) + border.toInt()
            if (height > free) return false
            free -= height
            rows += Row(view, split, positions, height)
            return true
        }
        var placed = 0
        // If the header does not fit, no item is placed and the adapter is told 0.
        if (place(adapter.getHeader(), adapter.getHeaderTexts(0))) {
            while (!adapter.isLastItem(placed)) {
                val inRange = placed < adapter.getItemsCount()
                if (inRange && adapter.shouldDisplayNewGroup(placed) &&
                    !place(adapter.getGroup(), adapter.getGroupTexts(adapter.getGroupOfChild(placed)))
                ) break
                // A group row, when one is due, is placed before its item, and either one failing
                // to fit ends the page.
                if (!place(adapter.getItem(), adapter.getItemTexts(placed))) break
                placed++
            }
        }
        adapter.finishPage(placed)
    }

    override fun onDraw(canvas: Canvas) {
        var x = 0f
        var y = 0f
        var view: View? = this
        // Adds up the offsets of this view and all its ancestors, so drawing happens in the
        // topmost ancestor's coordinates rather than in the view's own.
        while (view != null) {
            x += view.x
            y += view.y
            view = view.parent as? View
        }
        rows.forEach { row ->
            val rowHeight = row.height - border
            drawCell(canvas, row, row.view, x, y, rowHeight)
            // Each row ends in a border strip the full width of the table, drawn under the cell
            // area.
            canvas.drawRect(x, y + rowHeight, x + width, y + row.height, borderPaint)
            y += row.height
        }
    }

    private fun drawCell(canvas: Canvas, row: Row, view: View, x: Float, top: Float, height: Float) {
        // Here width is the cell's width. A view with no measured position spans the whole table
        // from a left offset of 0.
        val (width, left) = row.positions[view] ?: (this.width to 0)
        when (view) {
            is LinearLayout -> if (view.orientation == LinearLayout.HORIZONTAL) {
                (0 until view.childCount).forEach { drawCell(canvas, row, view.getChildAt(it), x, top, height) }
            } else {
                var childTop = top
                (0 until view.childCount).map { view.getChildAt(it) }.forEach {
                    val childHeight = PdfViewUtils.calculateHeight(it, row.texts).toFloat()
                    drawCell(canvas, row, it, x, childTop, childHeight)
                    childTop += childHeight
                }
            }
            is TextView -> {
                val paint = Paint(view.paint).apply { color = view.currentTextColor }
                val lines = row.texts[view].orEmpty().split("\n")
                // The height is shared equally, so with 40 px, no padding and two lines, each line
                // gets 20 px.
                val lineHeight = (height - view.paddingTop - view.paddingBottom) / lines.size
                lines.forEachIndexed { index, line ->
                    val textWidth = paint.measureText(line)
                    // The mask drops Gravity's relative flag, so END is treated as RIGHT and START
                    // falls to the default branch. Centring ignores padding.
                    val textX = when (view.gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                        Gravity.CENTER_HORIZONTAL -> (width - textWidth) / 2
                        Gravity.RIGHT -> width - view.paddingEnd - textWidth
                        else -> view.paddingStart.toFloat()
                    }
                    // Subtracting the mean of ascent and descent puts the glyphs' vertical centre
                    // at the middle of the line's slot.
                    val baseline = top + view.paddingTop + lineHeight * (index + 0.5f) - (paint.ascent() + paint.descent()) / 2
                    canvas.drawText(line, x + left + textX, baseline, paint)
                }
            }
            is Separator -> canvas.drawRect(x + left, top, x + left + width, top + height, Paint().apply { color = view.color })
        }
    }
}
