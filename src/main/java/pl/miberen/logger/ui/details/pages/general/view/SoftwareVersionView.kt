/*
 * Fills a text view with the firmware version and an optional commit id.
 */
package pl.miberen.logger.ui.details.pages.general.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import pl.miberen.logger.R
import pl.miberen.logger.domain.model.SoftwareVersion

/**
 * Shows the sensor's firmware version, followed by its commit id when the sensor reports one.
 */
class SoftwareVersionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = 0) :
    AppCompatTextView(context, attrs, style) {

    fun update(version: SoftwareVersion, commitId: String?) {
        // listOfNotNull drops a null commit id, so no trailing space appears. Both parts are
        // rendered by their toString and joined by one space.
        text = context.getString(R.string.view_general_software_version, listOfNotNull(version, commitId).joinToString(" "))
    }
}
