/*
 * Binds a layout whose only required child is a ViewPager for a file list, inside a LinearLayout
 * root. inflate builds the views from the layout resource and calls bind. bind finds the pager by
 * id beneath the root and hands both to the constructor, or throws with the id's name if the pager
 * is absent.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import us.zoom.contactscenter.R;

public final class SendMediaMultiFileLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ViewPager multiFileListViewPager;

  public SendMediaMultiFileLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager multiFileListViewPager) {
    this.rootView = rootView;
    this.multiFileListViewPager = multiFileListViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendMediaMultiFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendMediaMultiFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here; the view is added afterwards, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.send_media_multi_file_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendMediaMultiFileLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.multi_file_list_viewPager;
      ViewPager multiFileListViewPager = ViewBindings.findChildViewById(rootView, id);
      if (multiFileListViewPager == null) {
        break missingId;
      }

      // The root is cast only after the pager is found, so a missing pager is reported before a
      // wrong root type.
      return new SendMediaMultiFileLayoutBinding((LinearLayout) rootView,
          multiFileListViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
