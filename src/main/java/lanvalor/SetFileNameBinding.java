/*
 * Binds the zm_content_set_file_name layout, a LinearLayout root that holds one EditText. inflate
 * creates the tree and hands it to bind, which finds the text field by id and wraps it together
 * with the root. If the field is missing, bind throws a NullPointerException that names its id.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class SetFileNameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Comes from the layout id edtFileName; the field name differs, so search the layout by that id.
   */
  @NonNull
  public final EditText fileNameInput;

  public SetFileNameBinding(@NonNull LinearLayout rootView, @NonNull EditText fileNameInput) {
    this.root = rootView;
    this.fileNameInput = fileNameInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SetFileNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetFileNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the LinearLayout root is returned; when attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.zm_content_set_file_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetFileNameBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.edtFileName;
      EditText fileNameInput = ViewBindings.findChildViewById(rootView, id);
      if (fileNameInput == null) {
        break missingId;
      }

      // The root is cast only after the EditText is found, so a missing field is reported before a
      // wrong root type.
      return new SetFileNameBinding((LinearLayout) rootView, fileNameInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
