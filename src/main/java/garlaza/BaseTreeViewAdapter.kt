/*
 * Shows a tree of form field options as an indented, expandable RecyclerView list. init flattens
 * the options depth-first into rootNodes and derives visibleNodes from it. Clicking a parent row
 * flips its expanded state, recomputes visibleNodes and redraws everything. Clicking a leaf
 * reports it to the OnTreeNodeClickListener with its value path as JSON and its name path, then to
 * the optional OnNodeSelectedListener. Subclasses only create and bind the row views.
 */
package garlaza

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import us.zoom.contactscenter.IMFormFieldOption
import java.util.Stack

abstract class BaseTreeViewAdapter(
    private val listener: OnTreeNodeClickListener,
    options: List<IMFormFieldOption>?,
    defaultNodeLevel: Int)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Holds every node in depth-first order, not only the roots.
     */
    private var rootNodes: List<TreeNode>

    /**
     * Nodes of rootNodes, kept in order, that are roots or have an expanded parent; adapter
     * positions index this list.
     */
    private var visibleNodes: List<TreeNode>

    init {
        this.rootNodes = TreeNodeHelper.flattenNodes(options, defaultNodeLevel)
        this.visibleNodes = TreeNodeHelper.getVisibleNodes(this.rootNodes)
    }

    private fun toggleNode(position: Int) {
        val node = visibleNodes[position]
        if (node.isLeaf) {
            return
        }
        // Collapsing cascades, so deeper expanded rows hide as well; the row count can change by
        // any amount, hence the full refresh.
        node.setExpandedCascading(!node.expanded)
        visibleNodes = TreeNodeHelper.getVisibleNodes(rootNodes)
        notifyDataSetChanged()
    }

    abstract fun createNodeViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun bindNodeViewHolder(node: TreeNode, position: Int, holder: RecyclerView.ViewHolder)

    override fun getItemCount(): Int {
        return visibleNodes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return this.createNodeViewHolder(parent, viewType)
    }





    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, itemPosition: Int) {
        val node = visibleNodes[itemPosition]
        this.bindNodeViewHolder(node, itemPosition, holder)
        // Indent is 40 pixels per level, e.g. depth 2 gives 80.
        val paddingLeft = node.depth * 40
        holder.itemView.setPadding(paddingLeft, 3, 3, 3)

        holder.itemView.setOnClickListener {
            toggleNode(itemPosition)
            // Only leaves count as a selection; toggleNode has already returned early for them.
            if (node.isLeaf) {
                listener.onTreeNodeClick(node, this.getNodeJsonPath(node), this.getNodePath(node))
                nodeSelectedListener?.onNodeSelected(itemPosition)
            }
        }
    }


    private var nodeSelectedListener: OnNodeSelectedListener? = null

    fun setOnFieldNodeRecyclerViewListener(listener: OnNodeSelectedListener) {
        this.nodeSelectedListener = listener
    }


    // Names from the root down to the node, joined with " / ".
    private fun getNodePath(node: TreeNode?): String? {
        val names: Stack<String?> = Stack()
        var currentNode = node
        while (currentNode != null) {
            names.push(currentNode.name)
            currentNode = currentNode.parentNode
        }
        val sb = StringBuilder()
        // Popping yields the root first and no separator follows the last name, so root A with
        // child B gives "A / B".
        while (!names.isEmpty()) {
            val name = names.pop()
            if (names.isEmpty()) {
                sb.append(name)
                continue
            }
            sb.append(name).append(" / ")
        }
        return sb.ifEmpty { null }?.toString()
    }

    // Values from the root down to the node, as a JSON array.
    private fun getNodeJsonPath(node: TreeNode?): String? {
        val names: Stack<String?> = Stack()
        var currentNode = node
        while (currentNode != null) {
            names.push(currentNode.value)
            currentNode = currentNode.parentNode
        }
        val paths = mutableListOf<String>()
        while (names.isNotEmpty()) {
            paths.add(names.pop() as String)
        }
        // A null node leaves the list empty and gives null; otherwise the result is e.g.
        // ["a","b"], root first.
        return paths.ifEmpty { null }?.let {
            Gson().toJson(paths)
        }
    }

    fun interface OnTreeNodeClickListener {
        fun onTreeNodeClick(node: TreeNode?, value: String?, name: String?)
    }
}
