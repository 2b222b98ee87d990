/*
 * Shows and dismisses the app's dialogs: message dialogs as MessageDialogFragment instances
 * registered under a FragmentManager tag, alerts built with CustomAlertDialog, ProgressDialog
 * spinners, and an unshown full-width Material dialog. dismissDialog finds tagged fragment dialogs
 * again by the same tag, so the tag passed when showing must be reused to close them. The alert,
 * progress and full-width helpers return the Dialog so callers can dismiss or update it later.
 */
package us.zoom.contactscenter.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import dialog.CustomAlertDialog;
import us.zoom.contactscenter.R;
import us.zoom.contactscenter.app.BaseDialogFragment;

public class DialogUtils {

    public static void showMessageDialog(FragmentManager fragmentManager, int messageId, String tag) {
        DialogUtils.showMessageDialog(fragmentManager, messageId, tag, false);
    }

    public static void showMessageDialog(FragmentManager fragmentManager, int messageId, String tag, boolean dialogFlag) {
        // Nothing is shown without a manager, a non-empty tag and a non-zero resource id. The tag
        // is also what dismissDialog looks up.
        if ((fragmentManager != null) &&
                !ZmStringUtils.Companion.isNullOrEmpty(tag) &&
                (messageId != 0)) {
            final MessageDialogFragment fragment = MessageDialogFragment.newInstance(messageId, dialogFlag);
            fragment.setCancelable(true);
            fragment.show(fragmentManager, tag);
        }
    }

    public static void showMessageDialog(FragmentManager fm, String str, String tag) {
        showMessageDialog(fm, str, tag, false);
    }

    public static void showMessageDialog(FragmentManager fragmentManager, String message, String tag, boolean dialogFlag) {
        // Unlike the resource-id overload, this one doesn't check the message text, so a null or
        // empty message is still passed on and the fragment is shown.
        if ((fragmentManager != null) && !ZmStringUtils.Companion.isNullOrEmpty(tag)) {
            final MessageDialogFragment fragment = MessageDialogFragment.newInstance(message, dialogFlag);
            fragment.setCancelable(true);
            fragment.show(fragmentManager, tag);
        }
    }

    public static void dismissDialog(FragmentManager fragmentManager, String tag) {
        if (fragmentManager != null) {
            if (!ZmStringUtils.Companion.isNullOrEmpty(tag)) {
                // The fragment under the tag must be a BaseDialogFragment, otherwise the cast
                // throws ClassCastException. A tag with no fragment gives null, and nothing
                // happens.
                DialogFragment dialog = (BaseDialogFragment) fragmentManager.findFragmentByTag(tag);
                if (dialog != null) {
                    // dismissAllowingStateLoss lets this run after the host has saved its state,
                    // where a plain dismiss would throw.
                    dialog.dismissAllowingStateLoss();
                }
            }
        }
    }

    public static Dialog showAlert(Activity activity, String title, String message) {
        if (activity == null) {
            return null;
        }

        Dialog dialog = new CustomAlertDialog.Builder(activity)
                .setTitle((CharSequence) title)
                .setMessage(message)
                .setCancelable(true)
                .setNegativeButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {

                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    public static Dialog showAlertWithButtons(Activity activity,
                                              int titleId,
                                              int messageId,
                                              int positiveButtonId,
                                              DialogInterface.OnClickListener onPositiveClick,
                                              int negativeButtonId,
                                              DialogInterface.OnClickListener onNegativeClick) {
        if (activity == null) {
            return null;
        }

        Dialog dialog = new CustomAlertDialog.Builder(activity)
                .setTitleRes(titleId)
                .setMessageRes(messageId)
                .setCancelable(true)
                .setPositiveButton(positiveButtonId, onPositiveClick)
                .setNegativeButton(negativeButtonId, onNegativeClick)
                .create();

        // BadTokenException, thrown when the activity's window is no longer valid, is swallowed,
        // and the unshown dialog is still returned.
        try {
            dialog.show();

        } catch (WindowManager.BadTokenException ignored) {
        }
        return dialog;
    }

    public static Dialog showAlertRes(Activity activity, int titleId, int messageId) {
        if (activity == null) {
            return null;
        }
        String title = null;
        String message = null;
        // Ids of zero or less leave the title or message null instead of resolving a string.
        if (titleId > 0) {
            title = activity.getString(titleId);
        }

        if (messageId > 0) {
            message = activity.getString(messageId);
        }
        return showAlert(activity, title, message);
    }

    public static ProgressDialog showProgress(Activity activity, String message) {
        // Requires a non-null activity.
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public static ProgressDialog showProgressRes(Activity activity, int messageId) {
        String message = "";
        // A messageId of zero or less shows an empty message rather than resolving a string.
        if (messageId > 0) {
            message = activity.getString(messageId);
        }
        return showProgress(activity, message);
    }

    /**
     * Zero background insets let the dialog background reach the window edges. f is passed on
     * unchanged to ZmUIUtils.applyDialogLayout.
     */
    public static Dialog createFullWidthDialog(Context context, float f) {
        final AlertDialog dialog =
                new MaterialAlertDialogBuilder(context)
                        .setBackgroundInsetStart(0)
                        .setBackgroundInsetTop(0)
                        .setBackgroundInsetEnd(0)
                        .setBackgroundInsetBottom(0)
                        .create();
        Window window = dialog.getWindow();
        // The dialog is created but not shown, so callers must call show() themselves.
        ZmUIUtils.applyDialogLayout(window, context, f);
        return dialog;
    }
}
