/*
 * A text view that shows a measurement with an icon at its start and a gap sized in dp.
 */
package pl.miberen.logger.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import pl.miberen.logger.utils.convertDpToPixel

/** Shows a measurement as its text after its icon. */
class TextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /** iconPadding is in dp, the gap between the icon and the text. */
    fun showMeasurement(text: String, @DrawableRes iconId: Int, iconPadding: Float) {
        this.text = text
        // Relative drawables sit at the start, so in right-to-left layouts the icon is on the
        // right.
        setCompoundDrawablesRelativeWithIntrinsicBounds(iconId, 0, 0, 0)
        // The pixel value is truncated, so for example 4.5 px becomes 4.
        compoundDrawablePadding = context.convertDpToPixel(iconPadding).toInt()
    }

    fun setColor(@ColorInt color: Int) = setTextColor(color)
}
