package pl.miberen.logger.ui.cloud.sensors.utils.location

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.WindowManager

import androidx.recyclerview.widget.RecyclerView

/**
 * Rows are indented by depth, so the list is kept at least screen-wide and deep rows can scroll
 * sideways instead of being squeezed.
 */
class FullScreenRecyclerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
  /**
   * setting minimum width for the recycler view to the size of the screen
   */
  init {
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val point = Point()
    @Suppress("DEPRECATION")
    wm.defaultDisplay.getSize(point)
    minimumWidth = point.x
  }
}
