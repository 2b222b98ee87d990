/*
 * Robolectric test of ContextMenuAdapter as the message long-press menu uses it. setData fills the
 * adapter, and a RecyclerView with a linear layout manager is measured and laid out at 400 by 800
 * so that rows are created and bound. A tap on a bound row must reach the OnRecyclerViewListener
 * with its position, which the listener maps back through getItem to the item's id.
 */
package galrelia;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.emoji.BaseRecyclerViewAdapter;

@RunWith(RobolectricTestRunner.class)
public class ContextMenuAdapterTest {

    @Test
    public void messageMenuRowsShowTheirItemsAndReportTaps() {
        List<Integer> tapped = new ArrayList<>();
        // As the message long-press menu fills its list.
        ContextMenuAdapter<ContextMenuItem> adapter = new ContextMenuAdapter<>(RuntimeEnvironment.getApplication());
        // Ids 2 and 1 are stored in that order, so position 0 maps to id 2 and position 1 to id 1;
        // the second item also takes a colour resource and a flag.
        adapter.setData(List.of(new ContextMenuItem(2, "Copy"), new ContextMenuItem(1, "Delete", R.color.zm_v2_txt_desctructive, true)));
        adapter.setOnRecyclerViewListener(new BaseRecyclerViewAdapter.OnRecyclerViewListener() {
            @Override public void onItemClick(View view, int position) { tapped.add(adapter.getItem(position).getId()); }
            @Override public boolean onItemLongClick(View view, int position) { return false; }
        });
        assertEquals(2, adapter.getItemCount());

        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        // The list is in no window, so it is measured and laid out by hand; until a layout runs a
        // RecyclerView has no child rows and getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
        // Child 1 is the second item's row, Delete.
        View row = list.getChildAt(1);
        assertEquals("Delete", ((TextView) row.findViewById(R.id.menu_text)).getText().toString());
        // The click on the row view must reach onItemClick with position 1, which getItem maps to
        // id 1.
        row.performClick();
        assertEquals(List.of(1), tapped);
    }
}
