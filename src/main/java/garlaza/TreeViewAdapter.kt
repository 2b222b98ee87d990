/*
 * Concrete adapter that inflates item_tree_view rows and fills them from a TreeNode. The text
 * shows the node name, the image shows the icon chosen by TreeNodeHelper, and the panel background
 * marks expanded parents. Indentation and click handling come from BaseTreeViewAdapter.
 */
package garlaza

import talrarix.setGone
import talrarix.setVisible
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import us.zoom.contactscenter.IMFormFieldOption
import us.zoom.contactscenter.R

class TreeViewAdapter(onTreeNodeClickListener: BaseTreeViewAdapter.OnTreeNodeClickListener, list: List<IMFormFieldOption>?, defaultNodeLevel: Int): BaseTreeViewAdapter(onTreeNodeClickListener, list, defaultNodeLevel) {
    class TreeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var nodePanel: LinearLayoutCompat
        var textView: AppCompatTextView
        var icon: AppCompatImageView

        init {
            // Views are looked up once per holder, not on each bind.
            nodePanel = itemView.findViewById(R.id.node_panel)
            textView = itemView.findViewById(R.id.node_text)
            icon = itemView.findViewById(R.id.node_icon)
        }
    }

   override fun createNodeViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TreeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_tree_view, parent, false)
        )
    }

    override fun bindNodeViewHolder(node: TreeNode, position: Int, viewHolder: RecyclerView.ViewHolder) {
        val holder = viewHolder as TreeViewHolder
        // TreeNodeHelper.updateIcon sets -1 for leaves, so leaf rows show no arrow icon.
        if (node.icon == -1) {
            holder.icon.setGone()
        } else {
            holder.icon.setVisible()
            holder.icon.setImageResource(node?.icon ?: -1)
        }

        // Expanded parents get a tinted background; every other row gets the menu background,
        // which also resets rows recycled from an expanded node.
        if (node.expanded) {
            holder.nodePanel.setBackgroundColor(
                holder.nodePanel.resources.getColor(R.color.zm_v1_blue_B400_alpha18)
            )
        } else {
            holder.nodePanel.setBackgroundResource(R.drawable.zm_v2_bg_menu)
        }
        holder.textView.text = node?.name
    }
}
