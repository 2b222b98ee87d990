/*
 * Binds the views of the fragment_waiting_room layout to typed fields so callers can reach them
 * without findViewById calls or casts. The inflate overloads turn the layout resource into a view
 * tree and hand its root to bind. bind looks up each required child by id, stops at the first one
 * it cannot find and throws, and otherwise passes every found view to the constructor. The
 * resulting object only holds references into that tree and keeps no other state.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.pdf.PDFView;
import us.zoom.contactscenter.video.view.PListButton;

/**
 * Immutable holder: every field is final and set once by the constructor. Every view field is
 * marked non-null because bind will not build an instance while any of them is absent.
 */
public final class FragmentWaitingRoomBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. It is the same object as rootLayout, since
     * bind passes the one cast root view for both.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout audioContent;

    @NonNull
    public final AppCompatTextView audioPlayTime;

    @NonNull
    public final AppCompatImageView audioVolumeBtn;

    @NonNull
    public final PListButton btnChat;

    @NonNull
    public final AppCompatImageView btnClose;

    @NonNull
    public final AppCompatImageView btnMinimize;

    @NonNull
    public final AppCompatButton btnPermission;

    @NonNull
    public final LinearLayout contentInfo;

    @NonNull
    public final LinearLayout contentPanelView;

    @NonNull
    public final LinearLayoutCompat failContent;

    @NonNull
    public final FrameLayout imageAndSlidesPanel;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final LinearLayoutCompat minimizeAlert;

    @NonNull
    public final AppCompatImageView minimizeAlertIcon;

    @NonNull
    public final AppCompatTextView minimizeAlertText;

    @NonNull
    public final LinearLayout panelInfo;

    @NonNull
    public final LinearLayoutCompat panelLoading;

    @NonNull
    public final LinearLayoutCompat panelTransferring;

    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final AppCompatImageView playBtn;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final AppCompatTextView tryAgainBtn;

    @NonNull
    public final AppCompatTextView txtDes;

    @NonNull
    public final AppCompatTextView txtTime;

    @NonNull
    public final AppCompatTextView txtTitle;

    /**
     * Alias of rootView rather than a separate child: bind supplies the root itself here instead
     * of looking up an id.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Stores the given views without checks; the non-null guarantee comes from bind. Code calling
     * this constructor directly must supply the full set itself, with rootView and rootLayout
     * being the same view to match what bind produces.
     */
    public FragmentWaitingRoomBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout audioContent, @NonNull AppCompatTextView audioPlayTime,
            @NonNull AppCompatImageView audioVolumeBtn, @NonNull PListButton btnChat,
            @NonNull AppCompatImageView btnClose, @NonNull AppCompatImageView btnMinimize,
            @NonNull AppCompatButton btnPermission, @NonNull LinearLayout contentInfo,
            @NonNull LinearLayout contentPanelView, @NonNull LinearLayoutCompat failContent,
            @NonNull FrameLayout imageAndSlidesPanel, @NonNull AppCompatImageView imageView,
            @NonNull LinearLayoutCompat minimizeAlert,
            @NonNull AppCompatImageView minimizeAlertIcon,
            @NonNull AppCompatTextView minimizeAlertText, @NonNull LinearLayout panelInfo,
            @NonNull LinearLayoutCompat panelLoading,
            @NonNull LinearLayoutCompat panelTransferring, @NonNull PDFView pdfView,
            @NonNull AppCompatImageView playBtn, @NonNull PlayerView playerView,
            @NonNull AppCompatSeekBar seekBar, @NonNull AppCompatTextView tryAgainBtn,
            @NonNull AppCompatTextView txtDes, @NonNull AppCompatTextView txtTime,
            @NonNull AppCompatTextView txtTitle, @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.audioContent = audioContent;
        this.audioPlayTime = audioPlayTime;
        this.audioVolumeBtn = audioVolumeBtn;
        this.btnChat = btnChat;
        this.btnClose = btnClose;
        this.btnMinimize = btnMinimize;
        this.btnPermission = btnPermission;
        this.contentInfo = contentInfo;
        this.contentPanelView = contentPanelView;
        this.failContent = failContent;
        this.imageAndSlidesPanel = imageAndSlidesPanel;
        this.imageView = imageView;
        this.minimizeAlert = minimizeAlert;
        this.minimizeAlertIcon = minimizeAlertIcon;
        this.minimizeAlertText = minimizeAlertText;
        this.panelInfo = panelInfo;
        this.panelLoading = panelLoading;
        this.panelTransferring = panelTransferring;
        this.pdfView = pdfView;
        this.playBtn = playBtn;
        this.playerView = playerView;
        this.seekBar = seekBar;
        this.tryAgainBtn = tryAgainBtn;
        this.txtDes = txtDes;
        this.txtTime = txtTime;
        this.txtTitle = txtTitle;
        this.rootLayout = rootLayout;
    }

    /**
     * Satisfies ViewBinding by exposing the top of the tree, typed as ConstraintLayout so callers
     * can use it without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout parameters declared on the root in XML are not resolved
     * against any container; use the three-argument form when the eventual parent is known.
     */
    @NonNull
    public static FragmentWaitingRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWaitingRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false and attaches manually afterwards, so the
        // returned root is the layout's own top view rather than the parent. Passing parent still
        // lets the inflater build layout parameters that fit it.
        View root = inflater.inflate(R.layout.fragment_waiting_room, parent, false);
        // Precondition: when attachToParent is true, parent must be non-null, because addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Wiring is shared with bind, so freshly inflated trees and externally supplied trees go
        // through the same id checks.
        return bind(root);
    }

    /**
     * Builds the binding from an already inflated tree. rootView must be a ConstraintLayout;
     * otherwise the casts near the end throw ClassCastException, and only after every child lookup
     * has succeeded.
     */
    @NonNull
    public static FragmentWaitingRoomBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so that, when the labeled block is left early,
        // the error message can name the exact view that was missing.
        int id;
        // Labeled block used as a single exit: each failed lookup breaks out to the shared throw
        // below, while full success returns from inside. Code after the block therefore runs only
        // on failure.
        missingId: {
            // Lookups run in a fixed order and the first missing view wins: if both audio_content
            // and btn_chat were absent, only audio_content would be reported.
            id = R.id.audio_content;
            // findChildViewById searches the views below rootView and returns null instead of
            // throwing when the id is not present, which is what lets each null check route to the
            // error path.
            ConstraintLayout audioContent = ViewBindings.findChildViewById(rootView, id);
            if (audioContent == null) {
                break missingId;
            }

            id = R.id.audio_play_time;
            AppCompatTextView audioPlayTime = ViewBindings.findChildViewById(rootView, id);
            if (audioPlayTime == null) {
                break missingId;
            }

            id = R.id.audio_volume_btn;
            AppCompatImageView audioVolumeBtn = ViewBindings.findChildViewById(rootView, id);
            if (audioVolumeBtn == null) {
                break missingId;
            }

            id = R.id.btn_chat;
            // The generic lookup takes its target type from the variable, so a view with this id
            // but an incompatible class fails with ClassCastException rather than taking the
            // missing-id path.
            PListButton btnChat = ViewBindings.findChildViewById(rootView, id);
            if (btnChat == null) {
                break missingId;
            }

            id = R.id.btnClose;
            AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnMinimize;
            AppCompatImageView btnMinimize = ViewBindings.findChildViewById(rootView, id);
            if (btnMinimize == null) {
                break missingId;
            }

            id = R.id.btnPermission;
            AppCompatButton btnPermission = ViewBindings.findChildViewById(rootView, id);
            if (btnPermission == null) {
                break missingId;
            }

            id = R.id.content_info;
            LinearLayout contentInfo = ViewBindings.findChildViewById(rootView, id);
            if (contentInfo == null) {
                break missingId;
            }

            id = R.id.content_panel_view;
            LinearLayout contentPanelView = ViewBindings.findChildViewById(rootView, id);
            if (contentPanelView == null) {
                break missingId;
            }

            id = R.id.fail_content;
            LinearLayoutCompat failContent = ViewBindings.findChildViewById(rootView, id);
            if (failContent == null) {
                break missingId;
            }

            id = R.id.imageAndSlidesPanel;
            FrameLayout imageAndSlidesPanel = ViewBindings.findChildViewById(rootView, id);
            if (imageAndSlidesPanel == null) {
                break missingId;
            }

            id = R.id.imageView;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.minimizeAlert;
            LinearLayoutCompat minimizeAlert = ViewBindings.findChildViewById(rootView, id);
            if (minimizeAlert == null) {
                break missingId;
            }

            id = R.id.minimizeAlertIcon;
            AppCompatImageView minimizeAlertIcon = ViewBindings.findChildViewById(rootView, id);
            if (minimizeAlertIcon == null) {
                break missingId;
            }

            id = R.id.minimizeAlertText;
            AppCompatTextView minimizeAlertText = ViewBindings.findChildViewById(rootView, id);
            if (minimizeAlertText == null) {
                break missingId;
            }

            id = R.id.panelInfo;
            LinearLayout panelInfo = ViewBindings.findChildViewById(rootView, id);
            if (panelInfo == null) {
                break missingId;
            }

            id = R.id.panelLoading;
            LinearLayoutCompat panelLoading = ViewBindings.findChildViewById(rootView, id);
            if (panelLoading == null) {
                break missingId;
            }

            id = R.id.panelTransferring;
            LinearLayoutCompat panelTransferring = ViewBindings.findChildViewById(rootView, id);
            if (panelTransferring == null) {
                break missingId;
            }

            id = R.id.pdfView;
            PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
            if (pdfView == null) {
                break missingId;
            }

            id = R.id.play_btn;
            AppCompatImageView playBtn = ViewBindings.findChildViewById(rootView, id);
            if (playBtn == null) {
                break missingId;
            }

            id = R.id.playerView;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.seekBar;
            AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.try_again_btn;
            AppCompatTextView tryAgainBtn = ViewBindings.findChildViewById(rootView, id);
            if (tryAgainBtn == null) {
                break missingId;
            }

            id = R.id.txtDes;
            AppCompatTextView txtDes = ViewBindings.findChildViewById(rootView, id);
            if (txtDes == null) {
                break missingId;
            }

            id = R.id.txtTime;
            AppCompatTextView txtTime = ViewBindings.findChildViewById(rootView, id);
            if (txtTime == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // No lookup for the root: the root view itself fills the rootLayout slot, so this
            // field always refers to the same object as rootView.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // Reached only after all 26 child lookups returned a view. The arguments follow the
            // constructor's parameter order exactly; reordering either side would silently swap
            // views of the same type, such as the several AppCompatTextView fields.
            return new FragmentWaitingRoomBinding((ConstraintLayout) rootView, audioContent,
                    audioPlayTime, audioVolumeBtn, btnChat, btnClose, btnMinimize, btnPermission,
                    contentInfo, contentPanelView, failContent, imageAndSlidesPanel, imageView,
                    minimizeAlert, minimizeAlertIcon, minimizeAlertText, panelInfo,
                    panelLoading, panelTransferring, pdfView, playBtn, playerView, seekBar,
                    tryAgainBtn, txtDes, txtTime, txtTitle, rootLayout);
        }
        // getResourceName turns the numeric id into its full package:id/entry name; for a missing
        // seekBar the message ends in id/seekBar.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is signalled as NullPointerException, matching the non-null contract of the
        // fields, so callers that want to catch a layout mismatch must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
