/*
 * Shows the chart as a static image. CloudChartPreview is created here but never added to the view
 * hierarchy, so this card measures and lays it out itself and copies its drawing into an ImageView
 * once the chart reports that it is updated. The progress bar stays visible until that copy
 * succeeds, and a copy attempted before the card has a size is retried from onSizeChanged.
 */
package pl.miberen.logger.ui.cloud.details.pages.general.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.cloud.Record
import pl.miberen.logger.ui.cloud.details.utils.MeasurementCache

private const val PROGRESS_ID = R.id.progress
private const val IMAGE_ID = R.id.image

class CloudChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    CardView(context, attrs, defStyle) {
    val chart: CloudChartPreview
    private var bitmapPending = false

    init {
        chart = CloudChartPreview(context, attrs, defStyle)
        View.inflate(context, R.layout.view_general_chart, this)
    }

    private fun getBitmapFromView(view: View, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    private fun updateBitmap() {
        // Records whether the copy must wait for a non-zero size, and clears the flag once the
        // copy can go ahead.
        bitmapPending = measuredWidth <= 0 || measuredHeight <= 0
        if (measuredWidth > 0 && measuredHeight > 0) {
            findViewById<ImageView>(IMAGE_ID).setImageBitmap(getBitmapFromView(chart, measuredWidth, measuredHeight))
            findViewById<ImageView>(IMAGE_ID).visibility = View.VISIBLE
            findViewById<ProgressBar>(PROGRESS_ID).visibility = View.GONE
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        chart.measure(widthMeasureSpec, heightMeasureSpec)
        // Without this layout call, the detached chart keeps zero bounds and draws nothing into
        // the bitmap.
        chart.layout(0, 0, chart.measuredWidth, chart.measuredHeight)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (bitmapPending) {
            updateBitmap()
        }
    }

    fun update(records: List<Record>, measurementCache: MeasurementCache) {
        chart.update(records, measurementCache, ::updateBitmap)
    }
}
