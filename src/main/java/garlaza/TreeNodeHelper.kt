/*
 * Turns flat option lists into linked TreeNode trees for the adapter. convertOptions flattens
 * nested proto options in preorder, giving each option a fresh id and its parent's id. buildNodes
 * then links the options by those ids, flattenNodes orders them depth-first from the roots, and
 * getVisibleNodes filters that order by expansion state. Icons are refreshed whenever nodes are
 * built or filtered, so they follow the current expanded state.
 */
package garlaza

import us.zoom.contactscenter.IMFormFieldOption
import us.zoom.contactscenter.R
import us.zoom.contactscenter.protos.CCIProtos

internal object TreeNodeHelper {

    @JvmStatic
    fun flattenNodes(listNodes: List<IMFormFieldOption>?, defaultNodeLevel: Int): List<TreeNode> {
        val output: MutableList<TreeNode> = ArrayList()
        val nodes: MutableList<TreeNode> = buildNodes(listNodes)
        for (node in getRootNodes(nodes)) {
            doCollectNodes(output, node, defaultNodeLevel, 1)
        }
        return output
    }

    @JvmStatic
    fun getVisibleNodes(nodes: List<TreeNode>): MutableList<TreeNode> {
        val visibleNodes: MutableList<TreeNode> = ArrayList()
        for (node in nodes) {
            // A node is shown when it is a root or its parent is expanded; since collapse
            // cascades, every descendant of a collapsed node fails this test.
            if (node.isRoot || node.isParentExpanded) {
                updateIcon(node)
                visibleNodes.add(node)
            }
        }
        return visibleNodes
    }

    private fun getRootNodes(nodes: MutableList<TreeNode>): MutableList<TreeNode> {
        val rootNodes: MutableList<TreeNode> = ArrayList()
        for (node in nodes) {
            if (node.isRoot) {
                rootNodes.add(node)
            }
        }
        return rootNodes
    }

    private fun buildNodes(list: List<IMFormFieldOption>?): MutableList<TreeNode> {
        if (list == null || list.isEmpty()) {
            return ArrayList()
        }
        val nodes: MutableList<TreeNode> = ArrayList()
        // A later option with a duplicate id replaces the earlier one here, so children attach to
        // the later node.
        val idToTreeNodes: MutableMap<Int, TreeNode> = HashMap()
        for (fieldOption in list) {
            val node = TreeNode(
                id = fieldOption.optionId,
                parentId = fieldOption.mParentId,
                name = fieldOption.name,
                value = fieldOption.value,
                content = fieldOption,
            )
            nodes.add(node)
            idToTreeNodes[node.id] = node
        }
        for (node in nodes) {
            val pid = node.parentId
            val nd = idToTreeNodes[pid]
            // A parentId that matches no option leaves the node a root, e.g. parentId 0 from
            // convertOptions, whose ids start at 1.
            if (nd != null) {
                nd.childrenNodes.add(node)
                node.parentNode = nd
            }
        }
        for (node in nodes) {
            updateIcon(node)
        }
        return nodes
    }

    // Adds the node and all of its descendants in depth-first order.
    private fun doCollectNodes(nodes: MutableList<TreeNode>, rootNode: TreeNode, defaultNodeLevel: Int, depth: Int) {
        nodes.add(rootNode)
        if (rootNode.isLeaf) {
            return
        }
        val childrenNodes: MutableList<TreeNode> = rootNode.childrenNodes
        var i = 0
        val len = childrenNodes.size
        while (i < len) {
            doCollectNodes(nodes, childrenNodes[i], defaultNodeLevel, depth + 1)
            i++
        }
    }

    private fun updateIcon(node: TreeNode) {
        // Expanded parents get the up arrow and collapsed parents the down arrow; leaves get -1,
        // which TreeViewAdapter treats as no icon.
        node.icon = if (node.childrenNodes.size > 0 && node.expanded)
            R.drawable.ic_drop_up_thin
        else if (node.childrenNodes.size > 0 && !node.expanded)
            R.drawable.ic_drop_down_small
        else
            -1
    }

    fun convertOptions(
        options: List<CCIProtos.IMFormFieldOption>,
        parentId: Int? = null,
        idGenerator: IdGenerator = IdGenerator()
    ): List<IMFormFieldOption> {
        val result = mutableListOf<IMFormFieldOption>()
        for (opt in options) {
            // One generator is shared through the recursion so ids stay unique; e.g. [A[B], C]
            // gives A 1/0, B 2/1 and C 3/0 as id/parent.
            val id = idGenerator.nextId()
            result.add(
                IMFormFieldOption(
                    name = opt.name,
                    value = opt.value,
                    optionId = id,
                    mParentId = parentId ?: 0,
                )
            )
            if (opt.childOptionsList.isNotEmpty()) {
                val childResult = convertOptions(opt.childOptionsList, id, idGenerator)
                result.addAll(childResult)
            }
        }
        return result
    }


}
