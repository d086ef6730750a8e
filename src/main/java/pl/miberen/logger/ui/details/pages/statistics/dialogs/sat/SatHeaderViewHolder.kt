/*
 * Holds the header row of the sat list without binding anything.
 */
package pl.miberen.logger.ui.details.pages.statistics.dialogs.sat

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SatHeaderViewHolder(item: View) : RecyclerView.ViewHolder(item)
