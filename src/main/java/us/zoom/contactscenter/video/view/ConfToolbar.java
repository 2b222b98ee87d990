/*
 * Implements the meeting toolbar as a LinearLayout that inflates its buttons from zm_conf_toolbar,
 * sends their clicks to one ToolbarListener, and keeps their look in step with call state. Which
 * buttons show is driven by an int bitmask kept in buttonFlags: setButtons stores it and, together
 * with the Video SDK share helper's current state, shows or hides the buttons, so reapplyButtons
 * has to be called again when sharing starts or stops or allowShare changes. The mute and
 * audio-type setters swap icons, labels and accessibility text, and announce real changes
 * differently from repeats. animateLevel and levelRunnable share one ValueAnimator that bounces
 * the audio button's drawable level while levelUp is true.
 */
package us.zoom.contactscenter.video.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.activity.CCMainActivity;
import us.zoom.contactscenter.util.AccessibilityUtils;
import us.zoom.contactscenter.util.ZmUIUtils;
import us.zoom.sdk.ZoomVideoSDK;
import us.zoom.sdk.ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType;

public class ConfToolbar extends LinearLayout implements View.OnClickListener {
	// button visibility flags
	public static final int FLAG_VIDEO = 1;
	public static final int FLAG_AUDIO = 1 << 1;
	public static final int FLAG_SHARE = 1 << 2;
	public static final int FLAG_PARTICIPANTS = 1 << 3;
	public static final int FLAG_MORE = 1 << 5;
	public static final int FLAG_RAISE_HAND = 1 << 6;
	public static final int FLAG_QA = 1 << 7;
	/**
	 * Combines the QA bit with 1 << 8, the same bit as FLAG_CHATS, so hasFlag on it is true when
	 * either button is allowed: 128 | 256 = 384.
	 */
	public static final int FLAG_QA_AND_CHATS = FLAG_QA | (1<<8);
	public static final int FLAG_CHATS = 1<< 8;
	public static final String TAG = "ConfToolbar";
	public static final int FLAG_REMOTE_CONTROL = 1 << 9;
	public static final int FLAG_REACTIONS = 1 << 10;
	public static final int FLAG_CAPTIONS = 1 << 11;
	public static final int FLAG_ALL = 2047;

	public ToolbarButton audioButton;
	public ToolbarButton videoButton;
	public ToolbarButton shareButton;
	public ToolbarButton stopShareButton;
	public PListButton participantsButton;
	public PListButton chatsButton;
	public PListButton moreButton;
	public ToolbarButton raiseHandButton,lowerHandButton;
	public ToolbarButton qaButton;
	public ToolbarButton remoteControlButton;
	/**
	 * Created lazily by the first animateLevel call; levelRunnable reads it without a null check,
	 * so the runnable may only run after that call.
	 */
	public ValueAnimator levelAnimator;
	/**
	 * Last states passed to the mute setters; each setter compares the new value with these to
	 * choose between a change announcement and an "already" announcement.
	 */
	public  boolean audioMuted = false;
	public  boolean videoMuted = false;
	public boolean allowShare = true;
	/**
	 * Bounds of the audio button's drawable level used by the speaking animation, inside Android's
	 * 0 to 10000 drawable level range.
	 */
	public static final int MIN_LEVEL = 3000;
	public static final int MAX_LEVEL = 9500;
	/**
	 * Picks between the join-audio, phone and microphone icons; stays VOIP until setAudioType is
	 * called.
	 */
	public ZoomVideoSDKAudioType audioType = ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_VOIP;
	/**
	 * Wanted direction of the level animation: true keeps it bouncing, false lets it sink to
	 * MIN_LEVEL and stop.
	 */
	public boolean levelUp;

	/**
	 * Needed after share state or allowShare changes, because setButtons reads both only at the
	 * moment it runs.
	 */
	public void reapplyButtons() {
		setButtons(buttonFlags);
	}

	public ToolbarButton reactionsButton;
	public ToolbarButton captionsButton;

