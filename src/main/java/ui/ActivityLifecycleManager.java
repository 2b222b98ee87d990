/*
 * Tracks the app's activities through the Android lifecycle callbacks and turns them into
 * foreground and background events. The singleton manager forwards each callback to its nested
 * tracker. The tracker keeps a newest-first stack of activities, the set of visible activities,
 * the last resumed activity and a count of started activities. When that count goes from 0 to 1 or
 * from 1 to 0, the single ActivityListener is told at once. Visibility changes go through a
 * Handler: front checks are posted right away and background checks only after 500 ms, so brief
 * gaps between activities are not reported. The manager also finishes or looks up activities in
 * the stack.
 */
package ui;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import java.util.HashSet;
import java.util.LinkedList;

import us.zoom.contactscenter.app.ZMActivity;
import us.zoom.contactscenter.util.LogUtils;

public class ActivityLifecycleManager implements Application.ActivityLifecycleCallbacks {

    public static final String TAG = "ZmActivityLifecycleMgr";

    /**
     * Created lazily by getInstance; the tracker's callbacks always notify this instance,
     * whichever object was registered.
     */
    public static ActivityLifecycleManager instance;
    public ActivityTracker activityTracker = new ActivityTracker();

    /**
     * Sole receiver of the process-level events; each notify method checks it for null and only
     * logs an error when it is unset.
     */
    public ActivityListener callback;
    /**
     * Receivers of the debounced UI events; being a set, adding the same listener twice registers
     * it once.
     */
    public HashSet<TipCallback> listeners = new HashSet<>();

    /**
     * 通知应用，从后台进入前台
     */
    public void notifyActivityForeground(Activity activity) {
        if (callback != null) {
            callback.onActivityForeground(activity);
        }
    }

    /**
     * Holds all lifecycle state. In multi-window mode an activity can be visible without being
     * resumed, so pause and resume are ignored there and visibility is tracked on start and stop
     * instead.
     */
    public static class ActivityTracker implements Application.ActivityLifecycleCallbacks {

        /**
         * Added on resume (or on start in multi-window mode), removed on pause, save state, stop
         * or destroy.
         */
        public HashSet<Activity> visibleActivities = new HashSet<>();
        /**
         * Set on resume (or on start in multi-window mode) and cleared only when that same
         * activity is destroyed, so it can still point at a paused or stopped activity.
         */
        public Activity currentActivity;
        /**
         * Every created activity not yet destroyed, newest first, because onActivityCreated pushes
         * to the head.
         */
        public LinkedList<Activity> activityStack = new LinkedList<>();
        /**
         * Built without a Looper argument, so it posts to the looper of the thread that constructs
         * the tracker; both runnables run there.
         */
        public Handler handler = new Handler();
        // 已执行 onStart 且尚未执行 onStop 的 Activity 数量
        public volatile int startedCount = 0;
        /**
         * Set by the first onActivityCreated and never reset.
         */
        public boolean created = false;

        /**
         * Reports the foreground only if, when it runs, some visible activity is neither finishing
         * nor destroyed.
         */
        public Runnable notifyFrontRunnable = new Runnable() {
            @Override
            public void run() {
                Activity activity = getVisibleActivity();
                if (activity != null) {
                    getInstance().notifyMoveToFrontInStable(activity);
                }
            }
        };

        /**
         * Example: A pauses at t=0 and B resumes at t=100 ms; at t=500 ms B is visible, so no
         * background event is sent.
         */
        public Runnable notifyBackRunnable = new Runnable() {
            @Override
            public void run() {
                if (getVisibleActivity() == null) {
                    getInstance().notifyMoveToBackground();
                }
            }
        };


        public boolean hasVisibleActivity() {
            return getVisibleActivity() != null;
        }

        // 延迟检查，短暂的不可见状态不会通知进入后台
        public final void postNotifyBack() {
            // Removing the pending runnable restarts the delay, so a burst of pauses yields a
            // single check 500 ms after the last one.
            handler.removeCallbacks(notifyBackRunnable);
            handler.postDelayed(notifyBackRunnable, 500);
        }

        public Activity getVisibleActivity() {
            if (!visibleActivities.isEmpty()) {
                // HashSet order is undefined, so with several live visible activities any one of
                // them may be returned.
                for (Activity activity : visibleActivities) {
                    //多窗口，可见的Activity可能部分已经销毁
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        return activity;
                    }
                }
            }
            return null;
        }

        public final void postNotifyFront() {
            // Keeps at most one front check queued, so several resumes before the handler runs
            // produce one notice.
            handler.removeCallbacks(notifyFrontRunnable);
            handler.post(notifyFrontRunnable);
        }

