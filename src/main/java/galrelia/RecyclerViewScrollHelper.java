/*
 * Scrolls a RecyclerView by a requested offset and, when the list runs out of room, reports how
 * much space is still missing so a caller can add margin and scroll again. A scroll listener
 * records the latest scroll distance in margin. updateMargin resets it, scrolls, and after a 100
 * ms delay compares it with the offset to find the shortfall.
 */
package galrelia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewScrollHelper {
    public interface OnItemMarginChangeListener {
        void onMarginChanged(int extraMarginToContent );
    }

    public RecyclerView recyclerView;
    public OnItemMarginChangeListener marginChangeListener;
    public int margin;

    public RecyclerViewScrollHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Overwrites rather than adds, so margin holds only the distance of the latest
                // scroll event.
                margin = dy;
            }
        });
    }

    public void setOnItemMarginChangeListener(OnItemMarginChangeListener listener) {
        this.marginChangeListener = listener;
    }

    public void updateMargin(final int offset) {
        if (offset > 0) {
            margin = 0;
            if (!recyclerView.canScrollVertically(1)) {
                // Already at the bottom, so margin becomes the last child's bottom minus the
                // list's height instead of a scrolled distance.
                int index = recyclerView.getChildCount() - 1;
                View view = recyclerView.getChildAt(index);
                if (view != null) {
                    margin = view.getBottom() - recyclerView.getHeight();
                }
            } else {
                recyclerView.scrollBy(0, offset);
            }
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the list can still scroll down after the delay, nothing is reported.
                    if(recyclerView.canScrollVertically(1)) {
                        return;
                    }

                    // Example: an offset of 300 and a scroll that moved 120 before reaching the
                    // end leave margin 120, so the listener is told 180 and a posted runnable then
                    // scrolls the list 180 more.
                    final int delta = offset - margin;
                    if (delta > 0) {
                        if (marginChangeListener != null) {
                            marginChangeListener.onMarginChanged(delta);
                        }
                        //scroll again
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.scrollBy(0, delta);
                            }
                        });
                    }
                }
            }, 100);
        } else if (marginChangeListener != null) {
            // A zero or negative offset reports 0 to the listener without scrolling.
            marginChangeListener.onMarginChanged(0);
        }
    }
}
