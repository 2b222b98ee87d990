/*
 * Binds the participant video layout, whose root is a NestedScrollableHost, to typed fields for a
 * small video view and a user video list. The inflate overloads build the tree from
 * fragment_video_participants and pass it to bind. bind checks that both children exist before
 * casting the root and constructing the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.app.widget.NestedScrollableHost;
import us.zoom.contactscenter.other.ZMRecyclerView;
import us.zoom.contactscenter.video.view.CCSmallVideoView;

public final class FragmentVideoParticipantsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollableHost rootView;

  @NonNull
  public final CCSmallVideoView smallVideoView;

  @NonNull
  public final ZMRecyclerView userVideoList;

  public FragmentVideoParticipantsBinding(@NonNull NestedScrollableHost rootView,
      @NonNull CCSmallVideoView smallVideoView, @NonNull ZMRecyclerView userVideoList) {
    this.rootView = rootView;
    this.smallVideoView = smallVideoView;
    this.userVideoList = userVideoList;
  }

  @Override
  @NonNull
  public NestedScrollableHost getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-derived layout params;
    // attaching, if requested, happens in the next step and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_video_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoParticipantsBinding bind(@NonNull View rootView) {
    int id;
    // smallVideoView is looked up before userVideoList; if both are missing, the error names
    // smallVideoView because the block exits at the first null.
    missingId: {
      id = R.id.smallVideoView;
      CCSmallVideoView smallVideoView = ViewBindings.findChildViewById(rootView, id);
      if (smallVideoView == null) {
        break missingId;
      }

      id = R.id.userVideoList;
      ZMRecyclerView userVideoList = ViewBindings.findChildViewById(rootView, id);
      if (userVideoList == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollableHost; any other root type throws
      // ClassCastException here after both lookups pass.
      return new FragmentVideoParticipantsBinding((NestedScrollableHost) rootView, smallVideoView,
          userVideoList);
    }
    // id still holds the ID that failed to resolve, which getResourceName converts to a readable
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
