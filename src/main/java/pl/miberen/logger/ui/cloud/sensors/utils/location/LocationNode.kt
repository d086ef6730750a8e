/*
 * A tree of Location models with parent links, built by from out of a flat list. Tree depth comes
 * from the parent chain, not from location.depth. convertToList flattens the visible nodes in
 * preorder, and the other members support drawing rows and testing selection.
 */
package pl.miberen.logger.ui.cloud.sensors.utils.location

import pl.miberen.logger.domain.model.cloud.Location

data class LocationNode(val location: Location, val children: MutableList<LocationNode>, var parent: LocationNode? = null, var expanded: Boolean = true) {
  private fun addChild(child: LocationNode) {
    child.parent = this
    children.add(child)
  }

  fun convertToList(): List<LocationNode> {
    // Preorder: the node comes first, then each expanded child's list, so a collapsed node hides
    // its whole subtree.
    var list: List<LocationNode> = if (location.depth == -1) {
      // a location with depth -1 is not listed itself
      mutableListOf()
    } else {
      mutableListOf(this)
    }
    if (expanded) {
      list = list + children.map { it.convertToList() }.flatten()
    }
    return list
  }

  /** finds node with specific locationId in a subtree (including itself) and returns it */
  fun find(locationId: Int): LocationNode? {
    if (location.id == locationId) {
      return this
    }
    if (children.isEmpty()) {
      return null
    }
    // The search is depth-first, and the sequence stops at the first match.
    return children.asSequence().mapNotNull { it.find(locationId) }.firstOrNull()
  }

  val depth: Int
    get() = parent?.let { it.depth + 1 } ?: 0

  val root: LocationNode
    get() {
      var node = this
      while (!node.isRoot) {
        node = node.parent!!
      }
      return node
    }

  fun getSuccessorOnDepth(depth: Int): LocationNode =
    if (depth == this.depth) {
      this
    } else {
      // This walks up the ancestors; a depth greater than this node's depth or below 0 reaches a
      // null parent and throws.
      this.parent?.getSuccessorOnDepth(depth) ?: throw IllegalStateException()
    }

  /**
   * == uses data class equality here, not identity.
   */
  val isLastChild get() = if (parent == null) false else this == parent!!.children.lastOrNull()

  val isLeaf get() = children.isEmpty()

  val isRoot get() = depth == 0

  /** List of all ids of nodes in the subtree */
  fun obtainAllIdsInSubtree(): List<Int> {
    val list = children.map { it.obtainAllIdsInSubtree() }.flatten()
    // Post-order: the children's ids come first and this node's own id comes last.
    return list + location.id
  }

  companion object {
    /** builds the tree from a flat list of location models */
    fun from(locations: List<Location>): LocationNode {
      val nodes = locations.map { LocationNode(it, mutableListOf()) }
      // setting parent child relations
      for (node in nodes) {
        val parentId = node.location.parentId
        // A parentId that matches no node leaves that node as a root.
        val parent = nodes.firstOrNull { it.location.id == parentId }
        parent?.addChild(node)
      }
      val roots = nodes.filter { it.parent == null }
      // A single root is returned as is; several roots are gathered under a new node, so their
      // depths become 1.
      if (roots.size == 1) {
        return roots[0]
      }
      val parent = LocationNode(Location(-1, "", 0, -1), mutableListOf())
      for (root in roots) {
        parent.addChild(root)
      }
      return parent
    }
  }
}
