/*
 * Node of the option tree, linked both ways through childrenNodes and parentNode. Leaf, root,
 * depth and parent-expanded state are derived from those links on each read. expanded changes only
 * through setExpandedCascading.
 */
package garlaza

import us.zoom.contactscenter.IMFormFieldOption

data class TreeNode(
    var id: Int = 0,
    var parentId: Int = 0,
    var name: String? = null,
    var value: String? = null,
    var content: IMFormFieldOption? = null,
    var icon: Int = 0,
    var childrenNodes: MutableList<TreeNode> = mutableListOf(),
    var parentNode: TreeNode? = null
) {
    var expanded: Boolean = false
        private set

    val isLeaf: Boolean
        get() = childrenNodes.isEmpty()

    val isParentExpanded: Boolean
        get() = parentNode?.expanded == true

    /**
     * Walks up the parent chain: a root is 0 and its child is 1.
     */
    val depth: Int
        get() = parentNode?.let { p -> p.depth + 1 } ?: 0

    // Collapsing a node also collapses its whole subtree.
    fun setExpandedCascading(value: Boolean) {
        expanded = value
        if (!value) {
            for (child in childrenNodes) {
                child.setExpandedCascading(false)
            }
        }
    }

    val isRoot: Boolean
        get() = parentNode == null
}
