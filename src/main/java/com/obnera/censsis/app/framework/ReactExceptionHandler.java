/*
 * Handles exceptions raised by native module calls by printing them and offering the user a single
 * recovery dialog on the top activity. The dialog work is posted to the UI thread. A flag keeps a
 * second dialog from appearing while one is open. The button either unwinds the activity stack
 * down to its last activity and recreates the React context in the background, or, with one
 * activity, recreates that activity.
 */
package com.obnera.censsis.app.framework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.obnera.censsis.MainApplication;
import com.obnera.censsis.app.global.Global;
import com.obnera.censsis.app.global.GlobalActivityLifecycleManager;
import com.obnera.censsis.utils.ScriptLoadUtil;

import java.util.Stack;

public class ReactExceptionHandler implements NativeModuleCallExceptionHandler {
    /**
     * Read and written only inside the UI-thread runnable, so checks and updates from repeated
     * exceptions run one after another. It is set when a dialog is shown and reset when its button
     * is pressed.
     */
    private boolean isHandleException = false;

    @Override
    public void handleException(Exception e) {
        e.printStackTrace();
        showErrorDialog();
    }

    private void showErrorDialog() {
        Global.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                final Activity activity = GlobalActivityLifecycleManager.getInstance().getTopActivity();

                // Nothing is shown when a dialog is already up, when no activity is tracked, or
                // when the top activity is already destroyed. In those cases the exception is only
                // printed.
                if (!isHandleException && activity != null && !activity.isDestroyed()) {
                    Log.e("ReactNativeJs", "ReactExceptionHandler -> handleException -> react层发生异常...");

                    isHandleException = true;

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("当前页面发生错误，请点击重试");
                    builder.setCancelable(false);

                    // The record is cleared when the dialog appears, before the user chooses.
                    ScriptLoadUtil.clearLoadedRecord();

                    // The label is fixed when the dialog is built. With more than one tracked
                    // activity it reads "back to home", otherwise "reload".
                    builder.setNeutralButton(GlobalActivityLifecycleManager.getInstance().getActivityStack().size() > 1 ? "回到首页" : "重新加载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            isHandleException = false;

                            Stack<Activity> activityStack = GlobalActivityLifecycleManager.getInstance().getActivityStack();

                            if (activityStack.size() > 1) {
                                // For example, a stack of three activities has two popped and
                                // finished. Once one remains, the React context is recreated in
                                // the background and the loop stops.
                                while (!activityStack.empty()) {
                                    if (activityStack.size() == 1) {
                                        MainApplication.getInstance().getReactNativeHost().getReactInstanceManager().recreateReactContextInBackground();
                                        break;
                                    } else {
                                        Activity popActivity = activityStack.pop();
                                        popActivity.finish();
                                        // overridePendingTransition(0, 0) suppresses the closing
                                        // animation of each popped activity.
                                        popActivity.overridePendingTransition(0, 0);
                                    }
                                }
                            } else {
                                // Recreating the activity runs its onCreate again, which builds a
                                // new delegate.
                                activity.recreate();
                            }
                        }
                    });
                    builder.show();
                }

            }
        });
    }
}
