/*
 * Binds the zm_toolbar_button layout, a RelativeLayout root with an icon, a title, and three
 * indicators: a note text, a number text and an unread image. Both inflate overloads end in bind,
 * which finds each child in field order and builds the binding only when all five are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.app.widget.ZMCommonTextView;

public final class ToolbarButtonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ZMCommonTextView title;

  @NonNull
  public final ZMCommonTextView noteBubble;

  @NonNull
  public final AppCompatTextView numberBubble;

  @NonNull
  public final ImageView unreadBubble;

  public ToolbarButtonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull ZMCommonTextView title, @NonNull ZMCommonTextView noteBubble,
      @NonNull AppCompatTextView numberBubble, @NonNull ImageView unreadBubble) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.noteBubble = noteBubble;
    this.numberBubble = numberBubble;
    this.unreadBubble = unreadBubble;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching gives the root the parent's layout parameters;
    // addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.zm_toolbar_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this block with id still set to the view just searched, which
    // the code after the block turns into the error message.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      ZMCommonTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The field names drop the txt prefix of the resource ids txtNoteBubble and txtNumberBubble,
      // so searching the layout by field name will not find them.
      id = R.id.txtNoteBubble;
      ZMCommonTextView noteBubble = ViewBindings.findChildViewById(rootView, id);
      if (noteBubble == null) {
        break missingId;
      }

      id = R.id.txtNumberBubble;
      // This indicator is typed AppCompatTextView, unlike the ZMCommonTextView used for the note
      // text, so the two bubbles must keep these classes in the layout.
      AppCompatTextView numberBubble = ViewBindings.findChildViewById(rootView, id);
      if (numberBubble == null) {
        break missingId;
      }

      id = R.id.unreadBubble;
      ImageView unreadBubble = ViewBindings.findChildViewById(rootView, id);
      if (unreadBubble == null) {
        break missingId;
      }

      return new ToolbarButtonBinding((RelativeLayout) rootView, icon, title, noteBubble,
          numberBubble, unreadBubble);
    }
    // Reached only after a break; for example, if just unreadBubble is absent, all earlier lookups
    // pass and the message names the unreadBubble id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
