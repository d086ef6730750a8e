/*
 * Shows a LocationNode tree as a flat list. update stores the root and rebuilds items from the
 * nodes that are currently visible. Expansion toggles coming from rows change the node's flag and
 * rebuild the list, while select only redraws. selectedNode must be set before any row binds,
 * because onBindViewHolder reads it.
 */
package pl.miberen.logger.ui.cloud.sensors.utils.location

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import pl.miberen.logger.R
import pl.miberen.logger.utils.replaceWithList

class CloudLocationsAdapter : RecyclerView.Adapter<CloudLocationViewHolder>() {
  private lateinit var rootNode: LocationNode
  lateinit var selectedNode: LocationNode
  val items = mutableListOf<LocationNode>()
  /**
   * This lets callers check before reading the lateinit selectedNode.
   */
  val hasSelected get() = this::selectedNode.isInitialized

  override fun getItemCount(): Int = items.count()

  private fun changeExpansion(item: LocationNode, expansionState: Boolean) {
    item.expanded = expansionState
    refresh()
  }

  private fun refresh() {
    // Rebuilding through convertToList drops the rows of collapsed subtrees.
    items.replaceWithList(rootNode.convertToList())
    notifyDataSetChanged()
  }

  fun select(node: LocationNode) {
    selectedNode = node
    notifyDataSetChanged()
  }

  fun update(rootNode: LocationNode) {
    this.rootNode = rootNode
    refresh()
  }

  override fun onBindViewHolder(holder: CloudLocationViewHolder, position: Int) {
    val clickedNode = items[position]
    // The lambdas capture the node rather than the position, so they still act on the right node
    // after a rebuild.
    holder.bind(clickedNode, selectedNode, { select(clickedNode) }, { changeExpansion(clickedNode, it) })
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CloudLocationViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.item_cloud_org_cell, parent, false)
    return CloudLocationViewHolder(view)
  }
}
