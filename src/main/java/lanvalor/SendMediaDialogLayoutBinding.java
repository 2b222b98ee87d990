/*
 * Binds the media-sending dialog layout: a BannerViewPage and a CoordinatorLayout panel, both
 * found by id under a ConstraintLayout root. inflate creates the views from the layout resource
 * and defers to bind. contentLayout is not looked up but reuses the root, so it and rootView refer
 * to one object. Binding either yields a holder with every field non-null or throws, naming the
 * first missing id.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.im.banner.BannerViewPage;

public final class SendMediaDialogLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final BannerViewPage bannerView;

  /**
   * Alias of rootView; bind fills it from the root rather than by an id lookup.
   */
  public final ConstraintLayout contentLayout;

  public final CoordinatorLayout panelView;

  public SendMediaDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPage bannerView, @NonNull ConstraintLayout contentLayout,
      @NonNull CoordinatorLayout panelView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.contentLayout = contentLayout;
    this.panelView = panelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendMediaDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendMediaDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off, so parent only shapes layout params; attachToParent true then adds the
    // view below and needs a non-null parent.
    View root = inflater.inflate(R.layout.send_media_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendMediaDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.banner_view;
      BannerViewPage bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // The cast runs after banner_view is found but before panelView is checked, so a wrongly
      // typed root fails with ClassCastException ahead of a missing panel.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.panelView;
      CoordinatorLayout panelView = ViewBindings.findChildViewById(rootView, id);
      if (panelView == null) {
        break missingId;
      }

      return new SendMediaDialogLayoutBinding((ConstraintLayout) rootView, bannerView, contentLayout,
          panelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
