/*
 * Renders a list of context menu items in a RecyclerView, choosing one of four row layouts per
 * item and filling the row's title, icon, description and divider views from the item.
 * getItemViewType picks the layout from the item's flags and onCreateViewHolder inflates it.
 * onBindViewHolder then sends new-style rows to the three-argument bindItem and all other rows to
 * the two-argument one. setData sets selectedIndex to the first new-style item, which decides
 * where the divider appears. Clicks go to the inherited onItemClickListener with the row's current
 * adapter position.
 */
package galrelia;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.emoji.BaseRecyclerViewAdapter;

public class ContextMenuAdapter<T extends ContextMenuItem> extends BaseRecyclerViewAdapter<T> {
    public static final int VIEW_TYPE_DEFAULT = 1;
    public static final int VIEW_TYPE_NEW_STYLE = 2;
    public static final int VIEW_TYPE_QUICK_REPLY = 3;
    public static final int VIEW_TYPE_VIDEO_MORE = 4;
    /**
     * Index of the first new-style item found by setData; it is 0 until then, and a value of 0
     * means no row gets a divider.
     */
    public int selectedIndex = 0;


    public ContextMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType( int position) {
        // The checks run in order, so an item flagged new-style gets the new-style layout even if
        // its type is quick reply or video more; a null item falls back to the default layout.
        T info = getItem(position);
        if (info != null && info.isNewStyle()) {
            return VIEW_TYPE_NEW_STYLE;
        }
        if (info != null && info.isQuickReply()) {
            return VIEW_TYPE_QUICK_REPLY;
        }
        if (info != null && info.isVideoMore()) {
            return VIEW_TYPE_VIDEO_MORE;
        }
        return VIEW_TYPE_DEFAULT;
    }

    @Override
    public ItemViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // Each view type maps to one layout, inflated with attachToRoot false so the RecyclerView
        // itself adds the row; any unrecognised type gets the default layout.
        View view = null;
        if (viewType == VIEW_TYPE_NEW_STYLE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_context_menu_item_new_style, parent, false);
        } else if (viewType == VIEW_TYPE_QUICK_REPLY) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quick_reply_dialog_menu_item, parent, false);
        }else if (viewType == VIEW_TYPE_VIDEO_MORE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_more_option_menu_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_context_menu_item, parent, false);
        }
        return new ItemViewHolder(view);
    }

    @Override
    public void setData(List<T> list) {
        // The scan stops at the first new-style item, so for [plain, plain, new, new]
        // selectedIndex becomes 2; a null list skips the scan and is passed on as is.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isNewStyle()) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        // The index is set before the base class takes the list, so rows bound after this call
        // already see the new value.
        super.setData(list);
    }

    @Override
    public void onBindViewHolder( ItemViewHolder viewHolder, int position) {
        // The branch uses the holder's view type, which came from getItemViewType, so the layout
        // and the bind routine match.
        if (viewHolder.getItemViewType() == VIEW_TYPE_NEW_STYLE) {
            T item = getItem(position);
            // The divider shows only on the first new-style row, and only when that row is not at
            // index 0; with selectedIndex 2, position 2 gets it and position 3 does not.
            bindItem(viewHolder, item, position == selectedIndex && selectedIndex != 0);
        }  else {
            bindItem(viewHolder, getItem(position));
        }
    }

    public final void bindItem(final ItemViewHolder holder, T item) {
        // Each view is looked up by id and treated as optional, since the layouts need not all
        // contain it; a missing view is skipped.
        TextView txtMenuText = (TextView) holder.itemView.findViewById(R.id.menu_text);
        ImageView imgMenuIcon = (ImageView) holder.itemView.findViewById(R.id.menu_icon);
        TextView txtMenuDesc = (TextView) holder.itemView.findViewById(R.id.menu_desc);

        if (txtMenuText != null) {
            txtMenuText.setText(item.getTitle());
            // colorRes is applied first and textColor after it, so a non-null textColor wins when
            // both are set; a colorRes of 0 leaves the layout's color.
            if (item.getColorRes() != 0) {
                txtMenuText.setTextColor(item.getColorRes());
            }
            if(item.getTextColor() != null){
                txtMenuText.setTextColor(item.getTextColor());
            }
            txtMenuText.setEnabled(!item.isDisabled());
        }

        if(imgMenuIcon != null){
            // The icon view is shown only when the item's visible flag is true; NO_ICON keeps the
            // view shown without setting a new image.
            if(item.isVisible()){
                if(item.getIconRes() != ContextMenuItem.NO_ICON){
                    imgMenuIcon.setImageResource(item.getIconRes());
                }
                imgMenuIcon.setEnabled(!item.isDisabled());
                imgMenuIcon.setVisibility(View.VISIBLE);
                if(!(item.getContentDescription() == null)){
                    imgMenuIcon.setContentDescription(item.getContentDescription());
                }
            }else{
                imgMenuIcon.setVisibility(View.GONE);
            }
        }

        if (txtMenuDesc != null) {
            // A null or empty description hides the description view so the row keeps no blank
            // space for it.
            if (!TextUtils.isEmpty(item.getDescription())) {
                txtMenuDesc.setText(item.getDescription());
                txtMenuDesc.setEnabled(!item.isDisabled());
                txtMenuDesc.setVisibility(View.VISIBLE);
            } else {
                txtMenuDesc.setVisibility(View.GONE);
            }
        }
        // The listener reads getAdapterPosition at click time rather than the bound position, so
        // it reports where the row is now; RecyclerView returns NO_POSITION while a row is being
        // removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener !=null) {
                    onItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
    }

    public final void bindItem( final ItemViewHolder holder, T item, boolean hasDivider) {
        // A null item leaves the row as inflated, and no click listener is set by this call.
        if (item == null) {
            return;
        }
        TextView title = (TextView) holder.itemView.findViewById(R.id.menu_text);
        if (title != null) {
            title.setText(item.getTitle());
        }
        TextView right_title = (TextView) holder.itemView.findViewById(R.id.menu_text_right);
        if (right_title != null) {
            // In new-style rows the description is shown as right-hand text; an empty one leaves
            // that text view unchanged.
            if (!TextUtils.isEmpty(item.getDescription())) {
                right_title.setText(item.getDescription());
            }
        }
        ImageView ima = (ImageView) holder.itemView.findViewById(R.id.menu_icon);
        if (ima != null) {
            // A non-empty imageUrl takes priority over the icon drawable; both load through Glide
            // with the inherited context, and with neither the image view is left as it was.
            if (!TextUtils.isEmpty(item.getImageUrl())) {
                Glide.with(context).load(item.getImageUrl()).into(ima);
            } else if (item.getIcon() != null) {
                Glide.with(context).load(item.getIcon()).into(ima);
            }
        }
        View divider = holder.itemView.findViewById(R.id.divider);
        if (divider != null) {
            divider.setVisibility(hasDivider ? View.VISIBLE : View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener !=null) {
                    onItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
    }
}
