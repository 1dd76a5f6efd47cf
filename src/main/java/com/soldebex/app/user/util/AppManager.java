/*
 * Tracks open activities in a static stack shared by every caller, so the object from
 * getAppManager is only a handle onto it. addActivity creates the stack on first use and refuses
 * duplicates. The finish methods call finish on activities and remove them, either one at a time
 * through finishActivity(Activity) or all at once through finishAllActivity. Several methods
 * dereference the stack, so it must exist first; those wrapped in try/catch print the exception
 * instead of throwing.
 */
package com.soldebex.app.user.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.soldebex.app.user.activity.home.MainActivity;
import com.soldebex.app.user.activity.person.center_new.NewTripActivity;

import java.util.ArrayList;
import java.util.Stack;

public class AppManager {
    public static Activity context;
    private static Stack<Activity> activityStack;
    private static AppManager instance;

    /**
     * Matches by exact runtime class, so a subclass of cls does not count.
     */
    public boolean has(Class<?> cls) {
        boolean has = false;
        try {
            for (Activity activity : activityStack) {
                if (activity.getClass().equals(cls)) {
                    has = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return has;
    }

    /**
     * 单一实例
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        // contains uses equals, so the same instance is never pushed twice.
        if (activityStack.contains(activity)) {
            ILog.p("重复加入" + activity);
        } else {
            activityStack.add(activity);
        }
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity currentActivity() {
        if (activityStack != null && activityStack.size() > 0) {
            return activityStack.lastElement();
        }
        return null;
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public void finishActivity() {
        if (activityStack != null) {
            // lastElement throws on an empty stack, so this needs at least one tracked activity.
            Activity activity = activityStack.lastElement();
            if (activity != null) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Requires the stack created by addActivity; the activity leaves the stack before
            // finish is called.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束除了当前类的所有Activity
     */
    public void finishAllActivityExcept(Class<?> cls) {
        try {
            // 遍历副本，避免在遍历时移除元素
            for (Activity activity : new ArrayList<>(activityStack)) {
                if (!activity.getClass().equals(cls)) {
                    finishActivity(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        // Every instance of cls is finished, not just the topmost one.
        try {
            if (activityStack != null && activityStack.size() > 0) {
                // 遍历副本，避免在遍历时移除元素
                for (Activity activity : new ArrayList<>(activityStack)) {
                    if (activity.getClass().equals(cls)) {
                        finishActivity(activity);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        try {
            if (activityStack != null && activityStack.size() > 0) {
                // Finishes by index without removing anything, so the indices stay valid; the
                // stack is cleared once after the loop.
                for (int i = 0, size = activityStack.size(); i < size; i++) {
                    if (null != activityStack.get(i)) {
                        activityStack.get(i).finish();
                    }
                }
                activityStack.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取首页
     *
     * @return
     */
    public Activity getHomeActivity() {
        Activity activity = null;
        // No null check on the stack, so addActivity must have run first. Returns the first
        // MainActivity in push order, or null when there is none.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (null != activityStack.get(i)) {
                if (activityStack.get(i) instanceof MainActivity) {
                    activity = activityStack.get(i);
                    break;
                }
            }
        }
        return activity;
    }

    /**
     * 结束其他
     */
    public void finishOtherAtivity() {
        try {
            // 遍历副本，避免在遍历时移除元素
            for (Activity activity : new ArrayList<>(activityStack)) {
                // MainActivity instances are skipped and stay in the stack; finishActivity removes
                // each finished activity from it.
                if (!(activity instanceof MainActivity)) {
                    finishActivity(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束其他
     */
    public void finishNewTripAtivity() {
        try {
            // 遍历副本，避免在遍历时移除元素
            for (Activity activity : new ArrayList<>(activityStack)) {
                // Same pattern as finishOtherAtivity: NewTripActivity survives and stays in the
                // stack.
                if (!(activity instanceof NewTripActivity)) {
                    finishActivity(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出应用程序
     */
    public void AppExit(Context context) {
        try {
            // All tracked activities are finished before the package restart request and
            // System.exit(0), which ends the process.
            finishAllActivity();
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.restartPackage(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clear() {
        if (activityStack != null) {
            // Drops the references without finishing the activities, unlike finishAllActivity.
            activityStack.clear();
        }
    }

    public boolean isOnlyOneActivity() {
        return activityStack != null && activityStack.size() == 1;
    }

    public boolean isNone() {
        // A stack that was never created counts as empty, so isNone is true before the first
        // addActivity.
        return activityStack == null || activityStack.size() == 0;
    }
}
