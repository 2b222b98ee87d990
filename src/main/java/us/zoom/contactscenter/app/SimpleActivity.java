/*
 * Hosts one fragment whose class name arrives in the launching intent. The static show overloads
 * build that intent (fragment class, arguments, animation type, keyboard flag, optional origin),
 * start it through ActivityLauncher, then play an open transition on the caller. onCreate builds
 * the fragment by reflection on a fresh start only and records its tag; the tag is saved and
 * restored so getContentFragment can find the fragment again after recreation. Keyboard, back,
 * search and tip-layer touches go first to the fragment when it implements FragmentCallbacks.
 * finish plays the close transition that matches the stored animation type.
 */
package us.zoom.contactscenter.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.contactscenter.ClassNameAppender;
import us.zoom.contactscenter.R;
import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.app.widget.ZMIgnoreKeyboardLayout;
import us.zoom.contactscenter.app.widget.ZMTipLayer;
import us.zoom.contactscenter.util.ActivityLauncher;
import us.zoom.contactscenter.util.SdkSupport;
import us.zoom.contactscenter.util.keyboard.ZMKeyboardDetector;

/**
 * A simple activity for holding dynamic added Fragment.
 */
public class SimpleActivity extends ZMActivity implements ZMKeyboardDetector.KeyboardListener {

    public static final String TAG = "SimpleActivity";

    /**
     * Intent extra keys written by the show overloads and read back in onCreate.
     */
    public static final String ARG_FRAGMENT_ARGUMENTS = "fragmentArguments";
    public static final String ARG_FRAGMENT_CLASS = "fragmentClass";
    public static final String ARG_ANIM_TYPE = "animType";
    public static final String ARG_LAYOUT_IGNORE_KEYBOARD = "layoutIgnoreKeyboard";

    public static final String ARG_CONTEXT_SESSION_TYPE = "context_session_type";

    /**
     * Each animation type picks an open pair in playOpenAnimation and a close pair in finish; any
     * other value opens like SLIDE and closes like SLIDE_BOTTOM.
     */
    public static final int ANIM_TYPE_SLIDE = 0;
    public static final int ANIM_TYPE_SLIDE_BOTTOM = 1;
    public static final int ANIM_TYPE_FADE = 2;
    public static final int ANIM_TYPE_ZOOM = 3;

    /**
     * Session types only reach getActivityClass, which maps every one of them to SimpleActivity.
     */
    public static final int SESSION_TYPE_DEFAULT = 0;
    public static final int SESSION_TYPE_PRIMARY = 1;
    public static final int SESSION_TYPE_SECONDARY = 2;


    /**
     * Views bound in onCreate from zm_simple_activity; they stay null when onCreate leaves early
     * because the SDK is not initialised.
     */
    public ZMTipLayer tipLayer;
    public ZMKeyboardDetector keyboardDetector;
    public ZMIgnoreKeyboardLayout fragmentContent;

    /**
     * Read from ARG_ANIM_TYPE in onCreate and used by finish to choose the close transition; it
     * stays ANIM_TYPE_SLIDE (0) if onCreate returns before reading it.
     */
    public int animationType;

    /**
     * Tag of the added Fragment.
     */
    public String fragmentTag = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an initialised SDK the activity closes before any view or fragment exists;
        // finish still runs with animationType 0 and so plays the slide-out pair.
        if (!ZoomCCInterface.INSTANCE.isInit()){
            finish();
            return;
        }

        setContentView(R.layout.zm_simple_activity);

        tipLayer = findViewById(R.id.tipLayer);
        keyboardDetector = findViewById(R.id.keyboardDetector);
        fragmentContent = findViewById(R.id.fragmentContent);
        // Registering here routes keyboard open/close events through
        // onKeyboardOpen/onKeyboardClosed to the hosted fragment.
        keyboardDetector.setKeyboardListener(this);
        initTipLayer();

        Intent intent = getIntent();
        String fragmentClass = null;
        Bundle arguments = null;


        // A null intent leaves the container empty, the animation at slide, and the keyboard flag
        // unset.
        if (intent == null) {
            return;
        }

        animationType = intent.getIntExtra(ARG_ANIM_TYPE, ANIM_TYPE_SLIDE);

