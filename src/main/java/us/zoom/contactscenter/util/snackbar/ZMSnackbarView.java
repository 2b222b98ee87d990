/*
 * Custom content view for a Material Snackbar. It inflates the snackbar layout into itself and
 * keeps references to the root, icon, message and action views so callers can fill them. As a
 * ContentViewCallback it receives the Snackbar's in and out animation calls and fades the root's
 * alpha with the given delay and duration.
 */
package us.zoom.contactscenter.util.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.snackbar.ContentViewCallback;

import us.zoom.contactscenter.R;

public class ZMSnackbarView extends LinearLayout implements ContentViewCallback {

    public LinearLayout root;
    public AppCompatImageView icon;
    public TextView messageView;
    public AppCompatImageView actionView;

    public ZMSnackbarView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ZMSnackbarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void animateContentIn(int delay, int duration) {
        // Only a visible root is faded, and a hidden root keeps its alpha unchanged. Alpha is
        // reset to 0 first so the fade always starts from transparent.
        if (root.getVisibility() == View.VISIBLE) {
            root.setAlpha(0f);
            root.animate()
                    .alpha(1f)
                    .setDuration(duration)
                    .setStartDelay(delay)
                    .start();
        }
    }

    @Override
    public void animateContentOut(int delay, int duration) {
        // Mirrors animateContentIn, starting from fully opaque so that a fade-in cut short still
        // ends at alpha 0.
        if (root.getVisibility() == View.VISIBLE) {
            root.setAlpha(1f);
            root.animate()
                    .alpha(0f)
                    .setDuration(duration)
                    .setStartDelay(delay)
                    .start();
        }
    }

    /**
     * Both constructors call this, so the child fields are set before the Snackbar can call the
     * animate methods; findViewById returns null for any id missing from the layout.
     */
    public final void initView() {
        inflate(getContext(), R.layout.zm_snackbar_layout, this);
        root = findViewById(R.id.snackbar_root);
        icon = findViewById(R.id.snackbar_icon);
        messageView = findViewById(R.id.snackbar_message);
        actionView = findViewById(R.id.snackbar_action_btn);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public AppCompatImageView getIcon() {
        return icon;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public AppCompatImageView getActionView() {
        return actionView;
    }
}
