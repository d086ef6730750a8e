/*
 * Displays a timestamp as separate date and time-with-seconds texts, converting it to the device's
 * current zone on each call.
 */
package pl.miberen.logger.ui.cloud.details.pages.general.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import org.threeten.bp.ZoneId
import pl.miberen.logger.R
import pl.miberen.logger.domain.toZonedDateTime
import pl.miberen.logger.utils.DateTimeFormatters
import java.util.Date

class LastSampleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Expects the inflated layout to contain content_last_date and content_last_hour. Both are
     * overwritten on every call.
     */
    fun update(date: Date) {
        val lastTimestamp = date.time.toZonedDateTime(ZoneId.systemDefault())
        findViewById<TextView>(R.id.content_last_date).text = lastTimestamp.format(DateTimeFormatters.date)
        findViewById<TextView>(R.id.content_last_hour).text = lastTimestamp.format(DateTimeFormatters.timeWithSeconds)
    }
}