        // Only a fresh start creates the fragment; after recreation the FragmentManager has
        // already restored it and the tag returns in onRestoreInstanceState, so adding again would
        // put a second copy in the container.
        if (savedInstanceState == null) {
            fragmentClass = intent.getStringExtra(ARG_FRAGMENT_CLASS);
            arguments = intent.getBundleExtra(ARG_FRAGMENT_ARGUMENTS);

            try {
                // The class is loaded by name and built with its no-argument constructor; a null
                // name, unknown class or non-Fragment type ends in the catch, which leaves the
                // container empty and fragmentTag null.
                Class<?> fragClass = Class.forName(fragmentClass);
                Fragment f = (Fragment) fragClass.newInstance();
                if (arguments != null)
                    f.setArguments(arguments);
                // The class name doubles as the tag, so com.example.FooFragment is later found by
                // getContentFragment under exactly that string.
                fragmentTag = fragClass.getName();
                getSupportFragmentManager().beginTransaction().add(
                        R.id.fragmentContent, f, fragmentTag).commit();
            } catch (Exception e) {
            }
        }
        // Of all the animation types, only bottom slide switches on setSlideFromBottom.
        if (animationType == ANIM_TYPE_SLIDE_BOTTOM) {
            setSlideFromBottom(true);
        }

