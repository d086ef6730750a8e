/*
 * Renders one row of a location tree. bind stores the node and two callbacks, then sets the row's
 * look: the name is bold when the row lies in the selected node's subtree, the row is indented by
 * depth, and TreeBackgroundView gets one branch type per column plus the selected depth. On finger
 * release, a touch left of the arrow icon toggles expansion and any other touch selects the row.
 * bind must run before any touch arrives, because the callbacks and displayedItem are lateinit.
 */
package pl.miberen.logger.ui.cloud.sensors.utils.location

import android.graphics.Typeface
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import pl.miberen.logger.R
import pl.miberen.logger.ui.cloud.sensors.utils.location.TreeBackgroundView.Type

class CloudLocationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
  private val nameTextView = view.findViewById<TextView>(R.id.name)
  private val contentLayout = view.findViewById<ConstraintLayout>(R.id.content_layout)
  private val backgroundView = view.findViewById<TreeBackgroundView>(R.id.tree_background)
  private val iconView: ImageView = view.findViewById<AppCompatImageView>(R.id.icon)
  private lateinit var displayedItem: LocationNode
  private lateinit var onExpansionChanged: ((isExpanded: Boolean) -> Unit)
  private lateinit var onSelectedListener: () -> Unit

  private fun setArrowIcon(expanded: Boolean, isLeaf: Boolean) {
    // Leaves hide the arrow, but it still gets an image so a recycled holder stays consistent.
    iconView.isVisible = !isLeaf
    if (expanded) {
      iconView.setImageResource(R.drawable.vd_arrow_down)
    } else {
      iconView.setImageResource(R.drawable.vd_arrow_right)
    }
  }

  private fun setDistanceFromLeft(depth: Int) {
    // The text starts half a column past the node's own column, so with columnWidth 40 at depth 2
    // the left padding is 100 px.
    contentLayout.setPadding(
      (backgroundView.columnWidth * (depth + 0.5f)).toInt(),
      contentLayout.paddingTop,
      contentLayout.paddingRight,
      contentLayout.paddingBottom
    )
  }

  private fun setTextViewStyle(selected: Boolean) {
    nameTextView.apply { setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL) }
  }

  private fun getTreeBranchesTypes(item: LocationNode): List<TreeBackgroundView.Type> {
    val list = mutableListOf<Type>()

    // There is one entry per column from 0 to depth, so a node at depth 2 yields three types.
    for (i in 0..item.depth) {
      val type = when {
        // For an ancestor column, the line carries on only if the ancestor at depth i+1 has a
        // sibling below it.
        i <= item.depth - 2 ->
          if (item.getSuccessorOnDepth(i + 1).isLastChild) {
            Type.NONE
          } else {
            Type.SHALLOW
          }
        // The column just left of the node holds the connector into this node, closed off when the
        // node is the last child.
        i == item.depth - 1 -> {
          if (item.isLastChild) {
            Type.LAST_CHILD
          } else {
            Type.CHILD
          }
        }
        // The root's own column starts a line only when expanded children follow it.
        item.depth == 0 -> {
          if (item.expanded && item.children.isNotEmpty()) {
            Type.START_ROOT
          } else {
            Type.NONE
          }
        }
        else -> if (!item.isLeaf && item.expanded) Type.START else Type.START_EMPTY
      }
      list.add(type)
    }
    return list
  }

  private fun onTouched(motionEvent: MotionEvent): Boolean =
    when (motionEvent.action) {
      MotionEvent.ACTION_UP -> {
        // Comparing x with the icon's x means the indentation and branch area acts as the expand
        // toggle.
        if (motionEvent.x < iconView.x) {
          onExpansionChanged(!displayedItem.expanded)
        } else {
          onSelectedListener()
        }
        true
      }
      else -> false
    }

  fun bind(
    item: LocationNode,
    selectedNode: LocationNode,
    onSelectedListener: () -> Unit,
    onExpansionChanged: (isExpanded: Boolean) -> Unit
  ) {
    this.displayedItem = item
    nameTextView.text = item.location.name
    this.onSelectedListener = onSelectedListener
    this.onExpansionChanged = onExpansionChanged
    // Membership in the selected subtree means that selecting a parent also bolds every descendant
    // row.
    val isSelected = selectedNode.obtainAllIdsInSubtree().contains(item.location.id)

    setTextViewStyle(isSelected)
    setArrowIcon(item.expanded, item.isLeaf)
    setDistanceFromLeft(item.depth)
    // -1 tells the background there is no selected depth for rows outside the selection.
    val end = if (isSelected) selectedNode.depth else -1
    backgroundView.assign(getTreeBranchesTypes(item), end)
    // The listener is set again on each bind, because recycled holders show different nodes.
    contentLayout.setOnTouchListener { _, event ->
      onTouched(event)
    }
  }
}
