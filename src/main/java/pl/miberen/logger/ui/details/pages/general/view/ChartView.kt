/*
 * Shows one slot's chart as a card holding an image and a progress spinner. The ChartPreview is
 * sized in onMeasure. update passes it the data with updateBitmap as its callback, and
 * updateBitmap draws the chart onto a fresh bitmap the size of the card.
 */
package pl.miberen.logger.ui.details.pages.general.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.SensorData
import pl.miberen.logger.ui.details.pages.general.utils.ChartCache

/**
 * Thumbnail of one slot's chart: the ChartPreview is never attached, it is laid out and drawn by
 * hand into a bitmap.
 */
class ChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    CardView(context, attrs, defStyle) {
    private val chart = ChartPreview(context, attrs, defStyle)

    init {
        View.inflate(context, R.layout.view_general_chart, this)
    }

    private fun updateBitmap() {
        // A zero size would make Bitmap.createBitmap throw, so nothing is shown until measured.
        if (measuredWidth > 0 && measuredHeight > 0) {
            val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
            chart.draw(Canvas(bitmap))
            // The spinner stays until the first bitmap replaces it, and each call draws a new
            // bitmap.
            findViewById<ImageView>(R.id.image).setImageBitmap(bitmap)
            findViewById<ImageView>(R.id.image).visibility = View.VISIBLE
            findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The chart gets the card's own measure specs and is laid out at its measured size before
        // the card measures itself, so it is ready to draw.
        chart.measure(widthMeasureSpec, heightMeasureSpec)
        chart.layout(0, 0, chart.measuredWidth, chart.measuredHeight)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun update(data: SensorData, chartCache: ChartCache, slot: Int) {
        chart.update(data, chartCache, slot, ::updateBitmap)
    }
}
