/*
 * Binds the message compose area to typed fields. These cover the edit-message cancel and done
 * buttons, the emoji, more-options, send and keyboard-mode buttons, the message editor, two
 * RecyclerViews, several container layouts, an emoji panel and a file pre-send view. The inflate
 * overloads build the tree from layout_compose_view and hand it to bind. bind resolves sixteen
 * children in a fixed order, constructs the binding only if all exist, and otherwise throws a
 * NullPointerException naming the first missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.emoji.CommonEmojiPanelView;
import us.zoom.contactscenter.emoji.ZMMaterialEditText;
import us.zoom.contactscenter.im.view.FilePreSendView;

public final class LayoutComposeViewBinding implements ViewBinding {
  /**
   * The outer LinearLayout returned by getRoot; it is a different object from layoutCompose, which
   * is a child found by ID inside it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton editMsgCancelButton;

  @NonNull
  public final ImageButton editMsgDoneButton;

  @NonNull
  public final ImageButton emojiButton;

  @NonNull
  public final ImageButton moreOptsButton;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final ImageButton setModeKeyboardButton;

  /**
   * Kept as a plain View, so any widget type under the divider ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ZMMaterialEditText editMessage;

  @NonNull
  public final LinearLayout inputBox;

  @NonNull
  public final LinearLayout layoutCompose;

  /**
   * Both listImage and listOpt are plain RecyclerViews with no adapter set here; the caller must
   * configure each one.
   */
  @NonNull
  public final RecyclerView listImage;

  @NonNull
  public final RecyclerView listOpt;

  @NonNull
  public final RelativeLayout panelSendText;

  /**
   * The field name keeps the layout ID's exact spelling panelSendbtns, so renaming it means
   * renaming the ID in the layout too.
   */
  @NonNull
  public final LinearLayout panelSendbtns;

  @NonNull
  public final CommonEmojiPanelView emojiPanelView;

  @NonNull
  public final FilePreSendView filePreSendView;

  /**
   * Assigns the seventeen references as given; nothing here checks that they belong to one view
   * tree, which bind guarantees when it is used.
   */
  public LayoutComposeViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton editMsgCancelButton, @NonNull ImageButton editMsgDoneButton,
      @NonNull ImageButton emojiButton, @NonNull ImageButton moreOptsButton,
      @NonNull ImageButton sendButton, @NonNull ImageButton setModeKeyboardButton,
      @NonNull View divider, @NonNull ZMMaterialEditText editMessage,
      @NonNull LinearLayout inputBox, @NonNull LinearLayout layoutCompose,
      @NonNull RecyclerView listImage, @NonNull RecyclerView listOpt,
      @NonNull RelativeLayout panelSendText, @NonNull LinearLayout panelSendbtns,
      @NonNull CommonEmojiPanelView emojiPanelView, @NonNull FilePreSendView filePreSendView) {
    this.rootView = rootView;
    this.editMsgCancelButton = editMsgCancelButton;
    this.editMsgDoneButton = editMsgDoneButton;
    this.emojiButton = emojiButton;
    this.moreOptsButton = moreOptsButton;
    this.sendButton = sendButton;
    this.setModeKeyboardButton = setModeKeyboardButton;
    this.divider = divider;
    this.editMessage = editMessage;
    this.inputBox = inputBox;
    this.layoutCompose = layoutCompose;
    this.listImage = listImage;
    this.listOpt = listOpt;
    this.panelSendText = panelSendText;
    this.panelSendbtns = panelSendbtns;
    this.emojiPanelView = emojiPanelView;
    this.filePreSendView = filePreSendView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutComposeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and no attachment, so the caller adds the returned root
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutComposeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater only uses parent for layout params; the
    // attach step below is what actually adds the view.
    View root = inflater.inflate(R.layout.layout_compose_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutComposeViewBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes its ID into id before testing the result. For example, if btnSend is
    // missing, the block exits with id equal to that ID and later lookups never run.
    missingId: {
      id = R.id.btnEditMsgCancel;
      ImageButton editMsgCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (editMsgCancelButton == null) {
        break missingId;
      }

      id = R.id.btnEditMsgDone;
      ImageButton editMsgDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (editMsgDoneButton == null) {
        break missingId;
      }

      id = R.id.btnEmoji;
      ImageButton emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.btnMoreOpts;
      ImageButton moreOptsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreOptsButton == null) {
        break missingId;
      }

      id = R.id.btnSend;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.btnSetModeKeyboard;
      ImageButton setModeKeyboardButton = ViewBindings.findChildViewById(rootView, id);
      if (setModeKeyboardButton == null) {
        break missingId;
      }

      id = R.id.divider;
      // Because the type is View, this lookup cannot fail on type grounds, only on absence of the
      // ID.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edtMessage;
      ZMMaterialEditText editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.inputBox;
      LinearLayout inputBox = ViewBindings.findChildViewById(rootView, id);
      if (inputBox == null) {
        break missingId;
      }

      id = R.id.layoutCompose;
      LinearLayout layoutCompose = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompose == null) {
        break missingId;
      }

      id = R.id.listImage;
      RecyclerView listImage = ViewBindings.findChildViewById(rootView, id);
      if (listImage == null) {
        break missingId;
      }

      id = R.id.listOpt;
      RecyclerView listOpt = ViewBindings.findChildViewById(rootView, id);
      if (listOpt == null) {
        break missingId;
      }

      id = R.id.panelSendText;
      RelativeLayout panelSendText = ViewBindings.findChildViewById(rootView, id);
      if (panelSendText == null) {
        break missingId;
      }

      id = R.id.panelSendbtns;
      LinearLayout panelSendbtns = ViewBindings.findChildViewById(rootView, id);
      if (panelSendbtns == null) {
        break missingId;
      }

      // The field names here differ from the IDs (viewEmojiPanel becomes emojiPanelView and
      // viewFilePreSend becomes filePreSendView), so searching the layout requires the ID, not the
      // field name.
      id = R.id.viewEmojiPanel;
      CommonEmojiPanelView emojiPanelView = ViewBindings.findChildViewById(rootView, id);
      if (emojiPanelView == null) {
        break missingId;
      }

      id = R.id.viewFilePreSend;
      FilePreSendView filePreSendView = ViewBindings.findChildViewById(rootView, id);
      if (filePreSendView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all sixteen lookups succeed, so a wrong root
      // type throws ClassCastException rather than the missing-view error.
      return new LayoutComposeViewBinding((LinearLayout) rootView, editMsgCancelButton,
          editMsgDoneButton, emojiButton, moreOptsButton, sendButton, setModeKeyboardButton,
          divider, editMessage, inputBox, layoutCompose, listImage, listOpt, panelSendText,
          panelSendbtns, emojiPanelView, filePreSendView);
    }
    // Reached only via break, and the resource name of the first missing ID is appended to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
