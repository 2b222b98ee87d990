/*
 * Shows a black drop-down tip, anchored to a view, that offers to end, leave or cancel the current
 * video session. A static show method builds the fragment, packs the entry id and the chat-upgrade
 * flag into its arguments, and stores the anchor in a static field. createTip reads that field and
 * onDestroyView clears it. Clicks route through onClick to endMeeting or leaveMeeting. Each one
 * notifies the optional listener, leaves the SDK session and tells the contact center service, and
 * then the tip dismisses itself. Static helpers find the shown tip by its fixed tag, either to
 * test for it or to dismiss it.
 */
package us.zoom.contactscenter.video.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.api.ClientEvent;
import us.zoom.contactscenter.api.ZoomCCVideoService;
import us.zoom.contactscenter.api.impl.CCVideoMgrImpl;
import us.zoom.contactscenter.api.impl.ContactCenterMgrHelper;
import us.zoom.contactscenter.app.ZMActivity;
import us.zoom.contactscenter.app.widget.ZMTip;
import us.zoom.contactscenter.data.LocalMsgRepository;
import us.zoom.contactscenter.util.ZmStringUtils;
import us.zoom.contactscenter.util.ZmUIUtils;
import us.zoom.sdk.ZoomVideoSDK;

public class LeaveMeetingTip extends TipFragments.BaseTipFragment implements View.OnClickListener {
    /**
     * This field is static, so every instance shares one anchor. show sets it before the fragment
     * is shown so createTip can read it, and onDestroyView resets it to null.
     */
    public static View anchorView;
    public static final String TIP_TAG = "ZmLeaveMeetingTip";
    public static final String ARG_IS_UPGRADE_FROM_CHAT = "ARGS_IS_UPGRADE_FROM_CHAT";
    /**
     * This is non-null only when createTip ran with saved state, which makes onResume dismiss a
     * tip that was restored after recreation.
     */
    public SparseArray<Parcelable> savedTipState = null;
    public OnLeaveMeetingListener leaveListener;

    public final void endMeeting() {
        // The listener is notified first, before the session is left and before the service is
        // told.
        if (leaveListener != null) {
            leaveListener.onEndMeeting();
        }
        ZoomVideoSDK.getInstance().leaveSession(false);
        ZoomCCVideoService service = ZoomCCInterface.INSTANCE.getZoomCCVideoService();
        // Both instanceof checks run independently. A service of both types gets endRouteFlow and
        // the client event, and a service of neither type gets only the session leave.
        if (service instanceof CCVideoMgrImpl) {
            ((CCVideoMgrImpl)service).endRouteFlow();
        }
        if (service instanceof ContactCenterMgrHelper) {
            ((ContactCenterMgrHelper)service).sendClientEvent(ClientEvent.VIDEO_CLIENT_END);
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The default gives an empty string when the argument is missing or null, so the check
            // below skips clearing. For example, id abc with the flag false clears the stored
            // messages for abc, while the same id with the flag true keeps them.
            String entryId = arguments.getString("ARG_ENTRY_ID", "");
            boolean isUpgradeFromChat = arguments.getBoolean(ARG_IS_UPGRADE_FROM_CHAT);
            // Only clear the stored entry when there is an id and the video did not start from chat
            if (!ZmStringUtils.Companion.isNullOrEmpty(entryId) && !isUpgradeFromChat) {
                LocalMsgRepository.Companion.getInstance().clearMessages(entryId);
            }
        }
    }

    public final void leaveMeeting() {
        if (leaveListener != null) {
            leaveListener.onLeaveMeeting();
        }
        ZoomVideoSDK.getInstance().leaveSession(false);
        ZoomCCVideoService service = ZoomCCInterface.INSTANCE.getZoomCCVideoService();
        // Unlike endMeeting, this calls leaveVideo instead of endRouteFlow and never clears stored
        // messages.
        if (service instanceof CCVideoMgrImpl) {
            ((CCVideoMgrImpl)service).leaveVideo();
        }
        if (service instanceof ContactCenterMgrHelper) {
            ((ContactCenterMgrHelper)service).sendClientEvent(ClientEvent.VIDEO_CLIENT_END);
        }
    }

    public interface OnLeaveMeetingListener {
        void onLeaveMeeting();
        void onEndMeeting();
    }

    public static void show(ZMActivity activity, View v, String entryId, boolean isUpgradeFromChat) {
        show(activity, v, -1, entryId, isUpgradeFromChat);
    }

