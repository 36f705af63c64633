/*
 * Tracks live activities in creation order and warns with a toast when selected screens are left
 * for the background. Once registered as the application's lifecycle callbacks, creation pushes
 * each activity onto a stack and destruction removes it, so the top is the most recently created
 * activity still alive. Pausing an activity whose simple class name is in the alarm list sets a
 * flag and posts this object to run after one second. Any resume or destroy in that second clears
 * the flag, so the tip appears only when no activity of the app comes back.
 */
package com.obnera.censsis.app.global;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.obnera.censsis.app.managers.ShortcutBadgerManager;

import java.util.Stack;

public class GlobalActivityLifecycleManager implements Application.ActivityLifecycleCallbacks, Runnable {

    private static volatile GlobalActivityLifecycleManager instance;

    private Stack<Activity> activities = new Stack<>();

    /**
     * Simple class names, not full names, compared by isNeedAlarmActivity; when null, no activity
     * raises the tip.
     */
    private String[] alarmActivity;

    private String alarmTips = "已进入到后台";

    private boolean isAlarm = false;

    public static GlobalActivityLifecycleManager getInstance() {
        if (instance == null) {
            synchronized (GlobalActivityLifecycleManager.class) {
                instance = new GlobalActivityLifecycleManager();
            }
        }
        return instance;
    }

    private GlobalActivityLifecycleManager() {

    }

    public void setAlarmActivity(String[] alarmActivity) {
        this.alarmActivity = alarmActivity;
    }

    public String getAlarmTips() {
        return alarmTips;
    }

    public void setAlarmTips(String alarmTips) {
        this.alarmTips = alarmTips;
    }

    /**
     * Returns the live stack itself, so changes made by callers affect the tracking.
     */
    public Stack<Activity> getActivityStack() {
        return activities;
    }

    public Activity getTopActivity() {
        if (getActivityStack().empty())
            return null;
        return getActivityStack().peek();
    }

    //清空Activity任务栈
    public void clearTask() {
        // Pops before finishing, so the later onActivityDestroyed remove finds nothing left to
        // drop.
        while (!activities.empty()) {
            Activity activity = activities.pop();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void run() {
        if (isAlarm) {
            Global.showToast(alarmTips);
        }
    }

    /***------------👇Activity生命周期-----------👇-----***/

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The contains check keeps an activity from being pushed twice.
        if (!activities.contains(activity)) {
            activities.push(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        isAlarm = false;
        // 页面回到前台时清除桌面消息数
        ShortcutBadgerManager.removeCount(activity.getApplication());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (isNeedAlarmActivity(activity)) {
            isAlarm = true;
            activity.getWindow().getDecorView().postDelayed(this, 1000);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        isAlarm = false;
        activities.remove(activity);
    }

    /***------------👆Activity生命周期-----------👆-----***/


    private boolean isNeedAlarmActivity(Activity activity) {
        if (alarmActivity != null) {
            for (int i = 0; i < alarmActivity.length; i++) {
                if (TextUtils.equals(activity.getClass().getSimpleName(), alarmActivity[i])) {
                    return true;
                }
            }
        }
        return false;
    }

}
