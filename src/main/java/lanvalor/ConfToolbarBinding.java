/*
 * Inflates and binds the toolbar layout zm_conf_toolbar, whose root is a ZMToolbarLayout holding
 * thirteen buttons: three of type PListButton (btnChats, btnMore, btnPList) and ten of type
 * ToolbarButton. inflate builds the tree and hands its root to bind. bind resolves each button by
 * id, fails on the first one that is absent, and passes all of them, with the cast root, to the
 * constructor. Each reference lives in a public final field, so a holder always describes the one
 * tree it was bound to.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.video.view.PListButton;
import us.zoom.contactscenter.video.view.ToolbarButton;
import us.zoom.contactscenter.video.view.ZMToolbarLayout;

public final class ConfToolbarBinding implements ViewBinding {
  @NonNull
  public final ZMToolbarLayout rootView;

  @NonNull
  public final ToolbarButton btnAudio;

  @NonNull
  public final ToolbarButton btnCaptions;

  @NonNull
  public final PListButton btnChats;

  @NonNull
  public final ToolbarButton btnLowerHand;

  @NonNull
  public final PListButton btnMore;

  @NonNull
  public final PListButton btnPList;

  @NonNull
  public final ToolbarButton btnQA;

  @NonNull
  public final ToolbarButton btnRaiseHand;

  @NonNull
  public final ToolbarButton btnReactions;

  @NonNull
  public final ToolbarButton btnShare;

  @NonNull
  public final ToolbarButton btnStopShare;

  @NonNull
  public final ToolbarButton btnVideo;

  @NonNull
  public final ToolbarButton btnZRC;

  /**
   * Takes the root and the thirteen buttons in the same order that bind finds them. It stores them
   * without checks, so a caller building one directly must supply views from the same tree.
   */
  public ConfToolbarBinding(@NonNull ZMToolbarLayout rootView, @NonNull ToolbarButton btnAudio,
      @NonNull ToolbarButton btnCaptions, @NonNull PListButton btnChats,
      @NonNull ToolbarButton btnLowerHand, @NonNull PListButton btnMore,
      @NonNull PListButton btnPList, @NonNull ToolbarButton btnQA,
      @NonNull ToolbarButton btnRaiseHand, @NonNull ToolbarButton btnReactions,
      @NonNull ToolbarButton btnShare, @NonNull ToolbarButton btnStopShare,
      @NonNull ToolbarButton btnVideo, @NonNull ToolbarButton btnZRC) {
    this.rootView = rootView;
    this.btnAudio = btnAudio;
    this.btnCaptions = btnCaptions;
    this.btnChats = btnChats;
    this.btnLowerHand = btnLowerHand;
    this.btnMore = btnMore;
    this.btnPList = btnPList;
    this.btnQA = btnQA;
    this.btnRaiseHand = btnRaiseHand;
    this.btnReactions = btnReactions;
    this.btnShare = btnShare;
    this.btnStopShare = btnStopShare;
    this.btnVideo = btnVideo;
    this.btnZRC = btnZRC;
  }

  /**
   * Returns the root typed as ZMToolbarLayout rather than a plain View, so callers can use its own
   * methods without a cast.
   */
  @Override
  @NonNull
  public ZMToolbarLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the toolbar is created detached, and no container is
   * used to build its layout params.
   */
  @NonNull
  public static ConfToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. attachToRoot
    // is false so that the returned view is the toolbar root, which bind must cast to
    // ZMToolbarLayout; the parent would fail that cast.
    View root = inflater.inflate(R.layout.zm_conf_toolbar, parent, false);
    // Because attaching happens here rather than in the inflater, parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from btnAudio to btnZRC, and only the thirteenth success leads to the constructor.
   * A root that is not a ZMToolbarLayout fails the cast with ClassCastException even when every
   * button is present.
   */
  @NonNull
  public static ConfToolbarBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so after a break id still holds the id that failed. For
    // example, if btnAudio through btnReactions are found but btnShare is not, the thrown message
    // carries btnShare's resource name, and the remaining three buttons are never searched.
    int id;
    missingId: {
      id = R.id.btnAudio;
      ToolbarButton btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btnCaptions;
      ToolbarButton btnCaptions = ViewBindings.findChildViewById(rootView, id);
      if (btnCaptions == null) {
        break missingId;
      }

      id = R.id.btnChats;
      PListButton btnChats = ViewBindings.findChildViewById(rootView, id);
      if (btnChats == null) {
        break missingId;
      }

      id = R.id.btnLowerHand;
      ToolbarButton btnLowerHand = ViewBindings.findChildViewById(rootView, id);
      if (btnLowerHand == null) {
        break missingId;
      }

      id = R.id.btnMore;
      PListButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnPList;
      PListButton btnPList = ViewBindings.findChildViewById(rootView, id);
      if (btnPList == null) {
        break missingId;
      }

      id = R.id.btnQA;
      ToolbarButton btnQA = ViewBindings.findChildViewById(rootView, id);
      if (btnQA == null) {
        break missingId;
      }

      id = R.id.btnRaiseHand;
      ToolbarButton btnRaiseHand = ViewBindings.findChildViewById(rootView, id);
      if (btnRaiseHand == null) {
        break missingId;
      }

      id = R.id.btnReactions;
      ToolbarButton btnReactions = ViewBindings.findChildViewById(rootView, id);
      if (btnReactions == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ToolbarButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnStopShare;
      ToolbarButton btnStopShare = ViewBindings.findChildViewById(rootView, id);
      if (btnStopShare == null) {
        break missingId;
      }

      id = R.id.btnVideo;
      ToolbarButton btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.btnZRC;
      ToolbarButton btnZRC = ViewBindings.findChildViewById(rootView, id);
      if (btnZRC == null) {
        break missingId;
      }

      return new ConfToolbarBinding((ZMToolbarLayout) rootView, btnAudio, btnCaptions, btnChats,
          btnLowerHand, btnMore, btnPList, btnQA, btnRaiseHand, btnReactions, btnShare,
          btnStopShare, btnVideo, btnZRC);
    }
    // getResourceName gives the full package:type/entry form of the id. The exception type is
    // NullPointerException, so callers that want to handle a missing view must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
