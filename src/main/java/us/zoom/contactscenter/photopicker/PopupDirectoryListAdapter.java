/*
 * Turns a list of media groups into rows for a directory list, each showing a cover image, the
 * group name and its item count. getView reuses recycled rows through a ViewHolder kept in the
 * view's tag. bind fills a row from one group, loading the cover through the Glide RequestManager
 * given to the constructor.
 */
package us.zoom.contactscenter.photopicker;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import lanmenex.MediaGroup;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.util.FeatureFlags;

public class PopupDirectoryListAdapter extends BaseAdapter {
    private List<MediaGroup> directories;
    private RequestManager glide;

    /**
     * Caches the three child views of a row so findViewById runs only when the row is first
     * inflated.
     */
    public class ViewHolder {
        public ImageView cover;
        public TextView name;
        public TextView count;

        public ViewHolder(View rootView) {
            this.cover = (ImageView) rootView.findViewById(R.id.iv_dir_cover);
            this.name = (TextView) rootView.findViewById(R.id.tv_dir_name);
            this.count = (TextView) rootView.findViewById(R.id.tv_dir_count);
        }

        public void bind(@NonNull MediaGroup photoGroup) {
            RequestOptions requestOptions = new RequestOptions();
            DisplayMetrics dm = cover.getResources().getDisplayMetrics();
            // limit image size to 250dp
            int size = (int) (250 * dm.density);
            requestOptions.dontAnimate().dontTransform().override(size, size).placeholder(R.drawable.zm_image_placeholder)
                    .error(R.drawable.zm_image_download_error);
            // For groups whose first item has media type 5, Glide is asked for the frame at time 0
            // of that item.
            if (photoGroup.getFirstMediaType() == 5) {
                requestOptions.frame(0);
            }
            // Loads the cover by content Uri or by file path, as the photo grid does.
            if (FeatureFlags.Companion.isUriEnabled()) {
                // setDefaultRequestOptions replaces the RequestManager's defaults, so these
                // options also apply to later loads through the same manager. thumbnail(0.1f)
                // shows a tenth-size copy first.
                glide.setDefaultRequestOptions(requestOptions).load(photoGroup.getFirstUri()).thumbnail(0.1f).into(cover);
            } else {
                glide.setDefaultRequestOptions(requestOptions).load(photoGroup.getFirstFullPath()).thumbnail(0.1f).into(cover);
            }
            name.setText(photoGroup.getName());
            count.setText(count.getContext().getString(R.string.zm_picker_image_count, photoGroup.getItems().size()));
        }
    }

    public PopupDirectoryListAdapter(RequestManager glide, List<MediaGroup> directories) {
        this.directories = directories;
        this.glide = glide;
    }

    @Override
    public int getCount() {
        return directories.size();
    }

    @NonNull
    @Override
    public MediaGroup getItem(int position) {
        return directories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the group's hashCode, so they follow however MediaGroup defines it.
        return directories.get(position).hashCode();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when the list has none to recycle; a recycled row already carries
        // its holder as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_picker_item_directory, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bind(getItem(position));
        return convertView;
    }
}