	/**
	 * Receives the toolbar's clicks; the default methods are optional, while audio, video,
	 * participants, chats, share, more and captions must be implemented.
	 */
	public interface ToolbarListener {
		void onAudioClicked();

		void onVideoClicked();

		void onParticipantsClicked();

		void onChatsClicked();

		void onShareClicked();

		void onMoreClicked();

		default void onStopShareClicked() {

		}

		default void onRaiseHandClicked() {
		}
		default void onLowerHandClicked() {
		}
		default void onQAClicked() {
		}
		default void onReactionsClicked(View v) {
		}
		void onCaptionsClicked();
	}

	public final void onInitialized() {

	}

	/**
	 * Empty hook that initViews calls after the audio button is wired and before the other buttons
	 * are.
	 */
	public void onButtonsReady() {

	}

	/**
	 * Inflates and wires every button at construction, so the fields are set before any setter can
	 * run.
	 */
	public ConfToolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
		// Keeps the container itself out of focus order so focus lands on its buttons.
		setFocusable(false);
	}

	public void showRaiseHand() {
		if (lowerHandButton != null) {
			lowerHandButton.setVisibility(View.GONE);
		}
		if (raiseHandButton != null) {
			raiseHandButton.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Disabled buttons are dimmed to 40% alpha; share, stop-share and captions only change their
	 * enabled state. The new allowShare value reaches the share button only on the next setButtons
	 * call.
	 */
	public void setControlsEnabled(Boolean t,Boolean isBODisable) {
		allowShare = !isBODisable;
		videoButton.setEnabled(t);
		videoButton.setAlpha(t ? 1f : 0.4f);

		audioButton.setEnabled(t);
		audioButton.setAlpha(t ? 1f : 0.4f);

		shareButton.setEnabled(t);
		stopShareButton.setEnabled(t);

		chatsButton.setEnabled(t);
		chatsButton.setAlpha(t ? 1f : 0.4f);

		moreButton.setEnabled(t);
		moreButton.setAlpha(t ? 1f : 0.4f);

		participantsButton.setEnabled(t);
		participantsButton.setAlpha(t ? 1f : 0.4f);

		captionsButton.setEnabled(t);
		// Clearing levelUp means the level animation is not restarted when it ends, so the
		// speaking bounce stops on a disabled toolbar.
		if(t == false) {
			levelUp = false;
		}

	}

	/**
	 * Does nothing unless this user is sharing out; otherwise it stops the share and brings the
	 * main activity forward.
	 */
	public final void stopSharing(){
		boolean isSharingOut = ZoomVideoSDK.getInstance().getShareHelper().isSharingOut();
		if(isSharingOut){
			ZoomVideoSDK.getInstance().getShareHelper().stopShare();
			Intent intent = new Intent(getContext(), CCMainActivity.class);
			// REORDER_TO_FRONT reuses an existing CCMainActivity instead of stacking a new one,
			// and NEW_TASK lets startActivity work when the view's context is not an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(intent);
		}
	}

	public void updateParticipantsCount() {
		if (participantsButton != null) {
			// The count shown is the size of the whole participant store at the time of the call.
			participantsButton.setParticipantsCount(ParticipantStore.Participants.getAll().size());
		}
	}

	public void showLowerHand() {
		if (lowerHandButton != null) {
			lowerHandButton.setVisibility(View.VISIBLE);
		}
		if (raiseHandButton != null) {
			raiseHandButton.setVisibility(View.GONE);
		}
	}

	public void setChatsButton(int messagesCount) {
		if (chatsButton != null) {
			chatsButton.setUnreadMessageCount(messagesCount);
		}
	}

	public void setHostRole(boolean isHost) {

	}

	/**
	 * True when any bit of the mask is in buttonFlags. Example: with buttonFlags = 3 (video and
	 * audio), hasFlag(FLAG_SHARE) gives 4 & 3 = 0, false.
	 */
	public boolean hasFlag(int permission) {
		return (permission & buttonFlags) > 0;
	}

	public final void initViews() {
		// Attaches the layout to this view, so the findViewById calls below search the toolbar's
		// own children; every button lookup is null-checked because the layout may not contain it.
		inflate(getContext(), R.layout.zm_conf_toolbar, this);
		audioButton = findViewById(R.id.btnAudio);
		videoButton = findViewById(R.id.btnVideo);
		remoteControlButton = findViewById(R.id.btnZRC);
		participantsButton = findViewById(R.id.btnPList);
		shareButton = findViewById(R.id.btnShare);
		stopShareButton = findViewById(R.id.btnStopShare);
		moreButton = findViewById(R.id.btnMore);
		raiseHandButton = findViewById(R.id.btnRaiseHand);
		lowerHandButton = findViewById(R.id.btnLowerHand);
		qaButton = findViewById(R.id.btnQA);
		reactionsButton = findViewById(R.id.btnReactions);
		captionsButton= findViewById(R.id.btnCaptions);
		chatsButton = findViewById(R.id.btnChats);

		if (audioButton != null) {
			audioButton.setOnClickListener(this);
			audioButton.setInToolbar(true);
		}
		onButtonsReady();
		if (videoButton != null) {
			videoButton.setOnClickListener(this);
			videoButton.setInToolbar(true);
		}
		if (remoteControlButton != null) {
			remoteControlButton.setOnClickListener(this);
			remoteControlButton.setInToolbar(true);
		}
		if (participantsButton != null) {
			participantsButton.setOnClickListener(this);
			participantsButton.setInToolbar(true);
		}
		if (shareButton != null) {
			shareButton.setOnClickListener(this);
			shareButton.setInToolbar(true);
		}

		if (stopShareButton != null) {
			stopShareButton.setOnClickListener(this);
			stopShareButton.setInToolbar(true);
			// Stop-share text is red so it stands apart from the share button that normally takes
			// its place.
			stopShareButton.setTextColor(Color.parseColor("#FF5C5C"));
		}

		if (moreButton != null) {
			moreButton.setOnClickListener(this);
			moreButton.setInToolbar(true);
		}

		if (raiseHandButton != null) {
			raiseHandButton.setOnClickListener(this);
			raiseHandButton.setInToolbar(true);
		}

		if (lowerHandButton != null) {
			lowerHandButton.setOnClickListener(this);
			lowerHandButton.setInToolbar(true);
		}

		if (qaButton != null) {
			qaButton.setOnClickListener(this);
			qaButton.setInToolbar(true);
		}

		if (reactionsButton != null) {
			reactionsButton.setOnClickListener(this);
			reactionsButton.setInToolbar(true);
		}

		if (captionsButton != null) {
			captionsButton.setOnClickListener(this);
			captionsButton.setInToolbar(true);
		}

		// chats button starts hidden until setButtons enables it
		if (chatsButton != null) {
			chatsButton.setVisibility(View.GONE);
			chatsButton.setOnClickListener(this);
			chatsButton.setInToolbar(true);
		}
	}

	/**
	 * Stores the mask first because hasFlag reads buttonFlags, then shows or hides each button
	 * that exists.
	 */
	public void setButtons(int permission) {
		buttonFlags = permission;
		if (audioButton != null) {
			audioButton.setVisibility(!hasFlag(FLAG_AUDIO) ? View.GONE : View.VISIBLE);
		}
		if (videoButton != null) {
			videoButton.setVisibility(!hasFlag(FLAG_VIDEO) ? View.GONE : View.VISIBLE);
		}
		if (remoteControlButton != null) {
			remoteControlButton.setVisibility(!hasFlag(FLAG_REMOTE_CONTROL) ? View.GONE : View.VISIBLE);
		}
		if (participantsButton != null) {
			participantsButton.setVisibility((!hasFlag(FLAG_PARTICIPANTS)) ? View.GONE : View.VISIBLE);
		}
		if (shareButton != null) {
			// Share stays visible while someone else shares but is disabled then; it is hidden
			// only while this user shares, when stop-share takes its place.
			boolean isShareBlocked = ZoomVideoSDK.getInstance().getShareHelper().isOtherSharing();
			boolean isMeSharing = ZoomVideoSDK.getInstance().getShareHelper().isSharingOut();
			shareButton.setVisibility(isMeSharing || !hasFlag(FLAG_SHARE) ? View.GONE : View.VISIBLE);
			shareButton.setEnabled(!isShareBlocked && hasFlag(FLAG_SHARE) && allowShare);
		}
		if (stopShareButton != null) {
			boolean isMeSharing = ZoomVideoSDK.getInstance().getShareHelper().isSharingOut();
			// Stop-share shows only while this user is sharing out and sharing is allowed, the
			// mirror of the share button's rule.
			stopShareButton.setVisibility(isMeSharing && hasFlag(FLAG_SHARE) ? View.VISIBLE : View.GONE);
		}
		if (moreButton != null) {
			moreButton.setVisibility((!hasFlag(FLAG_MORE)) ? View.GONE : View.VISIBLE);
		}
		if (raiseHandButton != null) {
			raiseHandButton.setVisibility((hasFlag(FLAG_RAISE_HAND) ? View.VISIBLE : View.GONE));
			// Without the raise-hand flag the lower-hand button is hidden too, so neither hand
			// button stays on screen.
			if (!(hasFlag(FLAG_RAISE_HAND))) {
				lowerHandButton.setVisibility(View.GONE);
			}
		}

		if (reactionsButton != null) {
			reactionsButton.setVisibility((hasFlag(FLAG_REACTIONS)) ? View.VISIBLE : View.GONE);
		}

		if (captionsButton != null) {
			captionsButton.setVisibility((hasFlag(FLAG_CAPTIONS)) ? View.VISIBLE : View.GONE);
		}

		if (qaButton != null) {
			qaButton.setVisibility((hasFlag(FLAG_QA) ? View.VISIBLE : View.GONE));
		}

		if (chatsButton != null) {
			chatsButton.setVisibility(hasFlag(FLAG_CHATS) ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Starts at FLAG_ALL, so hasFlag works before setButtons is first called.
	 */
	public int buttonFlags = FLAG_ALL;

	/**
	 * Zero clears the badge, 1 to 99 shows the number, and larger counts are capped: 150 shows
	 * "99+".
	 */
	public void setQANoteMsgButton(int qaCount) {
		if(qaButton == null) {
			return;
		}
		qaButton.setNoteMessage(qaCount == 0 ? null :
				(qaCount < 100 ? String.valueOf(qaCount) : "99+"));
	}

	/**
	 * The icon is always refreshed; only a real change in state updates the content description
	 * and fires a focus event.
	 */
	public void setVideoMuted(boolean muted) {
		if (videoButton == null) {
			return;
		}

		boolean originMuted = videoMuted;
		videoMuted = muted;
		videoButton.setImageResource(videoMuted ? R.drawable.zm_btn_unmute_video : R.drawable.zm_btn_mute_video);
		if (originMuted != videoMuted) {
			videoButton.setContentDescription(getContext().getString(videoMuted ? R.string.zm_description_toolbar_btn_status_video_unmuted_17843 : R.string.zm_description_toolbar_btn_status_video_muted_17843));
			videoButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
		} else if (AccessibilityUtils.isAccessibilityEnabled(getContext()) && AccessibilityUtils.isAccessibilityFocused(videoButton)) {
			// State unchanged but the user is on this button: tell them it already was muted or
			// unmuted.
			AccessibilityUtils.announceForAccessibility(videoButton, videoMuted ? R.string.zm_description_toolbar_btn_status_video_already_muted_17843 : R.string.zm_description_toolbar_btn_status_video_already_unmuted_17843);
		}
		// The label names the action a tap will take, so a muted camera shows the start-video
		// text.
		videoButton.setText(muted ? R.string.zm_btn_start_video_274734 : R.string.zm_btn_stop_video_120444);
	}

	public void setAudioMuted(boolean muted) {
		if (audioButton == null) {
			return;
		}
		boolean originMuted = audioMuted;
		audioMuted = muted;
		// With no audio connected, the mute state does not matter: the button always offers to
		// join audio.
		if (audioType == ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_None) {
			audioButton.setImageResource(R.drawable.zm_btn_audio_none);
			audioButton.setText(R.string.zm_btn_join_audio_98431);
			// Here the announcement also requires accessibility to be on, unlike the connected
			// branch below.
			if (originMuted != audioMuted && AccessibilityUtils.isAccessibilityEnabled(getContext())) {
				audioButton.setContentDescription(getContext().getString(R.string.zm_description_toolbar_btn_status_audio_disconnect));
				audioButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
			}
		} else {
			// Phone audio gets phone icons; any other connected type gets the microphone icons.
			if(audioType == ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_TELEPHONY) {
				audioButton.setImageResource(audioMuted ? R.drawable.zm_btn_unmute_phone : R.drawable.zm_btn_mute_phone);
			}else {
				audioButton.setImageResource(audioMuted ? R.drawable.zm_btn_unmute_audio : R.drawable.zm_btn_mute_audio);
			}
			if (originMuted != audioMuted) {
				audioButton.setContentDescription(getContext().getString(audioMuted ? R.string.zm_description_toolbar_btn_status_audio_unmuted_17843 : R.string.zm_description_toolbar_btn_status_audio_muted_17843));
				audioButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
			} else if (AccessibilityUtils.isAccessibilityEnabled(getContext()) && AccessibilityUtils.isAccessibilityFocused(audioButton)) {
				AccessibilityUtils.announceForAccessibility(audioButton, audioMuted ? R.string.zm_description_toolbar_btn_status_audio_already_muted_17843 : R.string.zm_description_toolbar_btn_status_audio_already_unmuted_17843);
			}
			// As with video, the label describes the action: muted shows unmute.
			audioButton.setText(muted ? R.string.zm_btn_unmute_61381 : R.string.zm_btn_mute_61381);
		}
	}

	/**
	 * Same display rules as setAudioMuted, but the change announcement is triggered by a change of
	 * audio type rather than of mute state.
	 */
	public void setAudioType(ZoomVideoSDKAudioType type) {
		if (audioButton == null) {
			return;
		}
		ZoomVideoSDKAudioType originAudioType = audioType;
		audioType = type;
		if (audioType == ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_None) {
			audioButton.setImageResource(R.drawable.zm_btn_audio_none);
			audioButton.setText(R.string.zm_btn_join_audio_98431);
			// Only a switch into the no-audio type announces the disconnect; repeating None again
			// stays silent.
			if (originAudioType != audioType) {
				audioButton.setContentDescription(getContext().getString(R.string.zm_description_toolbar_btn_status_audio_disconnect));
				audioButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
			}
		} else {
			if(audioType == ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_TELEPHONY) {
				audioButton.setImageResource(audioMuted ? R.drawable.zm_btn_unmute_phone : R.drawable.zm_btn_mute_phone);
			}else {
				audioButton.setImageResource(audioMuted ? R.drawable.zm_btn_unmute_audio : R.drawable.zm_btn_mute_audio);
			}
			if (originAudioType != audioType) {
				audioButton.setContentDescription(getContext().getString(audioMuted ? R.string.zm_description_toolbar_btn_status_audio_unmuted_17843 : R.string.zm_description_toolbar_btn_status_audio_muted_17843));
				audioButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
			} else if (AccessibilityUtils.isAccessibilityEnabled(getContext()) && AccessibilityUtils.isAccessibilityFocused(audioButton)) {
				AccessibilityUtils.announceForAccessibility(audioButton, audioMuted ? R.string.zm_description_toolbar_btn_status_audio_already_muted_17843 : R.string.zm_description_toolbar_btn_status_audio_already_unmuted_17843);
			}
			audioButton.setText(audioMuted ? R.string.zm_btn_unmute_61381 : R.string.zm_btn_mute_61381);
		}
	}

	/**
	 * Highlights the more button while the extra toolbar is shown; onClick clears it again.
	 */
	public void setMoreSelected(boolean isMoreToolbarVisible) {
		if (moreButton != null) {
			moreButton.setHighlighted(isMoreToolbarVisible);
		}
	}

	/**
	 * Scans only the toolbar's direct children and focuses the first visible one; if none is
	 * visible nothing happens.
	 */
	public void requestFirstVisibleFocus() {
		int count = getChildCount();
		for (int p = 0; p < count; p++) {
			View view = getChildAt(p);
			if (view != null && view.getVisibility() == View.VISIBLE) {
				view.requestFocus();
				return;
			}
		}
	}

	/**
	 * Expects a single button flag; combined masks and flags without a case fall to default and
	 * move no focus.
	 */
	public void requestButtonFocus(int flag) {
		switch (flag) {
			case FLAG_AUDIO:
				if (audioButton != null) {
					audioButton.requestFocus();
				}
				break;
			case FLAG_VIDEO:
				if (videoButton != null) {
					videoButton.requestFocus();
				}
				break;
			case FLAG_SHARE:
				// share and stop-share share one slot; focus whichever is shown
				if (shareButton != null && stopShareButton != null) {
					if (shareButton.getVisibility() == View.VISIBLE) {
						shareButton.requestFocus();
					} else if (stopShareButton.getVisibility() == View.VISIBLE) {
						stopShareButton.requestFocus();
					}
				}
				break;
			case FLAG_PARTICIPANTS:
				if (participantsButton != null) {
					participantsButton.requestFocus();
				}
				break;
			case FLAG_MORE:
				if (moreButton != null) {
					moreButton.requestFocus();
				}
				break;
			// Raise and lower hand share one slot, like share and stop-share, so the visible one
			// of the pair gets focus.
			case FLAG_RAISE_HAND:
				if (raiseHandButton != null && lowerHandButton != null) {
					if (raiseHandButton.getVisibility() == View.VISIBLE) {
						raiseHandButton.requestFocus();
					} else if (lowerHandButton.getVisibility() == View.VISIBLE) {
						lowerHandButton.requestFocus();
					}
				}
				break;
			case FLAG_REACTIONS:
				if (reactionsButton != null) {
					reactionsButton.requestFocus();
				}
				break;
			case FLAG_QA:
				if (qaButton != null) {
					qaButton.requestFocus();
				}
				break;
			case FLAG_CHATS:
				if (chatsButton != null) {
					chatsButton.requestFocus();
				}
				break;
			case FLAG_CAPTIONS:
				if (captionsButton != null) {
					captionsButton.requestFocus();
				}
				break;
			default:
				break;
		}
	}
	/**
	 * Code-created toolbars go through the same inflation with no attributes.
	 */
	public ConfToolbar(Context context) {
		this(context, null);
	}
	/**
	 * Only one listener is held; setting a new one replaces the old, and with none set most clicks
	 * are ignored.
	 */
	public ToolbarListener listener;

	public void setListener(ToolbarListener listener) {
		this.listener = listener;
	}

	public void onClick(View view) {
		// Drops rapid repeat taps on the same view before any dispatch.
		if (ZmUIUtils.isFastClick(view)) {
			return;
		}

		int id = view.getId();
		if (id == R.id.btnAudio) {
			if (listener != null) {
				listener.onAudioClicked();
			}
		} else if (id == R.id.btnVideo) {
			if (listener != null) {
				listener.onVideoClicked();
			}
		} else if (id == R.id.btnPList) {
			if (listener != null) {
				listener.onParticipantsClicked();
			}
		} else if (id == R.id.btnShare) {
			if (listener != null) {
				listener.onShareClicked();
			}
		}else if (id == R.id.btnStopShare) {
			// The listener stops the share itself, so that it still sees it to tell the
			// notification and the report; without a listener the toolbar stops it.
			if (listener != null) {
				listener.onStopShareClicked();
			} else {
				stopSharing();
			}
		} else if (id == R.id.btnMore) {
			if (listener != null) {
				listener.onMoreClicked();
			}
			if (moreButton != null) {
				// The highlight is cleared after the listener runs, whatever the listener does
				// with the click.
				moreButton.setHighlighted(false);
			}
		} else if (id == R.id.btnRaiseHand) {
			if (listener != null) {
				listener.onRaiseHandClicked();
			}
		} else if (id == R.id.btnLowerHand) {
			if (listener != null) {
				listener.onLowerHandClicked();
			}
		} else if (id == R.id.btnQA) {
			if (listener != null) {
				listener.onQAClicked();
			}
		} else if (id == R.id.btnReactions) {
			if (listener != null) {
				listener.onReactionsClicked(view);
			}
		} else if (id == R.id.btnChats) {
			if (listener != null) {
				listener.onChatsClicked();
			}
		} else if (id == R.id.btnCaptions) {
			if (listener != null) {
				listener.onCaptionsClicked();
			}
		}
	}

	/**
	 * Always passes true as the second argument, so this also sets allowShare to false.
	 */
	public void setConfToolBarEnable(Boolean isOpen){
		setControlsEnabled(isOpen,true);
	}
	/**
	 * Each run restarts the animation from wherever the level is now, toward MAX_LEVEL while
	 * levelUp holds and toward MIN_LEVEL otherwise.
	 */
	public Runnable levelRunnable = new Runnable() {
		@Override
		public void run() {
			// Drops any still-pending copy of this runnable so two restarts are not queued.
			removeCallbacks(levelRunnable);
			Integer newLevel = (Integer) levelAnimator.getAnimatedValue();
			// Before the first start the animator has no values and may return null, so the level
			// starts from MIN_LEVEL.
			if (newLevel == null || newLevel < MIN_LEVEL) {
				newLevel = MIN_LEVEL;
			}
			if (newLevel > MAX_LEVEL) {
				newLevel = MAX_LEVEL;
			}
			levelAnimator.cancel();
			// At the top the target flips down, which gives the bounce: 3000 up to 9500, then down
			// to 3000, then up again while levelUp stays true.
			int levelTo = newLevel != MAX_LEVEL && levelUp ? MAX_LEVEL : MIN_LEVEL;
			levelAnimator.setIntValues(newLevel, levelTo);
			// Runs at 20 level units per millisecond: rising from 3000 takes 6500 / 20 = 325 ms,
			// falling from 5000 takes 2000 / 20 = 100 ms, and a level already at MIN_LEVEL gets 0
			// ms.
			levelAnimator.setDuration((levelTo == MAX_LEVEL ? MAX_LEVEL - newLevel : newLevel - MIN_LEVEL) / 20);
			levelAnimator.start();
		}
	};

	/**
	 * Repeated calls with the same direction return early, so only a real change schedules a
	 * restart.
	 */
	public void animateLevel(boolean up) {
		if (levelUp == up) {
			return;
		}
		levelUp = up;
		if (levelAnimator == null) {
			levelAnimator = new ValueAnimator();
			levelAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animator) {
					if (null != audioButton) {
						// Each animation frame pushes the current value into the audio icon's
						// drawable level.
						audioButton.setImageLevel((Integer) animator.getAnimatedValue());
					}
				}
			});
			levelAnimator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// Restarts the cycle only while levelUp is still true; after a downward end
					// with levelUp false the animation stays at MIN_LEVEL.
					if (levelUp) {
						post(levelRunnable);
					}
				}
			});
		}
		// The 100 ms delay lets a quick up-then-down flip replace the pending restart instead of
		// starting two animations.
		postDelayed(levelRunnable, 100);
	}
}
