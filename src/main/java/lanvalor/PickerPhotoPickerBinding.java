/*
 * Binds a photo picker layout: a LinearLayout root holding a RelativeLayout bottom bar, an
 * AppCompatButton, three TextViews, a LinearLayoutCompat, a CheckBox and a RecyclerView. inflate
 * creates the view tree, and bind collects the eight children by ID. The first child that is
 * absent produces a NullPointerException carrying its resource name, so a partly filled binding is
 * never returned.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class PickerPhotoPickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final AppCompatButton btnAuthManage;

  @NonNull
  public final TextView btnDirectory;

  @NonNull
  public final TextView btnPreview;

  @NonNull
  public final TextView button;

  @NonNull
  public final LinearLayoutCompat llAuthManage;

  @NonNull
  public final CheckBox rbSource;

  @NonNull
  public final RecyclerView rvPhotos;

  public PickerPhotoPickerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomBar, @NonNull AppCompatButton btnAuthManage,
      @NonNull TextView btnDirectory, @NonNull TextView btnPreview, @NonNull TextView button,
      @NonNull LinearLayoutCompat llAuthManage, @NonNull CheckBox rbSource,
      @NonNull RecyclerView rvPhotos) {
    this.root = rootView;
    this.bottomBar = bottomBar;
    this.btnAuthManage = btnAuthManage;
    this.btnDirectory = btnDirectory;
    this.btnPreview = btnPreview;
    this.button = button;
    this.llAuthManage = llAuthManage;
    this.rbSource = rbSource;
    this.rvPhotos = rvPhotos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PickerPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent. The
    // separate addView then attaches it, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_picker_fragment_photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerPhotoPickerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first. After a break, id holds the first of these eight IDs that was not
    // found.
    int id;
    missingId: {
      id = R.id.bottomBar;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so the root's own ID never satisfies this lookup.
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_auth_manage;
      AppCompatButton btnAuthManage = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthManage == null) {
        break missingId;
      }

      id = R.id.btnDirectory;
      TextView btnDirectory = ViewBindings.findChildViewById(rootView, id);
      if (btnDirectory == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      TextView btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.button;
      // button is declared as TextView, so the layout may use any TextView subclass for it,
      // including Button.
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.ll_auth_manage;
      LinearLayoutCompat llAuthManage = ViewBindings.findChildViewById(rootView, id);
      if (llAuthManage == null) {
        break missingId;
      }

      id = R.id.rbSource;
      CheckBox rbSource = ViewBindings.findChildViewById(rootView, id);
      if (rbSource == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, so a missing child is reported before a wrong root
      // type would throw ClassCastException.
      return new PickerPhotoPickerBinding((LinearLayout) rootView, bottomBar, btnAuthManage,
          btnDirectory, btnPreview, button, llAuthManage, rbSource, rvPhotos);
    }
    // The resulting message is "Missing required view with ID: " followed by the package-qualified
    // resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
