/*
 * Binds the zm_video_view layout: a NestedScrollableHost root containing an avatar view and a
 * video SDK render view, both required. bind looks them up by id in a fixed order, reuses the root
 * as nestedHost, and throws naming the first missing id. inflate simply inflates and delegates to
 * bind.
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
import us.zoom.contactscenter.app.widget.NestedScrollableHost;
import us.zoom.contactscenter.video.view.CCVideoAvatarView;
import us.zoom.sdk.ZoomVideoSDKVideoView;

public final class VideoViewBinding implements ViewBinding {
    @NonNull
    public final NestedScrollableHost rootView;

    @NonNull
    public final CCVideoAvatarView avatarContainer;

    /**
     * Same object as rootView; bind fills it with the cast root instead of doing a lookup.
     */
    @NonNull
    public final NestedScrollableHost nestedHost;

    @NonNull
    public final ZoomVideoSDKVideoView videoView;

    public VideoViewBinding(@NonNull NestedScrollableHost rootView,
            @NonNull CCVideoAvatarView avatarContainer, @NonNull NestedScrollableHost nestedHost,
            @NonNull ZoomVideoSDKVideoView videoView) {
        this.rootView = rootView;
        this.avatarContainer = avatarContainer;
        this.nestedHost = nestedHost;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public NestedScrollableHost getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_video_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // avatarContainer is checked first, so if both children are missing the error names
            // avatarContainer.
            id = R.id.avatarContainer;
            CCVideoAvatarView avatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer == null) {
                break missingId;
            }

            // This cast sits between the two lookups, so a root of the wrong type throws
            // ClassCastException only after the avatar lookup has succeeded and before videoView
            // is searched.
            NestedScrollableHost nestedHost = (NestedScrollableHost) rootView;

            id = R.id.videoView;
            ZoomVideoSDKVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            return new VideoViewBinding((NestedScrollableHost) rootView, avatarContainer, nestedHost,
                    videoView);
        }
        // id holds whichever lookup failed, avatarContainer or videoView, and getResourceName
        // expands it for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
