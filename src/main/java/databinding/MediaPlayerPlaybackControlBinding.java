/*
 * Binds the media_player_playback_control layout to a holder of its LinearLayout root and seven
 * child views: two TextViews, four ImageButtons and one plain View. inflate creates the tree and
 * passes it to bind, which looks the children up in a fixed order and builds the holder only if
 * each is found. Otherwise bind throws with the id of the first missing child, and the views found
 * before it are discarded.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class MediaPlayerPlaybackControlBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView exoDuration;
    @NonNull
    public final ImageButton exoFfwd;
    @NonNull
    public final ImageButton exoPause;
    @NonNull
    public final ImageButton exoPlay;
    @NonNull
    public final TextView exoPosition;
    /**
     * Held as a plain View, so any view type carrying the exo_progress_placeholder id passes bind.
     */
    @NonNull
    public final View exoProgressPlaceholder;
    @NonNull
    public final ImageButton exoRew;

    /**
     * The ImageButton parameters exoFfwd, exoPause, exoPlay and exoRew share a type, as do the two
     * TextViews, so misordered arguments compile yet bind the wrong views; no null checks are made
     * here.
     */
    public MediaPlayerPlaybackControlBinding(@NonNull LinearLayout rootView, @NonNull TextView exoDuration, @NonNull ImageButton exoFfwd, @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay, @NonNull TextView exoPosition, @NonNull View exoProgressPlaceholder, @NonNull ImageButton exoRew) {
        this.rootView = rootView;
        this.exoDuration = exoDuration;
        this.exoFfwd = exoFfwd;
        this.exoPause = exoPause;
        this.exoPlay = exoPlay;
        this.exoPosition = exoPosition;
        this.exoProgressPlaceholder = exoProgressPlaceholder;
        this.exoRew = exoRew;
    }

    @NonNull
    public static MediaPlayerPlaybackControlBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent the root's layout_ attributes have no container to turn them into layout
        // parameters.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MediaPlayerPlaybackControlBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attach stays false here even when attachToParent is true; the flag is applied below by
        // addView, which needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.media_player_playback_control, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaPlayerPlaybackControlBinding bind(@NonNull View view) {
        // i tracks the id under lookup; for example, if exo_duration through exo_play are found
        // but exo_position is missing, i is R.id.exo_position when control reaches the throw, and
        // the message names exo_position.
        int i = R.id.exo_duration;
        TextView exoDuration = (TextView) ViewBindings.findChildViewById(view, R.id.exo_duration);
        if (exoDuration != null) {
            i = R.id.exo_ffwd;
            ImageButton exoFfwd = (ImageButton) ViewBindings.findChildViewById(view, R.id.exo_ffwd);
            if (exoFfwd != null) {
                i = R.id.exo_pause;
                ImageButton exoPause = (ImageButton) ViewBindings.findChildViewById(view, R.id.exo_pause);
                if (exoPause != null) {
                    i = R.id.exo_play;
                    ImageButton exoPlay = (ImageButton) ViewBindings.findChildViewById(view, R.id.exo_play);
                    if (exoPlay != null) {
                        i = R.id.exo_position;
                        TextView exoPosition = (TextView) ViewBindings.findChildViewById(view, R.id.exo_position);
                        if (exoPosition != null) {
                            i = R.id.exo_progress_placeholder;
                            View exoProgressPlaceholder = ViewBindings.findChildViewById(view, R.id.exo_progress_placeholder);
                            if (exoProgressPlaceholder != null) {
                                i = R.id.exo_rew;
                                ImageButton exoRew = (ImageButton) ViewBindings.findChildViewById(view, R.id.exo_rew);
                                if (exoRew != null) {
                                    // Reached only when all seven lookups succeeded; the root is
                                    // cast to LinearLayout, so a different root type raises
                                    // ClassCastException rather than the missing-view error.
                                    return new MediaPlayerPlaybackControlBinding((LinearLayout) view, exoDuration, exoFfwd, exoPause, exoPlay, exoPosition, exoProgressPlaceholder, exoRew);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName renders i as package:id/name, so the message identifies the first
        // missing child in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
