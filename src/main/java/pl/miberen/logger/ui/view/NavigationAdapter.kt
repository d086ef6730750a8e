/*
 * RecyclerView adapter for the drawer's navigation items, kept in a private mutable list and
 * exposed read-only as items. Each row inflates item_navigation, and its holder is bound to the
 * item at that position.
 */
package pl.miberen.logger.ui.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.miberen.logger.R
import pl.miberen.logger.utils.replaceWithList

class NavigationAdapter : RecyclerView.Adapter<NavigationViewHolder>() {

    /** List of navigation items */
    private val mutableItems = mutableListOf<NavigationItem>()
    /**
     * This is the same list instance typed as read-only, so it shows what replaceAll sets.
     */
    val items: List<NavigationItem> = mutableItems

    /**
     * The position is used as the id, so an id follows the slot, not the item.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationViewHolder {
        val holderView = LayoutInflater.from(parent.context).inflate(R.layout.item_navigation, parent, false)
        return NavigationViewHolder(holderView)
    }

    override fun onBindViewHolder(holder: NavigationViewHolder, position: Int) {
        val item = mutableItems[position]
        holder.bind(item)
    }

    override fun getItemCount() = mutableItems.size

    /**
     * Swaps the contents in place and redraws every row, with no per-item change events.
     */
    fun replaceAll(newItems: List<NavigationItem>) {
        mutableItems.replaceWithList(newItems)
        notifyDataSetChanged()
    }
}
