/*
 * A FrameLayout that prepares a Looper for the thread it is built on if that thread has none.
 */
package pl.miberen.report.sdk.pdf

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

@SuppressLint("ViewConstructor")
internal class PdfChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Looper.prepare throws if the thread already has a Looper, so it is only called when none
        // exists.
        if (Looper.myLooper() == null) {
            Looper.prepare()
        }
    }
}
