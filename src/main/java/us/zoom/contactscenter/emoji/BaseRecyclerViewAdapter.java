/*
 * Keeps the context, the item list and one listener for subclasses, which create and bind the
 * rows; this base only stores the listener and never calls it.
 */
package us.zoom.contactscenter.emoji;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items, with one listener for row taps.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.ItemViewHolder> {
    public Context context;
    public List<T> data = new ArrayList<>();
    public OnRecyclerViewListener onItemClickListener;

    public interface OnRecyclerViewListener {
        void onItemClick(View view, int position);

        boolean onItemLongClick(View view, int position);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null for a position outside the list, such as RecyclerView.NO_POSITION.
     */
    public T getItem(int position) {
        // Example: with three items, positions 0 to 2 return items, while 3 or -1 return null.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /**
     * Replaces the items; null clears them.
     */
    public void setData(List<T> list) {
        // The items are copied, so later changes to the caller's list are not seen; passing data
        // itself leaves it empty, because it is cleared first. Every call redraws all rows.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener listener) {
        this.onItemClickListener = listener;
    }
}
