/*
 * Builds a reaction menu shown as a sliding sheet, with an optional header above it that redraws
 * the message the menu concerns at the anchor's screen position. A Builder collects settings and
 * passes them through create() to build(), which copies them onto a new dialog. onViewCreated runs
 * setupHeaderLayout only when an anchor view was given. After the first layout pass, the menu rows
 * are shrunk to fit the screen and the header is placed at the anchor's y position, or moved by an
 * offset that is also sent to the OnOffsetListener. onDetach sends an offset of zero, and onSlide
 * hides the header while the sheet is not fully expanded.
 */
package us.zoom.contactscenter.im.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import galrelia.ContextMenuAdapter;
import galrelia.ContextMenuItem;

import us.zoom.contactscenter.CCIMFAQContent;
import us.zoom.contactscenter.CCIMMsgMedia;
import us.zoom.contactscenter.R;
import us.zoom.contactscenter.CarouselReply;
import us.zoom.contactscenter.data.MessageFileInfo;
import us.zoom.contactscenter.data.MessageItem;
import us.zoom.contactscenter.im.adapter.MessageActionListener;
import us.zoom.contactscenter.util.ZmUIUtils;
import us.zoom.contactscenter.util.StatusBarUtils;

/**
 * The dialog passes itself to the header's showMessage as the MessageActionListener, so actions
 * inside the header's message preview reach the handlers at the end of this class.
 */
public class ReactionContextMenuDialog extends BaseReactionContextMenuDialog implements MessageActionListener {
    public MessageItem messageItem;
    public ReactionContextMenuHeaderView headerView;
    public ConstraintLayout contentLayout;

    /**
     * Anchor top and height in pixels, compared directly with the full screen height and status
     * bar height when the header is placed. An anchorY of zero or below changes how much room is
     * counted below the anchor.
     */
    public int anchorY;
    public int anchorHeight;

    /**
     * Fluent setters only store values; nothing is checked until build() copies them onto the
     * dialog, so a missing anchor view just means no header is laid out.
     */
    public static class Builder {
        public Context context;
        public boolean showHeader = true;
        public MessageItem messageItem;
        public ContextMenuAdapter<? extends ContextMenuItem> presenter;
        public OnOffsetListener offsetListener;
        public int anchorY;
        public int anchorHeight;
        public View anchorView;
        public int themeMode;
        public int displayMode;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder setAnchor(int anchorY, int anchorHeight) {
            this.anchorY = anchorY;
            this.anchorHeight = anchorHeight;
            return this;
        }

        public Builder setPresenter(ContextMenuAdapter<? extends ContextMenuItem> presenter, OnOffsetListener listener) {
            this.presenter = presenter;
            this.offsetListener = listener;
            return this;
        }

        public Builder setShowHeader(boolean showHeader) {
            this.showHeader = showHeader;
            return this;
        }

        public Builder setMessageItem(MessageItem messageItem) {
            this.messageItem = messageItem;
            return this;
        }

        public Builder setThemeMode(int themeMode) {
            this.themeMode = themeMode;
            return this;
        }

        public Builder setDisplayMode(int mode) {
            this.displayMode = mode;
            return this;
        }

        /**
         * Goes through create(), which delegates to the static build(Builder), so both entry
         * points give the same dialog.
         */
        public ReactionContextMenuDialog build() {
            return ReactionContextMenuDialog.create(this);
        }
    }

    /** Receives the vertical shift applied to the header when the menu does not fit below the anchor. */
    public interface OnOffsetListener extends BaseReactionContextMenuDialog.Listener {
        void onOffsetChanged(int offset);
    }

    /**
     * Copies every Builder field onto a fresh dialog. The presenter's offset listener becomes the
     * base class's listener, which setupHeaderLayout and onDetach later check for
     * OnOffsetListener.
     */
    public static ReactionContextMenuDialog build(Builder builder) {
        ReactionContextMenuDialog dialog = new ReactionContextMenuDialog();
        dialog.setShowHeader(builder.showHeader);
        dialog.setAdapter(builder.presenter);
        dialog.setListener(builder.offsetListener);
        dialog.setContext(builder.context);
        dialog.setMessageItem(builder.messageItem);
        dialog.setAnchor(builder.anchorY, builder.anchorHeight);
        dialog.setAnchorView(builder.anchorView);
        dialog.setThemeMode(builder.themeMode);
        dialog.setDisplayMode(builder.displayMode);
        return dialog;
    }

