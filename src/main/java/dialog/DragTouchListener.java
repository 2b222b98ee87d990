/*
 * Lets a view be dragged inside its parent by rewriting its translation. Every event goes first to
 * a GestureDetector that reacts only to a single tap. Anything it does not consume is handled by
 * action: down records the raw start point and starting translation, each move sets the
 * translation to that start plus the total finger travel, clamped to the parent, and up reports
 * the end. dragStarted and dragEnded, both cleared on down, limit onDragStart and onDragEnd to at
 * most one call each per gesture.
 */
package dialog;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Moves the target view inside its parent through translation, reporting taps, drag start and end
 * to the listener.
 */
public class DragTouchListener implements View.OnTouchListener {
    public DragListener dragListener;
    public boolean dragEnded = false;
    public boolean dragStarted = false;
    /**
     * Raw coordinates are screen-based, so they do not shift as the view's own translation moves
     * it under the finger.
     */
    public float downRawX;
    public float downRawY;
    public float lastRawX;
    public float lastRawY;
    public final GestureDetector gestureDetector;
    /**
     * Each move adds the whole travel since down to these values, not per-event deltas.
     */
    public float startTranslationX;
    public float startTranslationY;
    public final View targetView;

    public interface DragListener {
        void onClick(View view);

        void onDragEnd(View view);

        void onDragStart(View view);
    }

    public DragTouchListener(final View view) {
        this.targetView = view;
        this.gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (DragTouchListener.this.dragListener != null) {
                    if (DragTouchListener.this.dragStarted && !DragTouchListener.this.dragEnded) {
                        DragTouchListener.this.dragListener.onDragEnd(view);
                        DragTouchListener.this.dragEnded = true;
                    }
                    DragTouchListener.this.dragListener.onClick(view);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A tap is consumed here, so its up event never reaches the up branch; a drag started by
        // moves within the tap is ended in onSingleTapUp.
        if (this.gestureDetector.onTouchEvent(event)) {
            return true;
        }
        ViewParent parent = this.targetView.getParent();
        // The parent supplies the bounds; with no parent, or one that is not a View, the event is
        // left unhandled by returning false.
        if (!(parent instanceof View)) {
            return false;
        }
        View container = (View) parent;
        // Cases 0, 1 and 2 are MotionEvent.ACTION_DOWN, ACTION_UP and ACTION_MOVE; other actions,
        // such as ACTION_CANCEL, change nothing yet still return true.
        switch (event.getAction()) {
            case 0:
                this.downRawX = event.getRawX();
                this.downRawY = event.getRawY();
                // Translation is read from v but later written to targetView; both are the same
                // view when this listener is set on targetView.
                this.startTranslationX = v.getTranslationX();
                this.startTranslationY = v.getTranslationY();
                this.dragEnded = false;
                this.dragStarted = false;
                break;
            case 1:
                // Fires onDragEnd whether or not a move started a drag in this gesture.
                if (!this.dragEnded && this.dragListener != null) {
                    this.dragListener.onDragEnd(this.targetView);
                    this.dragEnded = true;
                }
                break;
            case 2:
                if (!this.dragEnded) {
                    this.lastRawX = event.getRawX();
                    this.lastRawY = event.getRawY();
                    // Keep the view within the parent's padding; horizontally it may only move left of its origin.
                    float dx = this.startTranslationX + this.lastRawX - this.downRawX;
                    // Example: parent padding left 16, top 0 and bottom 10, parent height 400,
                    // view left 100, top 50 and bottom 150, start translation 0. A finger travel
                    // of -120, 300 gives dx -120, clamped to 16 - 100 = -84, and dy 300; since 150
                    // + 300 exceeds 390, dy becomes 240.
                    int left = this.targetView.getLeft();
                    int top = this.targetView.getTop();
                    int bottom = this.targetView.getBottom();
                    if (((float) left) + dx < ((float) container.getPaddingLeft())) {
                        dx = (float) (container.getPaddingLeft() - left);
                    }
                    // Applied after the left clamp, so dx ends between paddingLeft minus left and
                    // 0.
                    if (dx > 0.0f) {
                        dx = 0.0f;
                    }
                    float dy = this.startTranslationY + this.lastRawY - this.downRawY;
                    if (((float) top) + dy < ((float) container.getPaddingTop())) {
                        dy = (float) (container.getPaddingTop() - top);
                    }
                    // The parent's height minus its bottom padding is the lowest allowed bottom
                    // edge. It is tested after the top clamp, so a view taller than the padded
                    // area ends aligned to the bottom.
                    if (((float) bottom) + dy > ((float) ((container.getBottom() - container.getTop()) - container.getPaddingBottom()))) {
                        dy = (float) (((container.getBottom() - container.getTop()) - container.getPaddingBottom()) - bottom);
                    }
                    // The first move after a down starts the drag.
                    if (!this.dragStarted && this.dragListener != null) {
                        // dragStarted is set only while a listener is present, so with none set
                        // every move keeps checking.
                        this.dragStarted = true;
                        this.dragListener.onDragStart(this.targetView);
                    }
                    this.targetView.setTranslationX(dx);
                    this.targetView.setTranslationY(dy);
                }
                break;
        }
        // Claiming the event keeps the following moves and the up coming to this listener.
        return true;
    }

    /**
     * Puts the view back at its layout position; the drag flags are left as they are.
     */
    public void resetPosition() {
        this.targetView.setTranslationX(0.0f);
        this.targetView.setTranslationY(0.0f);
    }

    public void setZmOnDragListener(DragListener listener) {
        this.dragListener = listener;
    }

    public DragListener getZmOnDragListener() {
        return this.dragListener;
    }
}
