/*
 * Binds an image pager layout: a RelativeLayout root holding a bottom-bar RelativeLayout, two
 * CheckBoxes, a plain View, a RecyclerView and a ViewPager. inflate passes the inflated root to
 * bind, which resolves the six children in a fixed order. It fails with a NullPointerException
 * naming the first child that is missing. All fields are final and set once by the constructor, so
 * the binding reflects the views found at bind time.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import us.zoom.contactscenter.R;

public final class PickerImagePagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final CheckBox chkSelect;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView photoHorizentalRecycler;

  @NonNull
  public final CheckBox rbSource;

  @NonNull
  public final ViewPager vpPhotos;

  public PickerImagePagerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomBar, @NonNull CheckBox chkSelect, @NonNull View line,
      @NonNull RecyclerView photoHorizentalRecycler, @NonNull CheckBox rbSource,
      @NonNull ViewPager vpPhotos) {
    this.root = rootView;
    this.bottomBar = bottomBar;
    this.chkSelect = chkSelect;
    this.line = line;
    this.photoHorizentalRecycler = photoHorizentalRecycler;
    this.rbSource = rbSource;
    this.vpPhotos = vpPhotos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PickerImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind expects. With
    // attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.zm_picker_fragment_image_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerImagePagerBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor, and id then holds the ID of the lookup that
    // failed. For example, with bottomBar present and chkSelect absent, the message names
    // chkSelect.
    missingId: {
      id = R.id.bottomBar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.chkSelect;
      CheckBox chkSelect = ViewBindings.findChildViewById(rootView, id);
      if (chkSelect == null) {
        break missingId;
      }

      id = R.id.line;
      // line is typed only as View, so any view class with this ID is accepted.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.photoHorizentalRecycler;
      RecyclerView photoHorizentalRecycler = ViewBindings.findChildViewById(rootView, id);
      if (photoHorizentalRecycler == null) {
        break missingId;
      }

      id = R.id.rbSource;
      CheckBox rbSource = ViewBindings.findChildViewById(rootView, id);
      if (rbSource == null) {
        break missingId;
      }

      id = R.id.vp_photos;
      ViewPager vpPhotos = ViewBindings.findChildViewById(rootView, id);
      if (vpPhotos == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after every child was found.
      return new PickerImagePagerBinding((RelativeLayout) rootView, bottomBar, chkSelect, line,
          photoHorizentalRecycler, rbSource, vpPhotos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
