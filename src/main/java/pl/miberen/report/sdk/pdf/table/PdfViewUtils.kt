/*
 * Computes layout for a tree of LinearLayouts and TextViews without Android's measure pass, for
 * drawing a PDF table. getSizeAndRelativePositions gives each view a width and x offset and caches
 * the result in a shared map per view. splitTexts takes a per-view width map and word-wraps each
 * TextView's string into newline-separated lines. calculateHeight splits strings on those newlines
 * to find how tall a subtree is.
 */
package pl.miberen.report.sdk.pdf.table

import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.LinearLayout.HORIZONTAL
import android.widget.TextView
import pl.miberen.report.sdk.pdf.table.utils.base.Separator
import kotlin.math.roundToInt

internal object PdfViewUtils {

  /**
   * Keyed by the view passed in, and nested groups get their own entries through recursion. It is
   * never cleared, so a later call for the same view with another layoutSize returns the first
   * result.
   */
  private var sizeAndRelativePositions: MutableMap<View, MutableMap<View, Pair<Int, Int>>> =
    mutableMapOf()

  private fun getTextViewHeight(
    textView: TextView,
    text: String,
    heightOffset: Int,
  ): Int {
    val textPaint = Paint().apply {
      typeface = textView.typeface
      textSize = textView.textSize
    }
    // A blank string still counts as one line by measuring a fixed sample, so empty cells keep a
    // line's height. Each line counts as twice its bounds height: three lines of 10 px with an
    // offset of 8 give 68.
    val lines = if (text.isNotBlank()) text.split("\n") else listOf("Aj")
    return lines
      .map { 2f * getTextHeight(it, textPaint) }
      .map { it.toInt() }
      .sum() + heightOffset
  }

  /**
   * A horizontal group takes its tallest child and passes its own vertical padding down into the
   * text height. A vertical group sums its children without an offset. An empty horizontal group
   * returns its padding and an empty vertical one returns 0. Every ViewGroup is cast to
   * LinearLayout, and any other view type throws.
   */
  fun calculateHeight(view: View, values: Map<View, String>, parentHeightOffset: Int = 0): Int =
    when (view) {
      is ViewGroup -> if ((view as LinearLayout).orientation == HORIZONTAL) {
        (0 until view.childCount)
          .map { view.getChildAt(it) }
          .map { calculateHeight(it, values, view.paddingTop + view.paddingBottom + parentHeightOffset) }
          .maxOrNull() ?: (view.paddingTop + view.paddingBottom)
      } else {
        (0 until view.childCount)
          .map { view.getChildAt(it) }
          .map { calculateHeight(it, values) }
          .sum()
      }

      is TextView -> getTextViewHeight(
        view,
        values[view]!!,
        heightOffset = view.paddingTop + view.paddingBottom + parentHeightOffset,
      )

      is Separator -> 0
      else -> throw IllegalStateException()
    }

