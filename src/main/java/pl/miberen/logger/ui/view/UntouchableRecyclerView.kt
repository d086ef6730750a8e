/*
 * A RecyclerView that refuses all touch input.
 */
package pl.miberen.logger.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** A list that takes no touch, so taps and scrolls on it go to the view holding it. */
class UntouchableRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    /**
     * super is never called, so neither the list nor its rows see any touch, and the list never
     * scrolls by finger.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?) = false
}
