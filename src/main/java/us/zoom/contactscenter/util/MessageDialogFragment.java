package us.zoom.contactscenter.util;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import dialog.CustomAlertDialog;
import us.zoom.contactscenter.R;
import us.zoom.contactscenter.app.BaseDialogFragment;

/**
 * A dialog that shows one message, given as text or as a string resource, with an OK button.
 * With finishOnDismiss the host activity closes when the message is dismissed.
 */
public class MessageDialogFragment extends BaseDialogFragment {
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_MESSAGE_ID = "messageId";
    private static final String ARG_FINISH = "finishOnDismiss";

    public static MessageDialogFragment newInstance(int messageId, boolean finishOnDismiss) {
        Bundle args = new Bundle();
        args.putInt(ARG_MESSAGE_ID, messageId);
        args.putBoolean(ARG_FINISH, finishOnDismiss);
        MessageDialogFragment fragment = new MessageDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static MessageDialogFragment newInstance(String message, boolean finishOnDismiss) {
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putBoolean(ARG_FINISH, finishOnDismiss);
        MessageDialogFragment fragment = new MessageDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        int messageId = args.getInt(ARG_MESSAGE_ID);
        String message = messageId != 0 ? getString(messageId) : args.getString(ARG_MESSAGE);
        return new CustomAlertDialog.Builder(requireActivity())
                .setMessage(message)
                .setPositiveButton(R.string.zm_btn_ok, (dialog, which) -> {
                    if (args.getBoolean(ARG_FINISH) && getActivity() != null) {
                        getActivity().finish();
                    }
                })
                .create();
    }
}
