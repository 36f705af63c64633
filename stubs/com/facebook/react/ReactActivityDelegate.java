// Stand-in for React Native's ReactActivityDelegate (see README).
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ReactActivityDelegate {
    private final Activity activity;
    private final String mainComponentName;

    public ReactActivityDelegate(ReactActivity activity, String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    protected Bundle getLaunchOptions() {
        return null;
    }

    protected ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) activity.getApplication()).getReactNativeHost();
    }

    public String getMainComponentName() {
        return mainComponentName;
    }

    protected void onCreate(Bundle savedInstanceState) {
        String name = getMainComponentName();
        if (name != null) {
            loadApp(name);
        }
    }

    /**
     * Builds a new root view on every call; React Native's delegate refuses to load while an app
     * is running.
     */
    protected void loadApp(String appKey) {
        ReactRootView rootView = new ReactRootView(activity);
        rootView.startReactApplication(getReactNativeHost().getReactInstanceManager(), appKey, getLaunchOptions());
        activity.setContentView(rootView);
    }

    protected void onResume() {
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onHostResume(activity);
        }
    }

    /**
     * Empty here; React Native tells the manager the host paused.
     */
    protected void onPause() {
    }

    protected void onDestroy() {
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onHostDestroy(activity);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    protected Context getContext() {
        return activity;
    }

    protected Activity getPlainActivity() {
        return activity;
    }
}
