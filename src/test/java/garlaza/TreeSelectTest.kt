/*
 * Robolectric test of the tree-select field. TreeNodeHelper.convertOptions flattens nested options
 * into one list in which each node carries an optionId and its parent's id. TreeViewAdapter shows
 * that list as an expandable tree and reports the path to the leaf that is picked. relayout must
 * run after each click so the adapter's changes are in the rows before they are read.
 */
package garlaza

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.zoom.contactscenter.protos.CCIProtos

@RunWith(RobolectricTestRunner::class)
class TreeSelectTest {

    /**
     * Each option's value is its name in lower case, which is why the picked values read fruit and
     * pear.
     */
    private fun option(name: String, vararg children: CCIProtos.IMFormFieldOption) =
        CCIProtos.IMFormFieldOption.newBuilder().setName(name).setValue(name.lowercase())
            .addAllChildOptions(children.toList()).build()

    /**
     * Idles the main looper first so posted adapter updates land, then measures and lays out at
     * 400 by 800 because the list has no window to do it.
     */
    private fun relayout(list: RecyclerView) {
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 800)
    }

    @Test
    fun treeOptionsGetParentIdsAndTheTreeReportsThePickedLeafPath() {
        // As form parsing turns a tree-select field's options into a flat list.
        val flat = TreeNodeHelper.convertOptions(listOf(option("Fruit", option("Apple"), option("Pear")), option("Other")))
        // Ids follow depth-first order from 1: Fruit 1, Apple 2, Pear 3, Other 4. Top-level nodes
        // have parent 0, and Apple and Pear have parent 1.
        assertEquals(listOf(1 to 0, 2 to 1, 3 to 1, 4 to 0), flat.map { it.optionId to it.mParentId })

        var picked: Pair<String?, String?>? = null
        // The callback keeps only the value and the name; its first argument is ignored.
        val adapter = TreeViewAdapter({ _, value, name -> picked = value to name }, flat, 1)
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        relayout(list)
        // Only the two top-level nodes show at first, since the children stay hidden until their
        // parent opens.
        assertEquals(2, adapter.itemCount)

        list.getChildAt(0).performClick()
        relayout(list)
        // Clicking Fruit opened it, putting Apple and Pear beneath it, for four rows.
        assertEquals(4, adapter.itemCount)
        list.getChildAt(2).performClick()
        // Row 2 is Pear, a leaf: its click reports the values from root to leaf as a JSON array
        // and the names joined by " / ".
        assertEquals("[\"fruit\",\"pear\"]" to "Fruit / Pear", picked)
    }
}
