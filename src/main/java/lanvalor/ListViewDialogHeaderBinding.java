/*
 * Inflates and binds the layout zm_listview_dialog_header, a LinearLayout with a ListView,
 * headSmallTitles, and a text view, txtName. inflate produces the tree and passes its root to
 * bind, which must find both children by id before it builds the holder with its public final
 * fields.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class ListViewDialogHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView headSmallTitles;

  @NonNull
  public final AppCompatTextView txtName;

  public ListViewDialogHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ListView headSmallTitles, @NonNull AppCompatTextView txtName) {
    this.rootView = rootView;
    this.headSmallTitles = headSmallTitles;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewDialogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewDialogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is done separately so that
    // bind receives the LinearLayout root and not the parent.
    View root = inflater.inflate(R.layout.zm_listview_dialog_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewDialogHeaderBinding bind(@NonNull View rootView) {
    // headSmallTitles is searched first and txtName second. After a failed lookup the break leaves
    // id on that view, so if only txtName is missing, the message gives txtName's full resource
    // name.
    int id;
    missingId: {
      id = R.id.headSmallTitles;
      ListView headSmallTitles = ViewBindings.findChildViewById(rootView, id);
      if (headSmallTitles == null) {
        break missingId;
      }

      id = R.id.txtName;
      AppCompatTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new ListViewDialogHeaderBinding((LinearLayout) rootView, headSmallTitles, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
