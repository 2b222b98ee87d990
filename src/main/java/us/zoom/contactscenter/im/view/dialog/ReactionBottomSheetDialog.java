/*
 * A BottomSheetDialog whose sheet is driven by a ZMBaseBottomSheetBehavior instead of the stock
 * behavior, so getBehavior returns the subclass and callers can register its SheetCallback. The
 * subclass is built on the first getBehavior call and installed on the dialog's sheet container.
 */
package us.zoom.contactscenter.im.view.dialog;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The sheet of the context menus. Its sheet moves under a ZMBaseBottomSheetBehavior, so that the
 * menu can follow the sheet's slides through a SheetCallback. themeStyle is a theme overlay for the
 * content, 0 for none.
 */
public class ReactionBottomSheetDialog extends BottomSheetDialog {
    private ZMBaseBottomSheetBehavior<FrameLayout> zmBehavior;

    public ReactionBottomSheetDialog(@NonNull Context context, int theme, int themeStyle) {
        // A nonzero themeStyle replaces theme outright; the two are never combined.
        super(context, themeStyle != 0 ? themeStyle : theme);
    }

    @NonNull
    @Override
    public ZMBaseBottomSheetBehavior<FrameLayout> getBehavior() {
        // The stock call builds the dialog's container, so the sheet view can be found below.
        super.getBehavior();
        if (zmBehavior == null) {
            // Built as from a layout, so its peek height is the automatic one and a sheet dragged
            // down settles in the window.
            zmBehavior = new ZMBaseBottomSheetBehavior<>(getContext(), null);
            FrameLayout sheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (sheet != null) {
                ((CoordinatorLayout.LayoutParams) sheet.getLayoutParams()).setBehavior(zmBehavior);
                // Laid out afresh under it, so that it places the sheet in its state and takes its drags.
                sheet.requestLayout();
            }
        }
        return zmBehavior;
    }
}
