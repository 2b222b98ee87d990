/*
 * Holds the picker's dialog fragments; MessageDialog shows a single message with an OK button.
 */
package us.zoom.contactscenter.photopicker;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import us.zoom.contactscenter.R;

/**
 * Dialogs of the picker.
 */
public final class PickerDialogs {

    private PickerDialogs() {
    }

    /**
     * Shows a message with an OK button.
     */
    public static class MessageDialog extends DialogFragment {
        private static final String ARG_MESSAGE = "message";

        /**
         * The message is kept in the fragment arguments rather than in a field, so it is still
         * there when the framework recreates the dialog.
         */
        public static MessageDialog newInstance(String message) {
            MessageDialog dialog = new MessageDialog();
            Bundle args = new Bundle();
            args.putString(ARG_MESSAGE, message);
            dialog.setArguments(args);
            return dialog;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // A null listener gives the button the default action of closing the dialog; a missing
            // message shows no text.
            return new AlertDialog.Builder(requireContext())
                    .setMessage(requireArguments().getString(ARG_MESSAGE))
                    .setPositiveButton(R.string.zm_btn_ok, null)
                    .create();
        }
    }
}
