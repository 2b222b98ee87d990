/*
 * Inflates and binds the layout zm_select_dialog, whose root is itself a ListView, so the holder
 * has no children to look up. bind casts that root and stores it as both rootView and rootAlias,
 * so after bind both point to the same ListView.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.contactscenter.R;

public final class SelectDialogBinding implements ViewBinding {
  @NonNull
  public final ListView rootView;

  @NonNull
  public final ListView rootAlias;

  public SelectDialogBinding(@NonNull ListView rootView, @NonNull ListView rootAlias) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the ListView rather than the parent, and the
    // casts in bind depend on that.
    View root = inflater.inflate(R.layout.zm_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Rejects a null argument with a NullPointerException whose message is rootView, and throws
   * ClassCastException for any root that is not a ListView.
   */
  @NonNull
  public static SelectDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ListView rootAlias = (ListView) rootView;

    return new SelectDialogBinding((ListView) rootView, rootAlias);
  }
}
