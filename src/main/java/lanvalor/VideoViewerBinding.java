/*
 * Binds the video viewer layout, rooted in a FrameLayout, to typed references for its player,
 * preview image, download area, progress display, error icon and two buttons. Both inflate
 * overloads inflate unattached, optionally add the root to the parent, and pass it to bind. bind
 * checks eight required children in a fixed order and throws a NullPointerException naming the
 * first one absent. It constructs the binding only once all eight are found.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.pdf.pdfDetail.MessageSimpleCircularProgressView;
import us.zoom.contactscenter.photopicker.ZMGifView;

public final class VideoViewerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Declared as a plain TextView rather than a button type, so the view with this id must be a
     * TextView or a subclass of one.
     */
    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final AppCompatButton btnMain;

    @NonNull
    public final RelativeLayout downloadLayout;

    @NonNull
    public final ImageView iconDownloadError;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final MessageSimpleCircularProgressView progressBar;

    @NonNull
    public final TextView txtDownloadProgress;

    @NonNull
    public final ZMGifView videoPreviewImage;

    /**
     * Assigns the references exactly as passed and performs no lookups or null checks; bind is
     * what guarantees each view was found first.
     */
    public VideoViewerBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
                               @NonNull AppCompatButton btnMain, @NonNull RelativeLayout downloadLayout,
                               @NonNull ImageView iconDownloadError, @NonNull PlayerView playerView,
                               @NonNull MessageSimpleCircularProgressView progressBar,
                               @NonNull TextView txtDownloadProgress, @NonNull ZMGifView videoPreviewImage) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnMain = btnMain;
        this.downloadLayout = downloadLayout;
        this.iconDownloadError = iconDownloadError;
        this.playerView = playerView;
        this.progressBar = progressBar;
        this.txtDownloadProgress = txtDownloadProgress;
        this.videoPreviewImage = videoPreviewImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoViewerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root is detached and carries no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflation never attaches; the parent only supplies layout params. The optional addView
        // below keeps bind working on the inflated root. When attachToParent is true, parent must
        // not be null.
        View root = inflater.inflate(R.layout.zm_content_file_video_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoViewerBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so leaving the block by break keeps the id of the first
        // missing child. For example, if btnCancel and btnMain exist but downloadLayout does not,
        // id stays R.id.downloadLayout and the message names it.
        missingId: {
            id = R.id.btnCancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnMain;
            AppCompatButton btnMain = ViewBindings.findChildViewById(rootView, id);
            if (btnMain == null) {
                break missingId;
            }

            id = R.id.downloadLayout;
            RelativeLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
            if (downloadLayout == null) {
                break missingId;
            }

            id = R.id.iconDownloadError;
            ImageView iconDownloadError = ViewBindings.findChildViewById(rootView, id);
            if (iconDownloadError == null) {
                break missingId;
            }

            id = R.id.playerView;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            MessageSimpleCircularProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.txtDownloadProgress;
            TextView txtDownloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (txtDownloadProgress == null) {
                break missingId;
            }

            id = R.id.videoPreviewImage;
            ZMGifView videoPreviewImage = ViewBindings.findChildViewById(rootView, id);
            if (videoPreviewImage == null) {
                break missingId;
            }

            // Unlike the lookups, the root cast happens only here, after all eight children were
            // found. A root that is not a FrameLayout therefore surfaces as ClassCastException
            // only when the children are all present.
            return new VideoViewerBinding((FrameLayout) rootView, btnCancel, btnMain,
                    downloadLayout, iconDownloadError, playerView, progressBar, txtDownloadProgress,
                    videoPreviewImage);
        }
        // Reached only via a break; getResourceName converts the stored id into its
        // package:type/name form for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