        // The extra defaults to false when the launcher did not set it, as in the short show
        // variants.
        final boolean layoutIgnoreKeyboard = intent.getBooleanExtra(ARG_LAYOUT_IGNORE_KEYBOARD, false);
        fragmentContent.setIgnoreKeyboardOpen(layoutIgnoreKeyboard);
    }

    @Override
    public boolean onSearchRequested() {
        // The fragment gets the first chance; only when it returns false does the default search
        // handling run.
        Fragment fragment = getContentFragment();
        if (fragment instanceof FragmentCallbacks && ((FragmentCallbacks) fragment).onSearchRequested()) {
            return true;
        }

        return super.onSearchRequested();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is the class name plus ".mFragmentTag", for example
        // us.zoom.contactscenter.app.SimpleActivity.mFragmentTag; it must equal the key that
        // onRestoreInstanceState builds by concatenation.
        if (outState != null)
            outState.putString(ClassNameAppender.append(SimpleActivity.class, new StringBuilder(), ".mFragmentTag"), fragmentTag);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // This runs after onStart, so on a recreated activity getContentFragment returns null
            // until this point.
            fragmentTag = savedInstanceState.getString(SimpleActivity.class.getName() + ".mFragmentTag");
        }
    }

    /**
     * The fifth argument lands in the sessionType parameter, which getActivityClass ignores.
     */
    public static void show(Activity activity, String fragmentClass, Bundle arguments, int requestCode) {
        show(activity, fragmentClass, arguments, requestCode, ANIM_TYPE_SLIDE);
    }

    /**
     * No ARG_ANIM_TYPE or keyboard extra is set, so the new activity falls back to slide and
     * false; the slide open pair is applied directly instead of through playOpenAnimation.
     */
    public static void show(Activity activity, String fragmentClass, Bundle arguments, int requestCode, int sessionType) {
        Intent intent = new Intent(activity, getActivityClass(sessionType));
        intent.putExtra(ARG_FRAGMENT_CLASS, fragmentClass);
        intent.putExtra(ARG_FRAGMENT_ARGUMENTS, arguments);
        ActivityLauncher.start(activity, intent, requestCode);
        overrideTransition(activity, Boolean.TRUE,
                R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
    }

    /**
     * The boolean overloads fill in defaults (sessionType 0, layoutIgnoreKeyboard false) and all
     * end in the showAnim switch below.
     */
    public static void show(Activity activity, String fragmentClass, Bundle arguments, int requestCode, boolean showAnim) {
        show(activity, fragmentClass, arguments, requestCode, showAnim, 0);
    }

    public static void show(Activity activity, String fragmentClass, Bundle arguments, int requestCode, boolean showAnim, int sessionType) {
        show(activity, fragmentClass, arguments, requestCode, showAnim, false, sessionType);
    }

    public static void show(Activity activity, String fragmentClass, Bundle arguments, int requestCode, boolean showAnim, boolean layoutIgnoreKeyboard) {
        show(activity, fragmentClass, arguments, requestCode, showAnim, layoutIgnoreKeyboard, 0);
    }

    public static void show(Activity activity, String fragmentClass, Bundle arguments, int requestCode, boolean showAnim, boolean layoutIgnoreKeyboard, int sessionType) {
        // showAnim true maps to ANIM_TYPE_SLIDE_BOTTOM; false maps to ANIM_TYPE_SLIDE.
        if (showAnim) {
            show(activity, fragmentClass, arguments, requestCode, ANIM_TYPE_SLIDE_BOTTOM, layoutIgnoreKeyboard, sessionType);
        } else {
            show(activity, fragmentClass, arguments, requestCode, ANIM_TYPE_SLIDE, layoutIgnoreKeyboard, sessionType);
        }
    }

    public static void show(Activity activity, String fragmentClass, Bundle arguments, int requestCode, int animType, boolean layoutIgnoreKeyboard, int sessionType) {
        // An origin of -1 means "none", so no ARG_CONTEXT_SESSION_TYPE extra is written.
        show(activity, -1, fragmentClass, arguments, requestCode, animType, layoutIgnoreKeyboard, sessionType);
    }

    public static void show(Activity activity, int origin, String fragmentClass, Bundle arguments, int requestCode, int animType, boolean layoutIgnoreKeyboard, int sessionType) {
        Intent intent = new Intent(activity, getActivityClass(sessionType));
        intent.putExtra(ARG_FRAGMENT_CLASS, fragmentClass);
        intent.putExtra(ARG_FRAGMENT_ARGUMENTS, arguments);
        intent.putExtra(ARG_LAYOUT_IGNORE_KEYBOARD, layoutIgnoreKeyboard);
        intent.putExtra(ARG_ANIM_TYPE, animType);
        if (origin != -1) {
            intent.putExtra(ARG_CONTEXT_SESSION_TYPE, origin);
        }
        ActivityLauncher.start(activity, intent, requestCode);
        // The open transition is applied to the caller immediately after the start request, which
        // is when the override takes effect.
        playOpenAnimation(activity, animType);
    }

    /**
     * An int fifth argument resolves to this overload and continues to the six-argument variant,
     * which writes no keyboard or origin extras.
     */
    public static void show(Fragment fragment, String fragmentClass, Bundle arguments, int requestCode, int animType) {
        show(fragment, fragmentClass, arguments, requestCode, animType, 0);
    }

    /**
     * Fragment overloads mirror the Activity ones but pass the fragment itself to
     * ActivityLauncher.start.
     */
    public static void show(Fragment fragment, String fragmentClass, Bundle arguments, int requestCode, boolean showAnim) {
        show(fragment, fragmentClass, arguments, requestCode, showAnim, 0);
    }

    public static void show(Fragment fragment, String fragmentClass, Bundle arguments, int requestCode, boolean showAnim, int sessionType) {
        show(fragment, fragmentClass, arguments, requestCode, showAnim, false, sessionType);
    }

    public static void show(Fragment fragment, String fragmentClass, Bundle arguments, int requestCode, boolean showAnim, boolean layoutIgnoreKeyboard) {
        show(fragment, fragmentClass, arguments, requestCode, showAnim, layoutIgnoreKeyboard, 0);
    }

    public static void show(Fragment fragment, String fragmentClass, Bundle arguments, int requestCode, boolean showAnim, boolean layoutIgnoreKeyboard, int sessionType) {
        if (showAnim) {
            show(fragment, fragmentClass, arguments, requestCode, ANIM_TYPE_SLIDE_BOTTOM, layoutIgnoreKeyboard, sessionType);
        } else {
            show(fragment, fragmentClass, arguments, requestCode, ANIM_TYPE_SLIDE, layoutIgnoreKeyboard, sessionType);
        }
    }

    public static void show(Fragment fragment, String fragmentClass, Bundle arguments, int requestCode, int animType, boolean layoutIgnoreKeyboard, int sessionType) {
        show(fragment, -1, fragmentClass, arguments, requestCode, animType, layoutIgnoreKeyboard, sessionType);
    }

    public static void show(Fragment fragment, int origin, String fragmentClass, Bundle arguments, int requestCode, int animType, boolean layoutIgnoreKeyboard, int sessionType) {
        // A null or detached fragment launches nothing; the host must be a ZMActivity, or the cast
        // throws ClassCastException.
        if (fragment == null) return;

        ZMActivity activity = (ZMActivity) fragment.getActivity();
        if (activity == null) return;

        Intent intent = new Intent(activity, getActivityClass(sessionType));
        intent.putExtra(ARG_FRAGMENT_CLASS, fragmentClass);
        intent.putExtra(ARG_FRAGMENT_ARGUMENTS, arguments);
        intent.putExtra(ARG_LAYOUT_IGNORE_KEYBOARD, layoutIgnoreKeyboard);
        intent.putExtra(ARG_ANIM_TYPE, animType);
        if (origin != -1) {
            intent.putExtra(ARG_CONTEXT_SESSION_TYPE, origin);
        }
        ActivityLauncher.start(fragment, intent, requestCode);
        playOpenAnimation(activity, animType);
    }

    public static void show(Fragment fragment, String fragmentClass, Bundle arguments, int requestCode) {
        // The literal 0 selects the int animType overload (ANIM_TYPE_SLIDE), not the boolean one.
        show(fragment, fragmentClass, arguments, requestCode, 0);
    }

    /**
     * Unlike the eight-argument variant, this one puts no keyboard or origin extras, so the new
     * activity uses layoutIgnoreKeyboard false.
     */
    public static void show(Fragment fragment, String fragmentClass, Bundle arguments, int requestCode, int animType, int sessionType) {
        if (fragment == null) return;

        ZMActivity activity = (ZMActivity) fragment.getActivity();
        if (activity == null) return;

        Intent intent = new Intent(activity, getActivityClass(sessionType));
        intent.putExtra(ARG_FRAGMENT_CLASS, fragmentClass);
        intent.putExtra(ARG_FRAGMENT_ARGUMENTS, arguments);
        intent.putExtra(ARG_ANIM_TYPE, animType);
        ActivityLauncher.start(fragment, intent, requestCode);
        playOpenAnimation(activity, animType);
    }

    /**
     * For any Context: FLAG_ACTIVITY_NEW_TASK is needed to start an activity from outside an
     * activity. It uses no request code and no open transition, bypasses getActivityClass, and
     * leaves the animation type at its slide default.
     */
    public static void show(Context context, String fragmentClass, Bundle arguments) {
        Intent intent = new Intent(context, SimpleActivity.class);
        intent.putExtra(ARG_FRAGMENT_CLASS, fragmentClass);
        intent.putExtra(ARG_FRAGMENT_ARGUMENTS, arguments);
        intent.putExtra(ARG_LAYOUT_IGNORE_KEYBOARD, false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Returning true from the listener consumes the touch; false lets it pass to views underneath.
     */
    public final void initTipLayer() {
        if (tipLayer != null) {
            tipLayer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return handleTipLayerTouch();
                }
            });
        }
    }

    @Override
    public void onKeyboardOpen() {
        Fragment fragment = getContentFragment();
        if (fragment instanceof FragmentCallbacks) {
            ((FragmentCallbacks) fragment).onKeyboardOpen();
        }
    }

    @Override
    public void onKeyboardClosed() {
        Fragment fragment = getContentFragment();
        if (fragment instanceof FragmentCallbacks) {
            ((FragmentCallbacks) fragment).onKeyboardClosed();
        }
    }

    /**
     * Returns false when there is no fragment or it does not implement FragmentCallbacks, so the
     * touch is not consumed.
     */
    public boolean handleTipLayerTouch() {
        Fragment fragment = getContentFragment();
        if (fragment instanceof FragmentCallbacks) {
            return ((FragmentCallbacks) fragment).onTipLayerTouched();
        }
        return false;
    }

    /**
     * Returns false before onCreate has bound the detector, or when onCreate left early.
     */
    public boolean isKeyboardOpen() {
        if (keyboardDetector == null) {
            return false;
        }
        return keyboardDetector.isKeyboardOpen();
    }

    @Override
    public void finish() {
        // The override follows super.finish because it applies to the finish just requested.
        super.finish();
        //执行退出动画
        if (animationType == ANIM_TYPE_SLIDE) {
            overrideTransition(Boolean.FALSE,
                    R.anim.zm_slide_in_left, R.anim.zm_slide_out_right);
        } else if (animationType == ANIM_TYPE_FADE) {
            overrideTransition(Boolean.FALSE,
                    R.anim.zm_fade_in, R.anim.zm_fade_out);
        } else if (animationType == ANIM_TYPE_ZOOM) {
            overrideTransition(Boolean.FALSE,
                    R.anim.zm_shrink_in, R.anim.zm_shrink_out);
        } else {
            // SLIDE_BOTTOM and any unknown type land here: no enter animation, and the activity
            // slides out downward.
            overrideTransition(Boolean.FALSE,
                    0, R.anim.zm_slide_out_bottom);
        }
    }

    @Override
    public void onBackPressed() {
        // A fragment that returns true consumes the back press; otherwise the default back
        // handling runs.
        Fragment fragment = getContentFragment();
        if (fragment instanceof FragmentCallbacks) {
            FragmentCallbacks callbacks = (FragmentCallbacks) fragment;
            if (callbacks.onBackPressed()) {
                return;
            }
        }

        super.onBackPressed();
    }

    public Fragment getContentFragment() {
        // Null until onCreate adds the fragment or onRestoreInstanceState restores the tag.
        if (fragmentTag == null) {
            return null;
        }
        FragmentManager manager = getSupportFragmentManager();
        if (manager == null) {
            return null;
        }

        return manager.findFragmentByTag(fragmentTag);
    }

    /**
     * When SdkSupport reports Android 14 support, uses overrideActivityTransition with OPEN or
     * CLOSE; otherwise uses overridePendingTransition, which has no open/close type. isOpen is
     * unboxed, so a null Boolean throws NullPointerException.
     */
    public static void overrideTransition(Activity activity, Boolean isOpen, int enterAnim, int exitAnim) {
        if (SdkSupport.Companion.getDefault().supportsAndroid14()) {
            if (isOpen) {
                activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, enterAnim, exitAnim);
            } else {
                activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, enterAnim, exitAnim);
            }
        } else {
            activity.overridePendingTransition(enterAnim, exitAnim);
        }
    }

    /**
     * Instance version for this activity, used by finish to apply its close pair.
     */
    public final void overrideTransition(Boolean isOpen, int enterAnim, int exitAnim) {
        if (SdkSupport.Companion.getDefault().supportsAndroid14()) {
            if (isOpen) {
                overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, enterAnim, exitAnim);
            } else {
                overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, enterAnim, exitAnim);
            }
        } else {
            overridePendingTransition(enterAnim, exitAnim);
        }
    }

    /**
     * Zoom opens with the enlarge pair, which finish mirrors with the shrink pair; unknown types
     * open like slide.
     */
    public static void playOpenAnimation(Activity activity, int animType) {
        switch (animType) {
            case ANIM_TYPE_SLIDE: {
                overrideTransition(activity, Boolean.TRUE,
                        R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
                break;
            }
            case ANIM_TYPE_SLIDE_BOTTOM: {
                overrideTransition(activity, Boolean.TRUE,
                        R.anim.zm_slide_in_bottom, R.anim.zm_fade_out);
                break;
            }
            case ANIM_TYPE_FADE: {
                overrideTransition(activity, Boolean.TRUE,
                        R.anim.zm_fade_in, R.anim.zm_fade_out);
                break;
            }
            case ANIM_TYPE_ZOOM: {
                overrideTransition(activity, Boolean.TRUE,
                        R.anim.zm_enlarge_in, R.anim.zm_enlarge_out);
                break;
            }
            default: {
                overrideTransition(activity, Boolean.TRUE,
                        R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
                break;
            }
        }
    }

    public ZMKeyboardDetector getKeyboardDetector() {
        return keyboardDetector;
    }

    @Override
    public String toString() {
        // Appends the hosted fragment's tag, for example ...<com.example.FooFragment>, or <null>
        // when none was added.
        return super.toString() + "<" + fragmentTag + ">";
    }

    public static Class<?> getActivityClass(int sessionType) {
        // sessionType is ignored, so every session type opens SimpleActivity.
        return SimpleActivity.class;
    }

    /**
     * Optional hooks for the hosted fragment; every default does nothing or returns false, meaning
     * "not handled", so the activity's own behaviour proceeds.
     */
    public interface FragmentCallbacks {

        default void onKeyboardOpen() {

        }

        default void onKeyboardClosed() {

        }

        default boolean onBackPressed() {
            return false;
        }

        default void onHostResumed() {

        }

        default boolean onTipLayerTouched() {
            return false;
        }

        default boolean onSearchRequested() {
            return false;
        }

    }
}
