/*
 * Turns an inflated Android layout into PDF pages. A subclass fills the view in initView, and
 * measure then lays it out at the page size. split may break it into several pages, and render
 * draws the laid-out tree onto a PdfDocument page. Drawing walks the view tree recursively, adding
 * each ancestor group's x/y so children land at page coordinates. splitIfContentIsTooLong must run
 * before render, because drawing reads the positions that layout assigns.
 */
package pl.miberen.report.sdk.pdf

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.pdf.PdfDocument
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import pl.miberen.report.sdk.pdf.table.PdfTable
import pl.miberen.report.sdk.pdf.table.utils.base.Separator

abstract class PdfPage(context: Context, layoutResId: Int) {

    /**
     * Set only through setPageNumbers; subclasses read both in updatePageNumber.
     */
    protected var page = 0
    protected var totalPages = 0
    val view: View = LayoutInflater.from(context).inflate(layoutResId, null)

    internal suspend fun measure(pageSize: PDFDocument.PageSize) {
        // Content is filled first so that the measured size reflects it.
        initView()
        // A zero dimension leaves that axis unconstrained.
        val measuredWidth = View.MeasureSpec.makeMeasureSpec(
            pageSize.width,
            if (pageSize.width == 0) View.MeasureSpec.UNSPECIFIED else View.MeasureSpec.EXACTLY
        )
        val measuredHeight = View.MeasureSpec.makeMeasureSpec(
            pageSize.height,
            if (pageSize.height == 0) View.MeasureSpec.UNSPECIFIED else View.MeasureSpec.EXACTLY
        )
        view.measure(measuredWidth, measuredHeight)
        // Laying the root out at the origin makes its coordinates match page coordinates.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    fun render(document: PdfDocument, width: Int, height: Int) {
        // The page number given to PageInfo is 1 for every page, and the size comes from the
        // arguments rather than the measured view.
        val pageInfo = PdfDocument.PageInfo.Builder(width, height, 1).create()
        // This local shadows the page-number property.
        val page = document.startPage(pageInfo)
        view.let { draw(it, page, 0f, 0f) }
        document.finishPage(page)
    }

    /**
     * By default the content stays on one page; overrides run after measure and can use the
     * measured layout.
     */
    open suspend fun split(pageSize: PDFDocument.PageSize): List<PdfPage> {
        return listOf(this)
    }

    fun setPageNumbers(page: Int, totalPages: Int) {
        this.page = page
        this.totalPages = totalPages
        // Called after both fields are assigned, so the subclass sees the new values.
        updatePageNumber()
    }

    abstract fun updatePageNumber()

    abstract suspend fun initView()

    suspend fun splitIfContentIsTooLong(pageSize: PDFDocument.PageSize): List<PdfPage> {
        measure(pageSize)
        return split(pageSize)
    }

    /**
     * Recursive renderer: hidden views and their whole subtrees are skipped, and top/left
     * accumulate each ancestor's position so children land at page coordinates.
     */
    private fun draw(view: View, page: PdfDocument.Page, top: Float, left: Float) {
        if (view.visibility != View.VISIBLE) return
        // Guideline, Barrier and Group only shape constraints and have nothing to draw.
        if (isNotView(view)) return
        when (view) {
            is PdfChart -> {
                drawView(view, page, top, left)
            }

            is PdfTable -> {
                // Drawn straight onto the page canvas without translation; the table places itself
                // at its page coordinates.
                drawTable(view, page)
            }

            is ViewGroup -> {
                drawViewGroup(view, page, top, left)
            }

            is TextView -> {
                drawView(view, page, top, left)
            }

            is Separator -> {
                drawLine(view, page, top, left)
            }

            is ImageView -> {
                drawView(view, page, top, left)
            }

            else -> drawView(view, page, top, left)
        }
    }

    private fun drawLine(view: Separator, page: PdfDocument.Page, top: Float, left: Float) {
        // The separator is drawn as a rectangle filled with its own color.
        val paint = Paint().apply { color = view.color }
        page.canvas.drawRect(view.getViewRect(top, left), paint)
    }

    private fun drawTable(view: PdfTable, page: PdfDocument.Page) {
        view.draw(page.canvas)
    }

    private fun drawView(view: android.view.View, page: PdfDocument.Page, top: Float, left: Float) {
        page.canvas.save()
        val viewRect = view.getViewRect(top, left)
        // view.draw paints at the view's own origin, so the canvas is moved to the view's page
        // position; save and restore keep the shift from leaking to later views.
        page.canvas.translate(viewRect.left.toFloat(), viewRect.top.toFloat())
        view.draw(page.canvas)
        page.canvas.restore()
    }

    private fun drawViewGroup(view: ViewGroup, page: PdfDocument.Page, top: Float, left: Float) {
        val count = view.childCount
        for (i in 0 until count) {
            // Uses the group's x/y (which include translation); the child's own left/top, which
            // already hold the group's padding, are added later in getViewRect.
            val childX = view.x + left
            val childY = view.y + top
            // Arguments go in the order top, then left, matching the draw signature.
            draw(view.getChildAt(i), page, childY, childX)
        }
    }

    /**
     * For example, a child with left 10 inside a group whose accumulated x is 25 gets a page left
     * of 35.
     */
    private fun View.getViewRect(top: Float, left: Float): Rect {
        return Rect(
            (this.left + left).toInt(),
            (this.top + top).toInt(),
            (right + left).toInt(),
            (bottom + top).toInt()
        )
    }

    private fun isNotView(view: View) =
        view is Guideline || view is Barrier || view is Group
}
