/*
 * Detects the soft keyboard for one activity by showing an invisible, zero-width, full-height
 * popup that is resized when the keyboard opens. The keyboard height is the gap between the decor
 * view and that popup. getInstance keeps one detector per activity in a static map. The
 * constructor hooks the activity lifecycle, so the popup is rebuilt on every resume and torn down
 * on destroy. Each layout change of the popup recomputes the height and the showing flag, then
 * notifies every registered listener whether or not the state changed.
 */
package us.zoom.contactscenter.util.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.app.ZMActivity;
import us.zoom.contactscenter.util.CollectionUtils;
import us.zoom.contactscenter.util.ZmUIUtils;

public class ZmKeyboardDetector2 {

    public final ZMActivity activity;
    /**
     * Entries leave this map on release, when getInstance sees a destroyed activity, or when the
     * posted popup show finds no window token.
     */
    public static final HashMap<Activity, ZmKeyboardDetector2> instances = new HashMap<>();

    public List<ZMKeyboardDetector.KeyboardListener> listeners;

    public PopupWindow popupWindow;

    /**
     * This flag and the height below hold the last values computed by updateKeyboardState; they
     * stay false and 0 until the popup has been laid out once.
     */
    public boolean keyboardShowing;
    public int keyboardHeight;

    /**
     * Calling the constructor directly leaves the detector out of the map, because only
     * getInstance records it; the observer shows the popup on each ON_RESUME and releases it on
     * ON_DESTROY.
     */
    public ZmKeyboardDetector2(ZMActivity activity) {
        this.activity = activity;
        activity.getLifecycle().addObserver((LifecycleEventObserver)
                (source, event) -> {
                    switch (event) {
                        case ON_RESUME:
                            showPopup();
                            break;
                        case ON_DESTROY:
                            release();
                            break;
                        default:
                            break;
                    }
                });
    }

    // Shows an invisible full-height popup that is resized by the soft keyboard,
    // so its layout changes reveal the keyboard height.
    public final void showPopup() {
        // Dismisses the popup from an earlier resume so that repeated resumes do not stack several
        // detector popups.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(activity);
        LayoutInflater inflate = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflate.inflate(R.layout.zm_keyborad_detector_pop, null, false);
        popupWindow.setContentView(view);
        // Zero width keeps the popup from covering the activity's UI, while the MATCH_PARENT
        // height lets its resize track the keyboard.
        popupWindow.setWidth(0);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        // ADJUST_RESIZE makes the popup window shrink by the keyboard's height, which is exactly
        // what updateKeyboardState measures.
        popupWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // INPUT_METHOD_NEEDED makes the popup work with the input method even though it is not
        // focusable, so it receives the resize.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        view.addOnLayoutChangeListener((view1, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> updateKeyboardState(view1));

        View contentView = activity.findViewById(android.R.id.content);
        // Without a content view the popup is built but never shown, so no updates arrive until a
        // later resume.
        if (contentView == null) {
            return;
        }
        // Posting delays the show until the content view has been attached. If it still has no
        // window token, the popup cannot be shown, so the detector removes itself from the map and
        // the next getInstance builds a fresh one.
        contentView.post(() -> {
            if (contentView.getWindowToken() != null) {
                popupWindow.showAtLocation(contentView, Gravity.NO_GRAVITY, 0, 0);
            } else {
                instances.remove(activity);
            }
        });
    }

    public final void release() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (listeners != null) {
            listeners.clear();
        }
        instances.remove(activity);
    }

    public static synchronized ZmKeyboardDetector2 getInstance(ZMActivity activity) {
        ZmKeyboardDetector2 detector = instances.get(activity);
        // A destroyed activity never gets a detector: any stale entry is dropped and null is
        // returned, so callers must handle null.
        if (activity.isDestroyed()) {
            if (detector != null) {
                instances.remove(activity);
            }
            return null;
        }
        if (detector == null) {
            detector = new ZmKeyboardDetector2(activity);
            instances.put(activity, detector);
        }
        return detector;
    }

    public final void updateKeyboardState(View view) {
        View contentView = activity.getWindow().getDecorView();
        if (!(contentView instanceof ViewGroup)) {
            return;
        }
        ViewGroup contentParent = (ViewGroup) contentView;
        int contentViewParentCount = contentParent.getChildCount();
        // Height of decor children that do not hold the content view
        int subViewHeight = 0;
        for (int i = 0; i < contentViewParentCount; i++) {
            View childView = contentParent.getChildAt(i);
            if (childView.findViewById(android.R.id.content) == null) {
                subViewHeight += childView.getHeight();
            }
        }

        // Example: a 2000 px decor, a 1200 px popup view and 0 px of other decor children give 800
        // px. If dpToPx returns 275 for 100 dp, then 800 > 275 and the keyboard counts as showing.
        keyboardHeight = contentView.getHeight() - view.getHeight() - subViewHeight;
        keyboardShowing = keyboardHeight > ZmUIUtils.dpToPx(view.getContext(), 100.0F);
        // Listeners hear open or closed on every layout pass, not only when the state changes, so
        // they must tolerate repeated calls.
        if (!CollectionUtils.isEmpty(listeners)) {
            for (ZMKeyboardDetector.KeyboardListener listener : listeners) {
                if (keyboardShowing) {
                    listener.onKeyboardOpen();
                } else {
                    listener.onKeyboardClosed();
                }
            }
        }
    }

    /**
     * The list is created lazily and accepts duplicates, so a listener added twice is called twice
     * per update; release empties it.
     */
    public void addListener(ZMKeyboardDetector.KeyboardListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public boolean isKeyboardShowing() {
        return keyboardShowing;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }
}
