/*
 * Binds a playback control bar: a LinearLayoutCompat root with duration and position texts, play
 * and pause buttons, a DefaultTimeBar and a volume icon. bind checks each id in order and throws
 * with the name of the first one it cannot find; otherwise it builds the binding from the found
 * views. Five of the ids use the exo_ names that ExoPlayer's control view resolves, so the same
 * layout can also be driven by the player's controller. volumeBtn carries an id of its own.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import us.zoom.contactscenter.R;

public final class WaitingRoomVideoPlayControlBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView duration;

    /**
     * pause and play are separate buttons and both are required; bind fails if either is absent
     * from the layout.
     */
    @NonNull
    public final AppCompatImageButton pause;

    @NonNull
    public final AppCompatImageButton play;

    @NonNull
    public final AppCompatTextView position;

    /**
     * DefaultTimeBar is ExoPlayer's time bar class. The exo_progress child must be that type or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final DefaultTimeBar progress;

    /**
     * Only field whose id lacks the exo_ prefix; it is looked up as video_volume_btn.
     */
    @NonNull
    public final AppCompatImageView volumeBtn;

    public WaitingRoomVideoPlayControlBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView duration, @NonNull AppCompatImageButton pause,
            @NonNull AppCompatImageButton play, @NonNull AppCompatTextView position,
            @NonNull DefaultTimeBar progress, @NonNull AppCompatImageView volumeBtn) {
        this.rootView = rootView;
        this.duration = duration;
        this.pause = pause;
        this.play = play;
        this.position = position;
        this.progress = progress;
        this.volumeBtn = volumeBtn;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static WaitingRoomVideoPlayControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WaitingRoomVideoPlayControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.waiting_room_video_play_control_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WaitingRoomVideoPlayControlBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checks run in the order exo_duration, exo_pause, exo_play, exo_position,
            // exo_progress, video_volume_btn, and the first missing one stops the search. A layout
            // lacking both exo_play and video_volume_btn therefore reports exo_play.
            id = R.id.exo_duration;
            AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.exo_pause;
            AppCompatImageButton pause = ViewBindings.findChildViewById(rootView, id);
            if (pause == null) {
                break missingId;
            }

            id = R.id.exo_play;
            AppCompatImageButton play = ViewBindings.findChildViewById(rootView, id);
            if (play == null) {
                break missingId;
            }

            id = R.id.exo_position;
            AppCompatTextView position = ViewBindings.findChildViewById(rootView, id);
            if (position == null) {
                break missingId;
            }

            id = R.id.exo_progress;
            DefaultTimeBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // Looked up last, so it is reported missing only when all five exo_ views were found.
            id = R.id.video_volume_btn;
            AppCompatImageView volumeBtn = ViewBindings.findChildViewById(rootView, id);
            if (volumeBtn == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups; a root that is not a
            // LinearLayoutCompat passes every check and then fails with ClassCastException.
            return new WaitingRoomVideoPlayControlBinding((LinearLayoutCompat) rootView, duration,
                    pause, play, position, progress, volumeBtn);
        }
        // On failure id holds the last attempted id, and getResourceName expands it to
        // package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