  /**
   * Returns width and x offset per view; vertical children get the full width and the group's x offset.
   */
  fun getSizeAndRelativePositions(view: View, layoutSize: Int, currentXPos: Int = 0): Map<View, Pair<Int, Int>> =
    sizeAndRelativePositions[view] ?: run {
      val result = mutableMapOf<View, Pair<Int, Int>>()
      check(view is LinearLayout) { "Only LinearLayout is supported by PdfTable" }
      val isHorizontal = view.orientation == HORIZONTAL
      if (isHorizontal) {
        // This is the index of the first MATCH_PARENT child, or childCount when there is none.
        val widthIndex = (0 until view.childCount)
          .map { view.getChildAt(it) }
          .indexOfFirst { it.layoutParams.width == MATCH_PARENT }
          .takeUnless { it == -1 } ?: view.childCount

        // Process static widths(no weights)
        (0 until widthIndex)
          .map { view.getChildAt(it) }
          .forEach {
            check(it.layoutParams.width != WRAP_CONTENT) { "Wrap Content is not yet supported by PDFTable" }
            val lp = (it.layoutParams as LinearLayout.LayoutParams)
            if (lp.weight == 0f)
              // Weighted children before the MATCH_PARENT child are skipped here and sized below.
              // The -1 x offset is a placeholder that is replaced once widths are known.
              result[it] = Pair(lp.width, -1)
          }

        // all views after the MATCH_PARENT width item
        (widthIndex + 1 until view.childCount)
          .map { view.getChildAt(it) }
          .forEach {
            check(it.layoutParams.width != WRAP_CONTENT) { "Wrap Content is not yet supported by PDFTable" }
            // Children after the MATCH_PARENT child get zero width.
            result[it] = Pair(0, -1)
          }

        val calculatedWidth = result.values.sumOf { it.first }
        // The fixed widths must fit in the space given, or check throws.
        check(calculatedWidth <= layoutSize)

        if (widthIndex != view.childCount) { // if there is a MATCH_PARENT width item
          // The MATCH_PARENT child takes all remaining width, which leaves weighted children with
          // zero.
          result[view.getChildAt(widthIndex)] = Pair(layoutSize - calculatedWidth, -1)
          (0 until widthIndex)
            .map { view.getChildAt(it) }
            .filter { (it.layoutParams as LinearLayout.LayoutParams).weight != 0f }
            .forEach { result[it] = Pair(0, -1) }
        } else {
          val sumOfWeights = if (view.weightSum > 0) {
            view.weightSum
          } else {
            (0 until widthIndex)
              .map { view.getChildAt(it) }
              .filter { (it.layoutParams as LinearLayout.LayoutParams).weight != 0f }
              .map { (it.layoutParams as LinearLayout.LayoutParams).weight }
              .sum()
          }
          // With layoutSize 300, fixed widths of 100 and weights 1 and 3, oneWeight is 50, which
          // gives widths of 50 and 150. Truncation by toInt can leave a few pixels unused.
          val oneWeight = (layoutSize - calculatedWidth) / sumOfWeights

          (0 until widthIndex)
            .map { view.getChildAt(it) }
            .filter { (it.layoutParams as LinearLayout.LayoutParams).weight != 0f }
            .forEach {
              val lp = (it.layoutParams as LinearLayout.LayoutParams)
              result[it] = Pair((lp.weight * oneWeight).toInt(), -1)
            }
        }
      } else {
        (0 until view.childCount)
          .map { view.getChildAt(it) }
          .forEach { result[it] = Pair(layoutSize, currentXPos) }
      }
      if (isHorizontal) {
        // Offsets are a running sum from currentXPos: widths 100, 50 and 150 starting at 0 give 0,
        // 100 and 150.
        var xPos = currentXPos
        (0 until view.childCount)
          .map { view.getChildAt(it) }
          .forEach {
            val width = result[it]!!.first
            result[it] = Pair(first = width, second = xPos)
            xPos += width
          }
      }
      // Child groups are laid out within their own width and offset, and their entries are merged
      // into this result.
      result
        .filter { it.key is ViewGroup }
        .map { (view, posAndSize) ->
          getSizeAndRelativePositions(view, posAndSize.first, posAndSize.second)
        }.forEach { result.putAll(it) }

      sizeAndRelativePositions[view] = result
      result
    }

  fun getTextHeight(text: String, paint: Paint): Int {
    val bounds = Rect()
    // Appending a fixed sample makes the bounds include its glyphs, so short or empty strings do
    // not measure shorter.
    val textToMeasure = text + "Aj"
    paint.getTextBounds(textToMeasure, 0, textToMeasure.length, bounds)
    return bounds.height()
  }

  fun getTextWidth(text: String, paint: Paint): Int {
    val bounds = Rect()
    paint.getTextBounds(text, 0, text.length, bounds)
    return bounds.width()
  }

  fun splitTexts(view: View, values: Map<View, String>, viewsWidth: Map<View, Int>): Map<View, String> =
    mutableMapOf<View, String>().apply {
      if (view is ViewGroup) {
        (0 until view.childCount)
          .map { view.getChildAt(it) }
          .forEach { putAll(splitTexts(it, values, viewsWidth)) }
      } else if (view is TextView) {
        this[view] = splitTexts(textView = view, values, viewsWidth)
      }
    }

  private fun splitTexts(
    textView: TextView,
    values: Map<View, String>,
    viewWidths: Map<View, Int>,
  ): String {
    val paint = Paint()
    val viewWidth = viewWidths.getValue(textView)
    // A zero-width view, such as a child after a MATCH_PARENT item, gets an empty string.
    if (viewWidth == 0) return ""
    val textViewWidth = viewWidth - textView.paddingEnd - textView.paddingStart
    paint.typeface = textView.typeface
    paint.textSize = textView.textSize
    val text = values[textView]!!
    if (text.isBlank()) return text

    // Padding the space to 1.5 times its width leaves a margin in the fit test below.
    val spaceWidth = (paint.measureText(" ") * 1.5f).roundToInt()
    val words = text
      .split(" ")
      .map { it to getTextWidth(it, paint) }

    // Wrapping is greedy: a word joins the current line if it fits, and the whole line is then
    // measured again. A word wider than the line is placed alone on its own line and is not
    // broken.
    var lineBuffer = mutableListOf("" to 0)
    words.forEach { (word, width) ->
      lineBuffer.last().also { (buffer, bufferWidth) ->
        if (bufferWidth + width + spaceWidth < textViewWidth) {
          lineBuffer[lineBuffer.lastIndex] = buffer
            .let { if (it.isNotEmpty()) "$it " else "" }
            .let { it + word }.let { it to getTextWidth(it, paint) }
        } else {
          if (buffer.isEmpty()) lineBuffer[lineBuffer.lastIndex] = word to width
          else lineBuffer.add(word to width)
        }
      }
    }
    // Lines are joined with newlines, which are what calculateHeight splits on.
    return lineBuffer.joinToString("\n") { (line, _) -> line.toString() }
  }
}
