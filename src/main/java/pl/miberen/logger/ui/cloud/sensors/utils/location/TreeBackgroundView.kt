/*
 * Draws tree connector lines behind a row, with one column per entry in a list of node types.
 * assign maps each Type through mapType to a TreeNodeCoder that says which of a column's four
 * half-segments (top, right, bottom, left) are drawn, stores the bold threshold and invalidates
 * the view. onDraw then walks the stored coders left to right and draws each column's segments out
 * from the column centre, taking a Paint for each segment from getPaint. columnWidth sets both the
 * spacing between columns and the length of the horizontal arms.
 */
package pl.miberen.logger.ui.cloud.sensors.utils.location

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import pl.miberen.logger.R
import pl.miberen.logger.utils.convertDpToPixel
import pl.miberen.logger.utils.replaceWithList

class TreeBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0,
) : View(context, attrs, style) {

    /**
     * Column patterns in left-to-right order, replaced on each assign call and read by onDraw.
     */
    private val nodeCoders: MutableList<TreeNodeCoder> = mutableListOf()

    /**
     * Width of one column in pixels; it stays 0 when no attributes are given, which puts every
     * column at the same x and gives zero-length horizontal arms.
     */
    var columnWidth: Int = 0

    /**
     * Column index from which lines turn bold; -1 turns bold off entirely and 0 makes every column
     * bold.
     */
    private var selectedDepth: Int = 0

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.TreeBackgroundView)
            // Reads the first attribute of the styleable as a pixel size, falling back to 25
            // pixels when the attribute is absent.
            columnWidth = array.getDimensionPixelSize(
                0,
                25
            )
            array.recycle()
        }

        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * EMPTY gives null, so onDraw skips that segment; FULL gives a new opaque black stroke that is
     * 5 px wide when bold and 2 px otherwise.
     */
    private fun getPaint(type: LineType, bold: Boolean): Paint? {
        return when (type) {
            LineType.EMPTY -> null
            LineType.FULL -> Paint().apply {
                setARGB(255, 0, 0, 0)
                style = Paint.Style.STROKE
                strokeWidth = if (bold) 5f else 2f
            }
        }
    }

    /**
     * Each node shape becomes a fixed on/off pattern for the four half-segments of its column.
     */
    private fun mapType(type: Type): TreeNodeCoder {
        return when (type) {
            Type.NONE -> TreeNodeCoder(
                top = LineType.EMPTY,
                right = LineType.EMPTY,
                bottom = LineType.EMPTY,
                left = LineType.EMPTY
            )
            Type.START -> TreeNodeCoder(
                top = LineType.EMPTY,
                right = LineType.EMPTY,
                bottom = LineType.FULL,
                left = LineType.FULL
            )
            Type.START_ROOT -> TreeNodeCoder(
                top = LineType.EMPTY,
                right = LineType.EMPTY,
                bottom = LineType.FULL,
                left = LineType.EMPTY
            )
            Type.START_EMPTY -> TreeNodeCoder(
                top = LineType.EMPTY,
                right = LineType.EMPTY,
                bottom = LineType.EMPTY,
                left = LineType.FULL
            )
            Type.CHILD -> TreeNodeCoder(
                top = LineType.FULL,
                right = LineType.FULL,
                bottom = LineType.FULL,
                left = LineType.EMPTY
            )
            Type.LAST_CHILD -> TreeNodeCoder(
                top = LineType.FULL,
                right = LineType.FULL,
                bottom = LineType.EMPTY,
                left = LineType.EMPTY
            )
            Type.SHALLOW -> TreeNodeCoder(
                top = LineType.FULL,
                right = LineType.EMPTY,
                bottom = LineType.FULL,
                left = LineType.EMPTY
            )
        }
    }

    /**
     * linesWithBold becomes the bold threshold that onDraw uses, and invalidate schedules a redraw
     * with the new columns.
     */
    fun assign(listOfTypes: List<Type>, linesWithBold: Int) {
        selectedDepth = linesWithBold
        val items = mutableListOf<TreeNodeCoder>()
        listOfTypes.forEach {
            items.add(mapType(it))
        }
        nodeCoders.replaceWithList(items)
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        // Centre x of the first column is a 20 dp left inset plus half a column: with columnWidth
        // 40 and density 2 that is 40 + 20 = 60 px, and each later column adds 40 (100, 140, ...).
        var startPoint = context.convertDpToPixel(20f) + columnWidth / 2f
        val middlePoint = height / 2f

        // Read once so that every column in this pass uses the same threshold.
        val selectedDepth = selectedDepth

        // Vertical and left segments are bold from selectedDepth onward, and the right arm is also
        // bold one column earlier; with selectedDepth 2, column 0 is plain, column 1 has only its
        // right arm bold, and columns 2 onward are fully bold.
        nodeCoders.forEachIndexed { index, it ->
            val bold = (selectedDepth != -1 && index >= selectedDepth) || (selectedDepth != -1 && index == selectedDepth - 1)

            // Go from top
            val paintTop = getPaint(it.top, (selectedDepth != -1 && index >= selectedDepth))
            paintTop?.let {
                canvas?.drawLine(
                    startPoint,
                    0F,
                    startPoint,
                    middlePoint,
                    paintTop
                )
            }

            // To right
            val paintRight = getPaint(it.right, bold)
            paintRight?.let {
                val endPoint = startPoint + columnWidth / 2f
                canvas?.drawLine(
                    startPoint,
                    middlePoint,
                    endPoint,
                    middlePoint,
                    paintRight
                )
            }

            // Go to bottom
            val paintBottom = getPaint(it.bottom, (selectedDepth != -1 && index >= selectedDepth))
            paintBottom?.let {
                // The bottom segment runs from the view's bottom edge up to the middle.
                val endPoint = height.toFloat()
                canvas?.drawLine(
                    startPoint,
                    endPoint,
                    startPoint,
                    middlePoint,
                    paintBottom
                )
            }

            // To left
            val paintLeft = getPaint(it.left, (selectedDepth != -1 && index >= selectedDepth))
            paintLeft?.let {
                val endPoint = startPoint - columnWidth / 2f
                canvas?.drawLine(
                    startPoint,
                    middlePoint,
                    endPoint,
                    middlePoint,
                    paintLeft
                )
            }

            startPoint += columnWidth
        }
    }

    enum class Type {
        NONE,
        START,
        START_ROOT,
        START_EMPTY,
        CHILD,
        LAST_CHILD,
        SHALLOW
    }

    enum class LineType {
        FULL,
        EMPTY
    }

    /**
     * Marks which of a column's four half-segments are drawn; every side defaults to EMPTY.
     */
    class TreeNodeCoder(
        val top: LineType = LineType.EMPTY,
        val right: LineType = LineType.EMPTY,
        val bottom: LineType = LineType.EMPTY,
        val left: LineType = LineType.EMPTY
    )
}
