/*
 * Formats a period given in seconds into a text view through millisToHMS.
 */
package pl.miberen.logger.ui.details.pages.general.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.concurrent.TimeUnit
import pl.miberen.logger.R
import pl.miberen.logger.utils.millisToHMS

/**
 * Shows a logging period given in seconds as hours, minutes and, where the sensor supports them,
 * seconds.
 */
class PeriodView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = 0) :
    AppCompatTextView(context, attrs, style) {

    fun update(periodInSeconds: Int, showSeconds: Boolean = true) {
        // The seconds become milliseconds first because millisToHMS takes milliseconds, so 90 s
        // becomes 90,000 ms.
        val hms = millisToHMS(TimeUnit.SECONDS.toMillis(periodInSeconds.toLong()))
        // With showSeconds false the last three characters are cut, which relies on the text
        // ending in a three-character seconds field.
        text = context.getString(R.string.view_general_period, if (showSeconds) hms else hms.dropLast(3))
    }
}
