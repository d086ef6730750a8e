/*
 * Row holder for the header line of the seasonal index list.
 */
package pl.miberen.logger.ui.details.pages.statistics.dialogs.hi

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class HeaderHiCiViewHolder(
    item: View
) : RecyclerView.ViewHolder(item)
