/*
 * Shows a plain view filled with a color resource, taken from the bgColor XML attribute or a
 * default, and keeps the resolved color int alongside it.
 */
package pl.miberen.report.sdk.pdf.table.utils.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import pl.miberen.report.sdk.R

/**
 * A simple View that displays a line with customizable color.
 */
class Separator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var colorId = R.color.separator
    var color = 0x0

    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.Separator)
            // Falls back to the current default when the attribute is absent.
            colorId = a.getResourceId(R.styleable.Separator_bgColor, colorId)
            a.recycle()
        }

        setBgColor(colorId)
    }

    fun setBgColor(@ColorRes colorId: Int) {
        // Resolves and applies the same resource, so color always matches the drawn background.
        color = ContextCompat.getColor(context, colorId)
        setBackgroundResource(colorId)
    }

}
