/*
 * Holds the static header row that AverageAdapter shows at position 0, which binding leaves
 * untouched.
 */
package pl.miberen.logger.ui.details.pages.statistics.dialogs.average

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HeaderViewHolder(item: View) : RecyclerView.ViewHolder(item)
