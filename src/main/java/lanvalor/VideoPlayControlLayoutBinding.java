/*
 * Binds a playback control bar from R.layout.video_play_control_layout: play and pause buttons,
 * position and duration labels, and an ExoPlayer DefaultTimeBar, all under a LinearLayoutCompat
 * root. inflate builds the bar, and bind looks up its five children by their exo_ ids in a fixed
 * order, throwing on the first absent one. Field names differ from the ids, so the mapping between
 * them lives in bind.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import us.zoom.contactscenter.R;

public final class VideoPlayControlLayoutBinding implements ViewBinding {
    /**
     * Bound from R.id.exo_duration, while positionText comes from R.id.exo_position. Both are
     * AppCompatTextView arguments, kept apart only by position.
     */
    public final AppCompatTextView durationText;

    /**
     * pauseButton comes from R.id.exo_pause and playButton from R.id.exo_play. The constructor
     * takes pause before play, matching the lookup order.
     */
    public final AppCompatImageButton pauseButton;

    public final AppCompatImageButton playButton;

    public final AppCompatTextView positionText;

    /**
     * Despite the field name, this is a DefaultTimeBar from R.id.exo_progress. Any other view
     * class under that id fails the cast in bind.
     */
    public final DefaultTimeBar progressBar;

    public final LinearLayoutCompat rootView;

    public VideoPlayControlLayoutBinding(LinearLayoutCompat rootView, AppCompatTextView durationText, AppCompatImageButton pauseButton, AppCompatImageButton playButton, AppCompatTextView positionText, DefaultTimeBar progressBar) {
        this.rootView = rootView;
        this.durationText = durationText;
        this.pauseButton = pauseButton;
        this.playButton = playButton;
        this.positionText = positionText;
        this.progressBar = progressBar;
    }

    public static VideoPlayControlLayoutBinding bind(View rootView) {
        int id = R.id.exo_duration;
        AppCompatTextView appCompatTextView1 = ViewBindings.findChildViewById(rootView, id);
        if (appCompatTextView1 != null) {
            id = R.id.exo_pause;
            AppCompatImageButton appCompatImageButton1 = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageButton1 != null) {
                id = R.id.exo_play;
                AppCompatImageButton appCompatImageButton2 = ViewBindings.findChildViewById(rootView, id);
                if (appCompatImageButton2 != null) {
                    id = R.id.exo_position;
                    AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
                    if (appCompatTextView2 != null) {
                        id = R.id.exo_progress;
                        DefaultTimeBar defaultTimeBar = ViewBindings.findChildViewById(rootView, id);
                        if (defaultTimeBar != null) {
                            // The root cast to LinearLayoutCompat is attempted only after all five
                            // children are found.
                            return new VideoPlayControlLayoutBinding((LinearLayoutCompat)rootView, appCompatTextView1, appCompatImageButton1, appCompatImageButton2, appCompatTextView2, defaultTimeBar);
                        }
                    }
                }
            }
        }
        // id holds the last id tried, for instance R.id.exo_play when exo_duration and exo_pause
        // were found, so the message names the missing control.
        String string = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    public static VideoPlayControlLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater keeps the returned view as the bar's root. Attaching, when
     * requested, then needs a non-null parent.
     */
    public static VideoPlayControlLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.video_play_control_layout, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }
}
