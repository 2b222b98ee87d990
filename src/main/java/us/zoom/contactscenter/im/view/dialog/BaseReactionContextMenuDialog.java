/*
 * Shows a list of context-menu rows in a bottom sheet, with an optional title, an optional extra
 * view in a slot and a cancel button. Callers configure an instance through setters and then show
 * it with showDialog. onCreateDialog builds the sheet dialog from the stored context.
 * onViewCreated then binds the stored adapter, divider, background, extra view and title to views
 * that the layout must contain. Row taps are passed to the OnItemClickListener and close the
 * sheet, as do the cancel button, a tap on the outer dialog view, a pause and the sheet reaching
 * its hidden state.
 */
package us.zoom.contactscenter.im.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dialog.CustomAlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import galrelia.ContextMenuAdapter;
import galrelia.ContextMenuItem;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.emoji.BaseRecyclerViewAdapter;
import us.zoom.contactscenter.other.ZMRecyclerView;
import us.zoom.contactscenter.util.DeviceUtils;
import us.zoom.contactscenter.util.ZmUIUtils;

public abstract class BaseReactionContextMenuDialog extends BottomSheetDialogFragment implements
        BaseRecyclerViewAdapter.OnRecyclerViewListener, View.OnClickListener {

    public static final String TAG = "BaseReactionContextMenuDialog";

    /**
     * Set by createAlertDialog when no context was given, so that the fallback dialog closes as
     * soon as it starts.
     */
    public boolean dismissOnStart = false;
    public OnItemClickListener listener;

    public View dialogView;
    public ConstraintLayout contentLayout;
    public AppCompatButton cancelButton;
    public ZMRecyclerView recyclerView;
    /**
     * A non-zero value also turns the cancel text white and switches the divider drawable; 0 keeps
     * the layout's own background.
     */
    public int backgroundRes = R.drawable.zm_bottom_sheet_round_rect_bg;
    /**
     * Must be set before the dialog is created; when it is null, onCreateDialog returns an empty
     * alert dialog instead of the sheet.
     */
    public Context context;
    public ContextMenuAdapter<? extends ContextMenuItem> adapter;
    public boolean useDivider;
    public FrameLayout extraInfoSlot;
    public View customView;
    public AppCompatTextView titleView;
    /**
     * An empty title hides the title view; null is not allowed, since onViewCreated calls isEmpty
     * on it.
     */
    public String title = "";

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * A listener of the sheet besides row taps, such as ReactionContextMenuDialog's offset listener.
     */
    public interface Listener {
    }

    public Listener slideListener;
    public boolean showHeader = true;
    public View anchorView;
    public int displayMode;

    public BaseReactionContextMenuDialog() { 

    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    public void setCustomView(View customView) {
        this.customView = customView;
    }

    @Override
    public void dismiss() {
        // Calls made while the fragment is not attached, or after its state is saved, do nothing.
        if (!isAdded() || isStateSaved()) {
            return;
        }

        // Any exception from dismissing is swallowed, and the sheet stays as it was.
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        // Both the outer dialog view and the cancel button close the sheet; taps on other ids are
        // ignored.
        if (v.getId() == R.id.dialog_view) {
            dismiss();
        } else if (v.getId() == R.id.btnCancel) {
            dismiss();
        }
    }

    @Override
    public void onPause() {
        // The sheet never stays open across a pause.
        dismiss();
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dismissOnStart) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must be set before the view is created for row taps to reach onItemClick; a
        // null adapter leaves the list empty.
        if (adapter != null) {
            adapter.setOnRecyclerViewListener(this);
        }
        // The layout must contain dialog_view, content_layout, btnCancel, extra_info_slot,
        // menu_list and alertTitle, since each is used without a null check.
        dialogView = view.findViewById(R.id.dialog_view);
        dialogView.setOnClickListener(this);
        contentLayout = view.findViewById(R.id.content_layout);
        cancelButton = view.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(this);
        extraInfoSlot = view.findViewById(R.id.extra_info_slot);

        // With the default background resource this branch runs; only setBackgroundRes(0) keeps
        // the layout's own background and cancel text color.
        if (backgroundRes != 0) {
            cancelButton.setTextColor(getResources().getColor(R.color.zm_v1_white));
            contentLayout.setBackgroundResource(backgroundRes);
        }

        recyclerView = view.findViewById(R.id.menu_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        if(recyclerView != null) {
            // Clips the list to rounded corners of 16 dp, converted to pixels.
            ZmUIUtils.setRoundedOutline(recyclerView, ZmUIUtils.dpToPx(getContext(), 16));
        }
        if (useDivider) {
            DividerItemDecoration dividerDecoration = new DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL) {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Every row but the last gets a 2-pixel bottom gap for the divider; with 3
                    // items, positions 0 and 1 get 2 px and position 2 gets none.
                    if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                        outRect.set(0, 0, 0, 0);
                    } else {
                        outRect.set(0, 0, 0, 2);
                    }
                }
            };

            // The divider drawable follows the same background choice as the cancel text color.
            if (backgroundRes != 0) {
                dividerDecoration.setDrawable(getResources().getDrawable(R.drawable.zm_video_more_option_divider_line_decoration));
            } else {
                dividerDecoration.setDrawable(getResources().getDrawable(R.drawable.zm_divider_line_decoration));
            }
            recyclerView.addItemDecoration(dividerDecoration);
        }

        if (this.customView != null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            extraInfoSlot.setVisibility(View.VISIBLE);
            // A view can have only one parent, so a custom view reused from an earlier showing is
            // detached first; otherwise addView would throw.
            if (this.customView.getParent() != null) {
                ((ViewGroup) this.customView.getParent()).removeView(this.customView);
            }
            extraInfoSlot.addView(this.customView, layoutParams);
        } else {
            extraInfoSlot.setVisibility(View.GONE);
        }

        titleView = view.findViewById(R.id.alertTitle);
        if (title.isEmpty()) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    /**
     * Called from the sheet callback on each drag movement; the base class does nothing.
     */
    public void onSlide(View view, float slideOffset) {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a context there is no sheet: the alert dialog from createAlertDialog is
        // returned, and dismissOnStart closes it in onStart.
        if (context == null) {
            return createAlertDialog();
        }
        // getThemeStyle lets subclasses pass an extra style; the base class passes 0.
        AppCompatDialog dialog = new ReactionBottomSheetDialog(context, R.style.ZMDialog_Material_Transparent, getThemeStyle());
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                try {
                    // Any exception while configuring the behavior, including a failed cast, is
                    // ignored, and the sheet keeps its default behavior.
                    final ReactionBottomSheetDialog bottomDialog = (ReactionBottomSheetDialog) dialog;
                    ZMBaseBottomSheetBehavior<FrameLayout> behavior = bottomDialog.getBehavior();
                    behavior.setState(3);
                    behavior.setSkipCollapsed(true); //表示可以不用经过collapsed状态，直接hide
                    behavior.setHideable(false);
                    behavior.setSheetCallback(new ZMBaseBottomSheetBehavior.SheetCallback() {
                        @Override
                        public void onStateChanged(View bottomSheet, int newState) {
                            // 5: hidden
                            if (newState == 5) {
                                bottomDialog.dismiss();
                            }
                        }

                        @Override
                        public void onSlide(View bottomSheet, float slideOffset) {
                            // Forwards drag progress to the overridable onSlide hook.
                            BaseReactionContextMenuDialog.this.onSlide(bottomSheet, slideOffset);
                        }
                    });
                } catch (Exception ignored) {
                }
            }
        });
        return dialog;
    }

    public Dialog createAlertDialog() {
        // The flag must be set before the dialog starts, so that onStart dismisses this
        // placeholder at once.
        dismissOnStart = true;
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(getActivity());
        return builder.create();
    }

    public void setAdapter(ContextMenuAdapter<? extends ContextMenuItem> adapter) {
        this.adapter = adapter;
    }

    public void setUseDivider(boolean useDivider) {
        this.useDivider = useDivider;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Subclasses override this to supply the third constructor argument of
     * ReactionBottomSheetDialog.
     */
    public int getThemeStyle() {
        return 0;
    }

    public void showDialog(FragmentManager fragmentManager) {
        // Does nothing without a manager, after either state is saved, or when the fragment is
        // already added, so a second call on a showing instance is ignored.
        if (fragmentManager == null || isStateSaved() || fragmentManager.isStateSaved() || isAdded()) {
            return;
        }

        try {
            // showNow commits the transaction synchronously under TAG; exceptions are swallowed,
            // and the sheet is then not shown.
            showNow(fragmentManager, TAG);
        } catch (Exception e) {
        }
    }

    /**
     * Chosen at construction: TABLET_NORMAL when DeviceUtils.isTablet returns true for
     * the application, otherwise PHONE.
     */
    @ContextMenuType
    public int themeMode = DeviceUtils.isTablet(ZoomCCInterface.INSTANCE.getApplication()) ? ContextMenuType.TABLET_NORMAL : ContextMenuType.PHONE;

    public void setThemeMode(@ContextMenuType int themeMode) {
        this.themeMode = themeMode;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The listener runs before dismissal, so it sees the sheet still attached; every tap
        // closes the sheet whether or not a listener is set.
        if (listener != null) {
            listener.onItemClick(view, position);
        }
        dismiss();
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        // Long presses are not consumed.
        return false;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A Listener is stored in slideListener, and an OnItemClickListener in listener, so the two
     * overloads never replace each other's value.
     */
    public void setListener(Listener listener) {
        this.slideListener = listener;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * Hook for subclasses: the sheet's content moved to left, top.
     */
    public void onLayoutChanged(int left, int top) {
    }
}
