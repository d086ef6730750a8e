/*
 * Base for threshold rows: update fills a row, and the handler interface reads it back.
 */
package pl.miberen.logger.ui.details.dialogs.nbiot.device.thresholds.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import pl.miberen.logger.domain.model.SoftwareVersion
import pl.miberen.logger.domain.model.Threshold

abstract class ThresholdViewHolder(item: View) : RecyclerView.ViewHolder(item), ThresholdCallbackHandler {
    abstract fun update(slot: Int, threshold: Threshold, softwareVersion: SoftwareVersion)

    /**
     * Appends the index in parentheses, so format(3, "Low") gives "Low (3)".
     */
    fun format(index: Int, text: String): String = "$text ($index)"
}