        /**
         * 多窗口情况下，可能同时有多个 Activity 是可见的
         *
         * @return 返回属于 ZMActivity 类型的可见 Activity
         */
        public ZMActivity getVisibleZMActivity() {
            // Same scan as getVisibleActivity, but skips anything that is not a ZMActivity; null
            // if nothing qualifies.
            if (!visibleActivities.isEmpty()) {
                for (Activity activity : visibleActivities) {
                    //多窗口，可见的Activity可能部分已经销毁
                    if (activity instanceof ZMActivity && !activity.isFinishing() && !activity.isDestroyed()) {
                        return (ZMActivity) activity;
                    }
                }
            }
            return null;
        }


        public ZMActivity getCurrentZMActivity() {
            if (currentActivity instanceof ZMActivity) {
                return (ZMActivity) currentActivity;
            }
            return null;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // A paused multi-window activity can still be on screen, so it stays visible until
            // onActivityStopped.
            if (isActivityInMultiWindow(activity)) {
                return;
            }
            visibleActivities.remove(activity);
            postNotifyBack();
        }


        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            // No background check is posted here; the following pause or stop schedules it.
            visibleActivities.remove(activity);
        }


        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            created = true;
            activityStack.push(activity);
        }


        @Override
        public void onActivityResumed(Activity activity) {
            // Recorded before the multi-window early return, so it is set in both modes.
            currentActivity = activity;
            if (isActivityInMultiWindow(activity)) {
                return;
            }
            visibleActivities.add(activity);
            postNotifyFront();
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            // Only the 0 to 1 transition means the app came to the foreground; switching
            // activities keeps the count above zero because the new activity starts before the old
            // one stops.
            if (startedCount == 1) {
                getInstance().moveToFront(activity);
            }
            if (isActivityInMultiWindow(activity)) {
                currentActivity = activity;
                visibleActivities.add(activity);
                postNotifyFront();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            // The 1 to 0 transition means the app went to the background; the per-activity notice
            // on the next line fires on every stop.
            if (startedCount == 0) {
                getInstance().moveToBackground(activity);
            }
            getInstance().notifyMoveToBackground(activity);
            visibleActivities.remove(activity);
            // Multi-window activities skip the pause path, so the delayed background check is
            // scheduled here instead.
            if (isActivityInMultiWindow(activity)) {
                postNotifyBack();
            }
        }

        /**
         * activity 中，处于多窗口中
         *
         * @param activity activity
         * @return 是否处于多窗口模式
         */
        public final boolean isActivityInMultiWindow(Activity activity) {
            // Multi-window mode exists from API 24; on older releases every activity counts as
            // single-window.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return activity.isInMultiWindowMode();
            }
            return false;
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Cleared only if the destroyed activity is still current, so a newer current activity
            // is kept.
            if (currentActivity == activity) {
                currentActivity = null;
            }
            visibleActivities.remove(activity);
            activityStack.remove(activity);
        }

        public boolean isStarted() {
            return startedCount > 0;
        }

        public Activity getCurrentActivity() {
            return currentActivity;
        }

        public LinkedList<Activity> getActivityStack() {
            return activityStack;
        }

        public boolean hasCreatedActivity() {
            return created;
        }
    }

    public void clearCallback() {
        // A local copy means the null check and the call use the same reference even if
        // setCallback runs in between.
        ActivityListener callback = this.callback;
        if (callback != null) {
            callback.clear();
        }
    }


    public Activity getCurrentActivity() {
        return this.activityTracker.getCurrentActivity();
    }

    /**
     * Each lifecycle override delegates unchanged to the tracker, which holds all the state.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activityTracker.onActivityCreated(activity, bundle);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityTracker.onActivityDestroyed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activityTracker.onActivityPaused(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activityTracker.onActivityResumed(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        activityTracker.onActivitySaveInstanceState(activity, bundle);
    }


    @Override
    public void onActivityStarted(Activity activity) {
        activityTracker.onActivityStarted(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityTracker.onActivityStopped(activity);
    }

    public static ActivityLifecycleManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check inside the lock
        // keeps two threads from both creating one.
        if (instance == null) {
            synchronized (ActivityLifecycleManager.class) {
                if (instance == null) {
                    instance = new ActivityLifecycleManager();
                }
            }
        }

        return instance;
    }

    public void addListener(TipCallback listener) {
        this.listeners.add(listener);
    }

    public void removeListener(TipCallback listener) {
        this.listeners.remove(listener);
    }

    /**
     * Called by the tracker when the started count goes from 0 to 1.
     */
    public final void moveToFront(Activity activity) {
        ActivityListener callback = this.callback;
        if (callback != null) {
            callback.onMoveToFront(activity);
        } else {
            LogUtils.error(TAG, "onProcessMoveToFront");
        }
    }

    public final void moveToBackground(Activity activity) {
        ActivityListener callback = this.callback;
        if (callback != null) {
            callback.onActivityBack(activity);
        } else {
            LogUtils.error(TAG, "onProcessMoveToBackground");
        }
    }

    /**
     * This no-argument overload serves the debounced background event and goes to the TipCallback
     * listeners only; the overload taking an activity goes to the ActivityListener.
     */
    public final void notifyMoveToBackground() {
        for (TipCallback listener : this.listeners) {
            if (listener == null) {
                LogUtils.error(TAG, "notifyMoveToBackground");
            } else {
                listener.onUIMoveToBackground();
            }
        }
    }

    /**
     * The ActivityListener is told first, then every TipCallback listener, even when the callback
     * is unset.
     */
    public final void notifyMoveToFrontInStable(Activity activity) {
        ActivityListener callback = this.callback;
        if (callback != null) {
            callback.onMoveToFrontInStable(activity);
        } else {
            LogUtils.error(TAG, "notifyMoveToFrontInStable");
        }
        notifyUIMoveToForegroundInStable(activity);
    }

    public final void notifyUIMoveToForegroundInStable(Activity activity) {
        for (TipCallback listener : this.listeners) {
            if (listener == null) {
                LogUtils.error(TAG, "onUIMoveToForegroundInStable");
            } else {
                listener.onUIMoveToForegroundInStable(activity);
            }
        }
    }

    /**
     * Fired on every onActivityStopped, not only when the app leaves the foreground.
     */
    public final void notifyMoveToBackground(Activity activity) {
        ActivityListener callback = this.callback;
        if (callback != null) {
            callback.onMoveToBackground(activity);
        } else {
            LogUtils.error(TAG, "notifyMoveToBackground");
        }
    }

    public void setCallback(ActivityListener callback) {
        this.callback = callback;
    }

    public ActivityListener getCallback() {
        return callback;
    }

    /**
     * Based on the started count, so this is true while any activity is started, even if none is
     * resumed.
     */
    public boolean isForeground() {
        return activityTracker.isStarted();
    }


    /**
     * 获取一个处于可见状态的 Activity
     * <p>
     * 注意：多窗口的情况下，处于可见状态的 Activity 可能有多个，这里只返回其中一个。
     *
     * @return 当前处于用户可见状态的 Activity
     */
    public Activity getVisibleActivity() {
        return activityTracker.getVisibleActivity();
    }

    /**
     * 结束掉 activity 堆栈中的所有 Activity。<br/>
     * 如果不想结束当前 Activity，可以将 exceptCurrent 设置为 true。
     *
     * @param exceptCurrent 是否排除当前 Activity
     */
    public void finishAllActivities(boolean exceptCurrent) {
        // Walks the stack newest first; finish only requests closing, and entries leave the list
        // when onActivityDestroyed runs.
        for (Activity activity : activityTracker.getActivityStack()) {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                continue;
            }
            if (exceptCurrent && activity == activityTracker.getCurrentActivity()) {
                continue;
            }
            activity.finish();
        }

    }

    /**
     * 在 activity 堆栈中，结束掉排除列表之外的所有 Activity。
     */
    public void finishActivitiesExcept(HashSet<String> exceptList) {
        for (Activity activity : activityTracker.getActivityStack()) {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                continue;
            }
            // Matched by getClass().getName(), so the set must hold fully qualified class names.
            String acitivityName = activity.getClass().getName();
            if (exceptList.contains(acitivityName)) {
                continue;
            }
            activity.finish();
        }
    }

    /**
     * 结束当前排除列表之外的所有 activity。
     *
     * @param exceptList     不需要结束运行的 Activity 类名列表
     * @param stopActivities 指定结束的 Activity 类名，遇到此 Activity 则不再继续执行。
     */
    public void finishActivitiesExceptUntil(HashSet<String> exceptList, HashSet<String> stopActivities) {
        // The loop goes newest first and stops at the first stop activity, which is kept, so only
        // activities created after it can be finished. Example: stack C, B, A with B in
        // stopActivities finishes only C, unless C is excepted.
        for (Activity activity : activityTracker.getActivityStack()) {
            if (activity == null) {
                continue;
            }
            // Checked before the finishing test, so a stop activity that is already finishing
            // still ends the loop.
            if (stopActivities.contains(activity.getClass().getName())) {
                break;
            }
            if (activity.isFinishing() || activity.isDestroyed()) {
                continue;
            }
            String activityName = activity.getClass().getName();
            if (exceptList.contains(activityName)) {
                continue;
            }
            activity.finish();
        }
    }

    /**
     * 从 activity 堆栈中获取指定 activity 名字的 activity，
     * 如果没有找到，则返回 null
     *
     * @param activityName 需要获取的 Activity 名字
     * @return 找到的 Activity
     */
    public Activity getActivityByClassName(String activityName) {
        for (Activity activity : activityTracker.getActivityStack()) {
            // Returns the newest match, even if it is already finishing.
            if (activity.getClass().getName().equals(activityName)) {
                return activity;
            }
        }
        return null;
    }
}
