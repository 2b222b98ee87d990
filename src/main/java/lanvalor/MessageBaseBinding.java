/*
 * Binds the message base layout, whose root is a ConstraintLayout, to typed references for its
 * avatar, name and label, notice, reply, error, loading and content views. Both inflate overloads
 * inflate the layout unattached, optionally add it to the parent, and then hand the root to bind.
 * bind resolves twelve required children one at a time in a fixed order, stopping at the first
 * absent one and throwing with its resource name. It builds an instance only after every lookup
 * succeeds. The root is exposed twice, as rootView and rootConstraintLayout.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.im.view.message.CCContentView;

public final class MessageBaseBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView aiNoticeIcon;

    @NonNull
    public final AppCompatTextView aiNoticeText;

    @NonNull
    public final ChipGroup groupReplyButton;

    @NonNull
    public final AppCompatImageView imgAvatar;

    @NonNull
    public final AppCompatImageButton imgError;

    @NonNull
    public final LinearLayout layoutMessageContent;

    @NonNull
    public final RelativeLayout layoutMsgInfo;

    /**
     * Same object as rootView; bind casts the root once for this field and again for rootView.
     */
    @NonNull
    public final ConstraintLayout rootConstraintLayout;

    @NonNull
    public final CircularProgressIndicator progressLoading;

    @NonNull
    public final AppCompatTextView txtScreenName;

    @NonNull
    public final AppCompatTextView txtUserLabel;

    @NonNull
    public final LinearLayoutCompat userLabelPanel;

    @NonNull
    public final CCContentView viewContent;

    /**
     * Stores the references as given, with no lookup or null check of its own; bind is the path
     * that confirms each view exists before calling it.
     */
    public MessageBaseBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView aiNoticeIcon,
                               @NonNull AppCompatTextView aiNoticeText, @NonNull ChipGroup groupReplyButton,
                               @NonNull AppCompatImageView imgAvatar, @NonNull AppCompatImageButton imgError,
                               @NonNull LinearLayout layoutMessageContent, @NonNull RelativeLayout layoutMsgInfo,
                               @NonNull ConstraintLayout rootConstraintLayout,
                               @NonNull CircularProgressIndicator progressLoading,
                               @NonNull AppCompatTextView txtScreenName, @NonNull AppCompatTextView txtUserLabel,
                               @NonNull LinearLayoutCompat userLabelPanel, @NonNull CCContentView viewContent) {
        this.rootView = rootView;
        this.aiNoticeIcon = aiNoticeIcon;
        this.aiNoticeText = aiNoticeText;
        this.groupReplyButton = groupReplyButton;
        this.imgAvatar = imgAvatar;
        this.imgError = imgError;
        this.layoutMessageContent = layoutMessageContent;
        this.layoutMsgInfo = layoutMsgInfo;
        this.rootConstraintLayout = rootConstraintLayout;
        this.progressLoading = progressLoading;
        this.txtScreenName = txtScreenName;
        this.txtUserLabel = txtUserLabel;
        this.userLabelPanel = userLabelPanel;
        this.viewContent = viewContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the root is returned detached and without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The parent is passed only for layout-param generation. Attaching is done separately, so
        // bind always gets the inflated root itself. A true attachToParent with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.zm_message_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageBaseBinding bind(@NonNull View rootView) {
        int id;
        // The label lets any failed lookup jump straight to the error path. Because id is assigned
        // just before each lookup, it names the first missing view. For example, if aiNoticeIcon
        // and aiNoticeText are found but groupReplyButton is absent, id is R.id.groupReplyButton
        // when the block is left.
        missingId: {
            id = R.id.aiNoticeIcon;
            // Each lookup returns the found view already typed to the local's declared class, so a
            // view with a matching id but an unrelated class fails with ClassCastException rather
            // than the missing-view message.
            AppCompatImageView aiNoticeIcon = ViewBindings.findChildViewById(rootView, id);
            if (aiNoticeIcon == null) {
                break missingId;
            }

            id = R.id.aiNoticeText;
            AppCompatTextView aiNoticeText = ViewBindings.findChildViewById(rootView, id);
            if (aiNoticeText == null) {
                break missingId;
            }

            id = R.id.groupReplyButton;
            ChipGroup groupReplyButton = ViewBindings.findChildViewById(rootView, id);
            if (groupReplyButton == null) {
                break missingId;
            }

            id = R.id.imgAvatar;
            AppCompatImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgAvatar == null) {
                break missingId;
            }

            id = R.id.imgError;
            AppCompatImageButton imgError = ViewBindings.findChildViewById(rootView, id);
            if (imgError == null) {
                break missingId;
            }

            id = R.id.layoutMessageContent;
            LinearLayout layoutMessageContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutMessageContent == null) {
                break missingId;
            }

            id = R.id.layoutMsgInfo;
            RelativeLayout layoutMsgInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutMsgInfo == null) {
                break missingId;
            }

            // Sits between the layoutMsgInfo and progressLoading checks. A root that is not a
            // ConstraintLayout therefore throws ClassCastException here, after the first seven
            // children were confirmed and before the remaining five are checked.
            ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

            id = R.id.progressLoading;
            CircularProgressIndicator progressLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) {
                break missingId;
            }

            id = R.id.txtScreenName;
            AppCompatTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
            if (txtScreenName == null) {
                break missingId;
            }

            id = R.id.txtUserLabel;
            AppCompatTextView txtUserLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtUserLabel == null) {
                break missingId;
            }

            id = R.id.userLabelPanel;
            LinearLayoutCompat userLabelPanel = ViewBindings.findChildViewById(rootView, id);
            if (userLabelPanel == null) {
                break missingId;
            }

            id = R.id.viewContent;
            CCContentView viewContent = ViewBindings.findChildViewById(rootView, id);
            if (viewContent == null) {
                break missingId;
            }

            // The root is cast again for rootView, giving the same object already held in
            // rootConstraintLayout.
            return new MessageBaseBinding((ConstraintLayout) rootView, aiNoticeIcon, aiNoticeText,
                    groupReplyButton, imgAvatar, imgError, layoutMessageContent, layoutMsgInfo,
                    rootConstraintLayout, progressLoading, txtScreenName, txtUserLabel, userLabelPanel,
                    viewContent);
        }
        // Only reached through a break, so id is always one of the twelve ids assigned above; the
        // exception is a NullPointerException carrying the resolved resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
