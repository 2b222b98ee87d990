/*
 * Sets gaps around items of a RecyclerView that uses a GridLayoutManager. Items that fill a whole
 * row get no offsets here; single-span items get the edge width on the outer side of the first and
 * last columns, half the spacing on inner sides, and the edge width below.
 */
package ellatix;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int edge;
    public int spacing;

    /**
     * One value serves as both outer edge width and inner spacing.
     */
    public GridSpacingDecoration(int edge) {
        this.edge = edge;
        this.spacing = edge;
    }

    public GridSpacingDecoration(int start, int end) {
        this.edge = start;
        this.spacing = end;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (parent.getLayoutManager() instanceof GridLayoutManager && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();

            int spanIndex = lp.getSpanIndex();
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();

            if (lp.getSpanSize() == spanCount)
                return;

            else if ((lp.getSpanSize() == 1)) {
                // With edge 24, spacing 16 and three spans, columns get left/right 24/8, 8/8 and
                // 8/24, so neighbours sit 16 apart.
                if (spanIndex == 0) {
                    outRect.left = edge;
                    outRect.right = spacing / 2;
                } else if (spanIndex == spanCount - 1) {
                    outRect.left = spacing / 2;
                    outRect.right = edge;
                } else
                    outRect.right = outRect.left = spacing / 2;

                lp.getViewLayoutPosition();
                outRect.bottom = edge;
            }
        }
    }
}
