/*
 * Gives typed access to the icon, progress bar and three text views of one feedback result row.
 * inflate loads the row from R.layout.layout_feedback_result_item and bind resolves its children.
 * bind checks iv_icon, progress_bar, tv_count, tv_percent and tv_title in that order, and throws
 * on the first one not found under the FrameLayout root.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class LayoutFeedbackResultItemBinding implements ViewBinding {
    public final ImageView icon;

    public final ProgressBar progressBar;

    public final TextView countText;

    public final TextView percentText;

    public final TextView titleText;

    public final FrameLayout rootView;

    /**
     * The three TextView arguments share a type, so they must be passed in count, percent, title
     * order. Swapping them still compiles but binds the wrong views.
     */
    public LayoutFeedbackResultItemBinding(FrameLayout rootView, ImageView icon, ProgressBar progressBar, TextView countText, TextView percentText, TextView titleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.progressBar = progressBar;
        this.countText = countText;
        this.percentText = percentText;
        this.titleText = titleText;
    }

    public static LayoutFeedbackResultItemBinding bind(View rootView) {
        int id = R.id.iv_icon;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = R.id.tv_count;
                TextView textView1 = ViewBindings.findChildViewById(rootView, id);
                if (textView1 != null) {
                    id = R.id.tv_percent;
                    TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                    if (textView2 != null) {
                        id = R.id.tv_title;
                        TextView textView3 = ViewBindings.findChildViewById(rootView, id);
                        if (textView3 != null)
                            return new LayoutFeedbackResultItemBinding((FrameLayout)rootView, imageView, progressBar, textView1, textView2, textView3);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id still holds that lookup's id, so the
        // message names the missing view, for example R.id.tv_percent when the first three were
        // found.
        String string = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    public static LayoutFeedbackResultItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done by addView rather than by the inflater. An attaching inflate returns the
     * parent, and bind would then look for children under the wrong root.
     */
    public static LayoutFeedbackResultItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_feedback_result_item, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
