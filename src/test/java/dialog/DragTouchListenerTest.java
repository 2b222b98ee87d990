/*
 * Robolectric test that drives DragTouchListener with hand-made MotionEvents on a 100 by 50 tile
 * inside a 400 by 600 parent padded by 10 on every side. A move shifts the tile by the finger's
 * delta through its translation, clamped so the tile stays inside the padding. The DragListener
 * must hear start and end for a drag, and only click for a press and release without movement.
 */
package dialog;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DragTouchListenerTest {

    @Test
    public void smallVideoTileDragsInsideTheParentPaddingAndReportsStartEndAndTap() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.setPadding(10, 10, 10, 10);
        View tile = new View(parent.getContext());
        parent.addView(tile);
        parent.layout(0, 0, 400, 600);
        // The tile spans x 100 to 200 and y 100 to 150, so inside the padding it can move left by
        // at most 100 − 10 = 90 and down by at most (600 − 10) − 150 = 440.
        tile.layout(100, 100, 200, 150);
        List<String> events = new ArrayList<>();
        // As the video call screens wire their small self-video tile.
        DragTouchListener drag = new DragTouchListener(tile);
        drag.setZmOnDragListener(new DragTouchListener.DragListener() {
            @Override public void onClick(View view) { events.add("click"); }
            @Override public void onDragEnd(View view) { events.add("end"); }
            @Override public void onDragStart(View view) { events.add("start"); }
        });
        tile.setOnTouchListener(drag);

        touch(tile, MotionEvent.ACTION_DOWN, 150, 120);
        // Down at (150, 120) and a move to (130, 200) give a delta of (−20, +80), which is inside
        // the limits and applied unchanged.
        touch(tile, MotionEvent.ACTION_MOVE, 130, 200);
        assertEquals(-20f, tile.getTranslationX(), 0f);
        assertEquals(80f, tile.getTranslationY(), 0f);
        // This move asks for (−150, +780) from the down point, which the clamp cuts to (−90,
        // +440).
        touch(tile, MotionEvent.ACTION_MOVE, 0, 900);
        assertEquals(-90f, tile.getTranslationX(), 0f);
        assertEquals(440f, tile.getTranslationY(), 0f);
        touch(tile, MotionEvent.ACTION_UP, 0, 900);
        assertEquals(List.of("start", "end"), events);

        // A down and an up at the same point are a tap: no start or end is added, only click.
        touch(tile, MotionEvent.ACTION_DOWN, 150, 120);
        touch(tile, MotionEvent.ACTION_UP, 150, 120);
        assertEquals(List.of("start", "end", "click"), events);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both 0, and recycle() hands the event back to the pool once
        // it has been dispatched.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