    /**
     * getDialog() is null before the dialog is created and after it is torn down, so both cases
     * report not showing.
     */
    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    public void setMessageItem(MessageItem messageItem) {
        this.messageItem = messageItem;
    }

    public MessageItem getMessageItem() {
        return this.messageItem;
    }

    public void setAnchor(int anchorY, int anchorHeight) {
        this.anchorY = anchorY;
        this.anchorHeight = anchorHeight;
    }

    /**
     * Anchor coordinates and the header margins computed from them describe the old screen size,
     * so the menu is dismissed instead of being laid out again.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        dismiss();
    }

    /**
     * Sends an offset of zero to undo any shift reported from setupHeaderLayout. The guard matches
     * onViewCreated, which lays out the header only when an anchor view exists.
     */
    @Override
    public void onDetach() {
        if (anchorView != null && messageItem != null) {
            if (slideListener instanceof OnOffsetListener) {
                ((OnOffsetListener) slideListener).onOffsetChanged(0);
            }
        }
        super.onDetach();
    }

    /**
     * Display mode 2 is skipped because setupHeaderLayout sets the header to GONE in that mode,
     * and this method must not make it visible.
     */
    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        if (headerView == null || anchorView == null || messageItem == null || displayMode == 2) {
            return;
        }
        // Only a fully expanded sheet (offset exactly 1) shows the header, fading it in over 300
        // ms. Any smaller offset hides it at once and cancels a running fade.
        if (slideOffset == 1f) {
            if (headerView.getVisibility() != View.VISIBLE) {
                headerView.setVisibility(View.VISIBLE);

                AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                alphaAnimation.setDuration(300);
                headerView.startAnimation(alphaAnimation);
            }
        } else {
            if (headerView.getVisibility() != View.INVISIBLE) {
                headerView.clearAnimation();
                headerView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Position changes are ignored; the header is placed once, in the layout listener added by
     * setupHeaderLayout.
     */
    @Override
    public void onLayoutChanged(int left, int top) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_reaction_context_menu_dialog, container, false);
    }

    /**
     * Needs headerView and contentLayout from onViewCreated, plus recyclerView, extraInfoSlot and
     * cancelButton from the base class, all non-null.
     */
    public final void setupHeaderLayout() {
        // The header shows only with a message and outside display mode 2. Otherwise it is GONE
        // and the later height work skips placing it.
        boolean show = messageItem == null || displayMode == 2 ? false : true;
        headerView.setVisibility(show ? View.VISIBLE : View.GONE);

        if (show && messageItem != null) {
            RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) headerView.getLayoutParams();
            headerParams.setMarginStart(ZmUIUtils.dpToPx(context, 40.0f));
            headerView.showMessage(messageItem, anchorHeight, this);
        }

        // Heights are read from measured sizes, so the work waits for a layout pass. The listener
        // removes itself first so later layouts do not move the header again.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.MarginLayoutParams headerParams = (ViewGroup.MarginLayoutParams)headerView.getLayoutParams();
                ViewGroup.MarginLayoutParams reactionMenuParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
                ViewGroup.MarginLayoutParams contentViewParams = (ViewGroup.MarginLayoutParams)extraInfoSlot.getLayoutParams();
                ViewGroup.MarginLayoutParams footerControlParams = (ViewGroup.MarginLayoutParams)cancelButton.getLayoutParams();

                final int screenHeight = ZmUIUtils.getScreenHeight(context);
                final int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
                int contentViewHeight = 0;
                int footerHeight = 0;
                int reactionViewHeight = 0;
                int anchorHeight = ReactionContextMenuDialog.this.anchorHeight;
                // Each part counts its height plus vertical margins only when not GONE; an
                // INVISIBLE part still takes space.
                if (cancelButton.getVisibility() != View.GONE) {
                    footerHeight = footerControlParams.topMargin + footerControlParams.bottomMargin + cancelButton.getMeasuredHeight();
                }
                if (extraInfoSlot.getVisibility() != View.GONE) {
                    contentViewHeight = contentViewParams.topMargin + contentViewParams.bottomMargin + extraInfoSlot.getMeasuredHeight();
                }
                if (recyclerView.getVisibility() != View.GONE) {
                    reactionViewHeight = reactionMenuParams.topMargin + reactionMenuParams.bottomMargin + recyclerView.getMeasuredHeight();
                }

