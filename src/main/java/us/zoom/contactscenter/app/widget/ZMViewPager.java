/*
 * Extends ViewPager with public switches that block key-driven paging and touch swiping. Both
 * touch entry points first track the active pointer's x to get a drag direction, then refuse the
 * event when scrolling is blocked. canScroll lets children that implement ScrollChecker report
 * whether they can scroll themselves.
 */
package us.zoom.contactscenter.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZMViewPager extends ViewPager {

	/**
	 * disableScroll blocks touch paging and also makes canScroll claim that children can scroll.
	 */
	public boolean disableScroll = false;
	public boolean disableKeyEvent = false;
	public boolean disableHorizontalScroll = false;


	/**
	 * The argument is ignored here; an override can decide per key.
	 */
	public boolean shouldBlockKeyEvent(KeyEvent kv) {
		return disableKeyEvent;
	}

	/**
	 * The direction is ignored here; an override can block only one direction.
	 */
	public boolean shouldBlockScroll(int scrollDirection) {
		return disableScroll;
	}

	public ZMViewPager(Context context) {
		super(context);
	}

	public ZMViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	public boolean executeKeyEvent(KeyEvent kv) {
		if (shouldBlockKeyEvent(kv)) {
			// Returning false reports the key as unhandled, so it never turns a page.
			return false;
		} else {
			return super.executeKeyEvent(kv);
		}
	}

	public static final int INVALID_POINTER_ID = -1;

	/**
	 * Shared between the touch methods: set on DOWN, replaced when the active pointer lifts.
	 */
	public float lastMotionX;
	public int activePointerId = INVALID_POINTER_ID;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Computed before the up/cancel check so that DOWN and pointer-up bookkeeping runs on
		// every event.
		final int scrollDirection = getScrollDirection(ev);

		final int action = ev.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				this.activePointerId = INVALID_POINTER_ID;
				return false;
		}

		// Thanks to short-circuiting, super is reached only when nothing blocks scrolling.
		if ((shouldBlockScroll(scrollDirection) ||
				disableHorizontalScroll)
				|| !super.onInterceptTouchEvent(ev)) {
			return false;
		} else {
			return true;
		}
	}

	public final void onSecondaryPointerUp(MotionEvent ev) {
		final int pointerIndex = ev.getActionIndex();
		final int pointerId = ev.getPointerId(pointerIndex);
		if (pointerId == activePointerId) {
			// This was our active pointer going up. Choose a new
			// active pointer and adjust accordingly.
			final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
			lastMotionX = ev.getX(newPointerIndex);
			activePointerId = ev.getPointerId(newPointerIndex);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final int scrollDirection = getScrollDirection(ev);
		if (shouldBlockScroll(scrollDirection) ||
				disableHorizontalScroll) {
			return false;
		} else {
			return super.onTouchEvent(ev);
		}
	}

	/**
	 * Gives 1 when x has grown since DOWN, -1 when it has shrunk, and 0 otherwise. lastMotionX is
	 * not updated on MOVE, so the sign is measured from the DOWN point. Example: down at 100, move
	 * to 130 gives 1; a later move to 90 gives -1.
	 */
	public final int getScrollDirection(MotionEvent ev) {
		final int action = ev.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: {
				lastMotionX = ev.getX();
				activePointerId = ev.getPointerId(0);
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				final int pointerIndex = ev
						.findPointerIndex(activePointerId);
				final float x = ev.getX(pointerIndex);

				final float deltaX = x - lastMotionX;
				if (deltaX > 0) {
					return 1;
				} else if (deltaX < 0) {
					return -1;
				}

				break;
			}

			case MotionEvent.ACTION_POINTER_UP:
				onSecondaryPointerUp(ev);
				break;
		}

		return 0;
	}

	@Override
	public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		if (disableScroll) {
			// Reporting that a child can scroll stops ViewPager from starting a page drag.
			return true;
		}

		if (v instanceof ScrollChecker) {
			// ScrollChecker children answer for themselves, and checkV is not passed on to them.
			return ((ScrollChecker)v).canScroll(dx, x, y);
		}

		return super.canScroll(v, checkV, dx, x, y);
	}

	public interface ScrollChecker {
		// Returns true if the view itself can scroll by dx at the given point.
		boolean canScroll(int dx, int x, int y);
	}

	public String getTAG() {
		return "ZMViewPager";
	}

	public void setDisableHorizontalScroll(boolean disableHorizontalScroll) {
		this.disableHorizontalScroll = disableHorizontalScroll;
	}

	public void setDisableKeyEvent(boolean disableKeyEvent) {
		this.disableKeyEvent = disableKeyEvent;
	}

	public void setDisableScroll(boolean disable) {
		this.disableScroll = disable;
	}
}
