/*
 * Holds one row of the statistics list: the row's layout container and its name label, which
 * update sets to the given text.
 */
package pl.miberen.logger.ui.details.pages.statistics

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pl.miberen.logger.R

/**
 * ViewHolder for a single statistics entry.
 */
class StatisticsViewHolder(item: View) : RecyclerView.ViewHolder(item) {
    /**
     * Looked up as a LinearLayout but exposed as a ViewGroup.
     */
    val layout: ViewGroup = item.findViewById<LinearLayout>(R.id.layout)
    val name: TextView = item.findViewById(R.id.statistic_name)

    fun update(name: String) {
        this.name.text = name
    }
}
