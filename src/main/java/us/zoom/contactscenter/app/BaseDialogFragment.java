package us.zoom.contactscenter.app;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the SDK's own dialogs (the message dialog); DialogUtils dismisses any of them by its tag.
 */
public class BaseDialogFragment extends DialogFragment {
}
