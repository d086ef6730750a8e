/*
 * Binds a NavigationItem onto a recycled drawer row.
 */
package pl.miberen.logger.ui.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Holds one drawer row, a text view with the item's icon at its start. */
class NavigationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The row view must be a TextView, or the cast throws. Each bind replaces the click listener,
     * so a recycled row runs its current item's action.
     */
    fun bind(item: NavigationItem) = (itemView as TextView).run {
        setText(item.title)
        setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0)
        setOnClickListener { item.action() }
    }
}