    public static void show(ZMActivity activity, View v, int nTipLayerId, String entryId, boolean isUpgradeFromChat) {
        if(activity == null)
            return;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        LeaveMeetingTip tip = new LeaveMeetingTip();
        Bundle arguments = new Bundle();
        // Only this overload stores a layer id. The FragmentManager overload leaves it out and
        // attaches a listener instead.
        arguments.putInt("ARG_TIP_LAYER_ID", nTipLayerId);
        arguments.putString("ARG_ENTRY_ID", entryId);
        arguments.putBoolean(ARG_IS_UPGRADE_FROM_CHAT, isUpgradeFromChat);
        tip.setArguments(arguments);
        // The anchor is set before show so that it is already in place when createTip reads it.
        anchorView = v;
        tip.show(fragmentManager, TIP_TAG);
    }

    public static void show(FragmentManager fragmentManager, View v, String entryId, boolean isUpgradeFromChat, OnLeaveMeetingListener listener) {
        if(fragmentManager == null)
            return;
        FragmentManager fm = fragmentManager;

        LeaveMeetingTip tip = new LeaveMeetingTip();
        Bundle arguments = new Bundle();
        arguments.putString("ARG_ENTRY_ID", entryId);
        arguments.putBoolean(ARG_IS_UPGRADE_FROM_CHAT, isUpgradeFromChat);
        tip.setArguments(arguments);
        tip.setOnLeaveVideoListener(listener);
        anchorView = v;
        tip.show(fm, TIP_TAG);
    }

    /**
     * Hide shown tip
     */
    public static boolean hideTip(FragmentManager fragmentManager) {
        if(fragmentManager == null)
            return false;

        // The lookup by the fixed tag finds the tip added under it, if there is one. The method
        // returns true only when a tip was found and dismissed.
        LeaveMeetingTip frag = (LeaveMeetingTip) fragmentManager.findFragmentByTag(TIP_TAG);
        if (frag != null) {
            frag.dismiss();
            return true;
        }

        return false;
    }

    public static boolean isTipShowing(FragmentManager fm) {
        if(fm == null)
            return false;
        return (LeaveMeetingTip) fm.findFragmentByTag(LeaveMeetingTip.TIP_TAG) != null;
    }

    public static void dismissTip(FragmentManager fm) {
        LeaveMeetingTip leaveMeetingTip = (LeaveMeetingTip) fm.findFragmentByTag(LeaveMeetingTip.TIP_TAG);
        if (leaveMeetingTip != null) {
            leaveMeetingTip.dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public ZMTip createTip(Context context, LayoutInflater inflater, Bundle savedInstanceState) {
        // The view is inflated without a parent, so the explicit match-parent layout params below
        // size it inside the ZMTip.
        ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.zm_fragment_leave_tip, null);
        if(savedInstanceState != null) {
            savedTipState = savedInstanceState.getSparseParcelableArray("tipState");
        }
        getResources().getDimensionPixelSize(R.dimen.zm_margin_medium);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ZmUIUtils.getScreenSize(context);
        contentView.setLayoutParams(layoutParams);
        ZMTip tip = new ZMTip(context);
        tip.setBackgroundColor(Color.BLACK);
        tip.setBorderColor(Color.BLACK);
        tip.addView(contentView);
        tip.setShadowColor(Color.BLACK);
        // Anchoring is skipped when no anchor is stored, for example after onDestroyView has
        // cleared it.
        if (anchorView != null) {
            tip.setAnchor(anchorView, 1);
        }
        tip.setEnterAnimation(R.anim.zm_drop_down_in);

        // Each button is wired only if the layout contains it. All three share this fragment as
        // their click listener, and onClick tells them apart by id.
        View endMeetingView = contentView.findViewById(R.id.btnEndMeeting);
        if (endMeetingView != null) {
            endMeetingView.setOnClickListener(this);
        }
        View btnCancel = contentView.findViewById(R.id.btnCancel);
        if (btnCancel != null) {
            btnCancel.setOnClickListener(this);
        }
        View btnLeaveMeeting = contentView.findViewById(R.id.btnLeaveMeeting);
        if (btnLeaveMeeting != null) {
            btnLeaveMeeting.setOnClickListener(this);
        }

        return tip;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int viewId = v.getId();
        // End and leave run their session work before dismissing, cancel only dismisses, and any
        // other id does nothing.
        if (viewId == R.id.btnEndMeeting) {
            endMeeting();
            dismiss();
        } else if (viewId == R.id.btnCancel) {
            dismiss();
        } else if (viewId == R.id.btnLeaveMeeting) {
            leaveMeeting();
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The shared anchor is cleared so that a later tip does not anchor to a view from this
        // one.
        anchorView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A restored tip closes as soon as it resumes instead of staying on screen.
        if(savedTipState != null) {
            dismiss();
        }
    }

    /**
     * Only the FragmentManager overload of show sets this listener. Both meeting actions skip the
     * callback while it is null.
     */
    public void setOnLeaveVideoListener(OnLeaveMeetingListener listener) {
        this.leaveListener = listener;
    }
}
