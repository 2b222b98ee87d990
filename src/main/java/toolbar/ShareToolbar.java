/*
 * Shows a floating overlay window that can be dragged and tapped. On first use, show inflates the
 * layout, places it near the bottom-left of the display and adds it to the WindowManager. A drag
 * moves the window by the finger's travel since the previous scroll event, and a confirmed single
 * tap notifies the listener and then hides the toolbar. Hide removes the view and clears
 * toolbarView, so the next show inflates and wires a fresh one.
 */
package toolbar;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import us.zoom.contactscenter.R;

public class ShareToolbar {

    public ShareToolbar.Listener listener;
    public final Context context;
    public final WindowManager windowManager;
    public View toolbarView;
    public Display display;
    /**
     * -1 means no scroll has been seen yet in the current gesture; ACTION_UP resets both values.
     */
    public float lastRawX = -1f;
    public float lastRawY = -1f;

    public interface Listener {
        void onToolbarClicked();
    }

    public ShareToolbar(ShareToolbar.Listener listener, Context context) {
        this.listener = listener;
        // Stores the application context instead of the caller's, which may be an Activity.
        this.context = context.getApplicationContext();
        this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        this.display = windowManager.getDefaultDisplay();
    }

    public final void createToolbar() {
        toolbarView = LayoutInflater.from(context).inflate(R.layout.layout_share_toolbar, null);

        // 设置 toolbarView 点击事件处理器
        toolbarView.setOnClickListener(v -> {
        });

        // 配置拖动
        GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // These params exist only after show has added the view to the WindowManager.
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) toolbarView.getLayoutParams();
                int dx;
                int dy;
                // The first scroll measures from the down event and later ones from the last
                // scroll, so each step is added once: a down at x=200 with scrolls at 230 then 250
                // gives dx 30 then 20, a move of 50 in total.
                if(lastRawX == -1 || lastRawY == -1){
                    dx = (int) (e2.getRawX() - e1.getRawX());
                    dy = (int) (e2.getRawY() - e1.getRawY());
                }else{
                    dx = (int) (e2.getRawX() - lastRawX);
                    dy = (int) (e2.getRawY() - lastRawY);
                }
                lp.x += dx;
                lp.y += dy;
                lastRawX = e2.getRawX();
                lastRawY = e2.getRawY();
                windowManager.updateViewLayout(toolbarView, lp);
                return true;
            }
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) {
                    listener.onToolbarClicked();
                }
                // Hiding sets toolbarView to null, so a later show builds a new view.
                hide();
                return true;
            }

        };

        // 把这些手势处理交给GestureDetector
        GestureDetector detector = new GestureDetector(gestureListener);

        // 在触摸事件中把事件交给GestureDetector处理，抬起时重置拖动起点
        toolbarView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The reset happens before the detector sees the up event, so the next drag
                // measures from its own down position.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    lastRawX = -1f;
                    lastRawY = -1f;
                }
                return detector.onTouchEvent(event);
            }
        });
    }

    /**
     * On Android O and later both branches give TYPE_APPLICATION_OVERLAY; before that,
     * TYPE_SYSTEM_ALERT is used with overlay permission and TYPE_TOAST without it.
     */
    public final int getOverlayType() {
        int sdkInt = Build.VERSION.SDK_INT;
        if(Settings.canDrawOverlays(context)){
            if (sdkInt >= Build.VERSION_CODES.O) {
                return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                return WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
        }else{
            if (sdkInt >= Build.VERSION_CODES.O) {
                return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                return WindowManager.LayoutParams.TYPE_TOAST;
            }
        }
    }

    public void show() {
        if (toolbarView == null) { createToolbar(); }
        // A view already attached to a window is left in place, so repeated show calls add it only
        // once.
        if (toolbarView.getParent() != null) { return; }
        // 测量 toolbarView 以获取其宽高
        toolbarView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = getOverlayType();
        params.format = PixelFormat.RGBA_8888;
        // NOT_FOCUSABLE and NOT_TOUCH_MODAL let key events, and touches outside the toolbar, reach
        // the windows below it.
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With LEFT|TOP gravity, x and y are offsets from the top-left corner, and onScroll adds
        // to them.
        params.gravity = Gravity.LEFT | Gravity.TOP;
        // A view that measures to height 0 is assumed 150 px high. E.g. a display height of 2000
        // gives y = 2000 - 150 - 100 = 1750.
        int toolbarHeight = toolbarView.getMeasuredHeight();
        if (toolbarHeight == 0){
            toolbarHeight = 150;
        }
        params.x = 100;
        params.y = display.getHeight() - toolbarHeight - 100;
        windowManager.addView(toolbarView, params);
    }

    public void hide() {
        // This does nothing before the view is created or after an earlier hide, because
        // toolbarView is null then.
        if(windowManager != null && toolbarView != null){
            windowManager.removeView(toolbarView);
            toolbarView = null;
        }
    }
}
