/*
 * Prepares a NumberPicker for the reset dialog. It tints the selection divider with the primary
 * color, then sets the range from 0 to max, the starting value and the change listener.
 */
package pl.miberen.logger.ui.details.dialogs.reset.view

import android.graphics.drawable.ColorDrawable
import android.widget.NumberPicker

import pl.miberen.logger.R
import pl.miberen.logger.utils.color

class NumberPickerViewHelper {

    // Tints the picker's selection divider via reflection; silently skipped where the field is unavailable
    private fun setColor(picker: NumberPicker) {
        // A private framework field is accessed by reflection. Any exception is swallowed, so the
        // picker keeps its default divider.
        try {
            val selectionDivider = picker.javaClass.getDeclaredField("mSelectionDivider")
            selectionDivider.isAccessible = true
            selectionDivider.set(picker, ColorDrawable(picker.context.color(R.color.colorPrimary)))
        } catch (ignored: Exception) {
        }
    }

    internal fun setup(picker: NumberPicker, scrollListener: NumberPicker.OnValueChangeListener, max: Int, default: Int = 0) {
        setColor(picker)
        picker.minValue = 0
        picker.maxValue = max
        // The value is set after minValue and maxValue, so it is checked against the new range.
        picker.value = default
        picker.setOnValueChangedListener(scrollListener)
    }
}
