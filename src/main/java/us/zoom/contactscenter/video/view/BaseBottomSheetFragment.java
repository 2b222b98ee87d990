/*
 * Configures a Material bottom sheet dialog each time it is shown. The sheet container gets a
 * transparent background and is forced into the expanded state, and then subclasses get a hook to
 * adjust the dialog and its behavior further.
 */
package us.zoom.contactscenter.video.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import us.zoom.contactscenter.R;

/**
 * Bottom sheet fragment whose sheet is transparent and shown fully expanded.
 */
public class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    public void setupDialog(BottomSheetDialog dialog) {
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheet.setBackgroundColor(getResources().getColor(R.color.zm_transparent));
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // This is called last, so overrides see the transparent, expanded state already set and
        // can change it.
        onBottomSheetConfigured(dialog, behavior);
    }

    public void onBottomSheetConfigured(BottomSheetDialog dialog, BottomSheetBehavior<View> behavior) {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Configuration waits for the show event, so setupDialog runs on every show of the dialog,
        // not just once at creation.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
                setupDialog(bottomSheetDialog);
            }
        });

        return dialog;
    }
}