                if (recyclerView != null) {
                    // Room for the menu is the screen less the status bar, footer, extra info and
                    // a fixed 48 dp margin.
                    int availableHeight = screenHeight - statusBarHeight - footerHeight - contentViewHeight - ZmUIUtils.dpToPx(context, 48.0f);
                    if (availableHeight < reactionViewHeight) {
                        // The row count may be fractional. For example, 600 px of room and a 48 px
                        // row minimum gives 12.5 rows, after which the menu's height is read
                        // again.
                        float menuCount = availableHeight / getResources().getDimension(R.dimen.zm_action_sheet_menu_min_height);
                        recyclerView.setMenuCount(menuCount);
                        reactionViewHeight = 0;
                        if (recyclerView.getVisibility() != View.GONE) {
                            reactionViewHeight = reactionMenuParams.topMargin + reactionMenuParams.bottomMargin + recyclerView.getMeasuredHeight();
                        }
                    }
                }
                // The anchor height is added because the header redraws the message at that height
                // above the menu.
                int contentTotalHeight = footerHeight + contentViewHeight + reactionViewHeight + anchorHeight;
                if (show) { // show header view.
                    contentTotalHeight = contentTotalHeight + ZmUIUtils.dpToPx(context, 8.0f);
                    int height = screenHeight;
                    // When anchorY is above zero, the room is what lies below the anchor;
                    // otherwise the whole screen height is used.
                    if (anchorY > 0) {
                        height = height - anchorY;
                    }

                    // Example: screen 2000, status bar 60, anchorY 400 and content 800 leaves 1600
                    // px, so the header top margin is 340. With anchorY 1500, only 500 px remain,
                    // the offset is 300 and the margin becomes 1140.
                    if (height >= contentTotalHeight) {
                        headerParams.topMargin = anchorY - statusBarHeight;
                        headerView.setLayoutParams(headerParams);
                    } else {
                        int offset;
                        // For an anchor partly above the screen top, the offset is measured from
                        // the anchor's bottom to the content layout's top plus the header's bottom
                        // margin, instead of from the shortfall.
                        if (anchorY < 0) {
                            int top = contentLayout.getTop();
                            offset = anchorY + anchorHeight - top + headerParams.bottomMargin;

                        } else {
                            offset = contentTotalHeight - height;
                        }
                        headerParams.topMargin = anchorY - offset - statusBarHeight;
                        headerView.setLayoutParams(headerParams);

                        // Only set when the header had to move, so the listener can shift its own
                        // view by the same amount.
                        if (slideListener instanceof OnOffsetListener) {
                            ((OnOffsetListener)slideListener).onOffsetChanged(offset);
                        }
                    }
                }
            }
        });
    }

    /**
     * Static factory used by Builder.build().
     */
    public static ReactionContextMenuDialog create(Builder builder) {
        return build(builder);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an anchor view the header and content layout are never looked up, and no header
        // placement is done.
        if (anchorView == null) {
            return;
        }
        headerView = view.findViewById(R.id.header_view);
        contentLayout = view.findViewById(R.id.content_layout);
        setupHeaderLayout();
    }

    public void onTextInput(String text) {

    }

    @Override
    public void onFaqClick(CCIMFAQContent faq, boolean checked) {

    }

    @Override
    public void onMediaClick(CCIMMsgMedia media, MessageItem messageItem) {

    }

    @Override
    public void onReplyClick(CarouselReply button, MessageItem messageItem) {
    }

    @Override
    public void onMessageClick(MessageItem messageItem) {

    }

    @Override
    public void onAttachmentClick(MessageItem messageItem, MessageFileInfo fileInfo) {

    }

    /**
     * The header preview handles no links or long presses and returns false for each.
     */
    @Override
    public boolean onLinkClick(MessageItem messageItem, String link) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(MessageItem messageItem) {
        return false;
    }

    @Override
    public boolean isResendable(MessageItem messageItem) {
        return false;
    }

    /**
     * Resending from the header preview closes the menu and does nothing else; every other action
     * handler here does nothing.
     */
    @Override
    public void onMessageResend(MessageItem messageItem) {
        dismiss();
    }

    @Override
    public void onTextClick(String text) {

    }

    public void onMessageShare(MessageItem messageItem) {

    }

    public boolean onMessageHighlight(MessageItem messageItem) {
        return false;
    }

    public boolean canReact(MessageItem messageItem) {
        return false;
    }

    public void onMessageStatusClick(MessageItem item) {

    }
}
