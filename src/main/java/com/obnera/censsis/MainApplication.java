/*
 * Owns the one ReactNativeController and hands it, and its React Native host, to the rest of the
 * app through a static instance. onCreate stores the instance before it builds the controller. It
 * then registers the global lifecycle manager for all activities and gives it the simple names of
 * the main and page activities. Last, it initializes the data manager.
 */
package com.obnera.censsis;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.obnera.censsis.activity.main.MainReactActivity;
import com.obnera.censsis.app.framework.ReactNativeController;
import com.obnera.censsis.app.framework.SuperReactActivity;
import com.obnera.censsis.app.global.GlobalActivityLifecycleManager;
import com.obnera.censsis.app.managers.DataManager;

public class MainApplication extends Application implements ReactApplication {

    /**
     * Set in onCreate, and null until the framework creates the application.
     */
    private static MainApplication instance;

    /**
     * Not final, so a class in the same package can replace it; getReactNativeHost reads it on
     * each call.
     */
    ReactNativeController reactNativeController;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The controller's host reads the instance, so it is kept first.
        instance = this;
        reactNativeController = new ReactNativeController();

        GlobalActivityLifecycleManager lifecycleManager = GlobalActivityLifecycleManager.getInstance();
        registerActivityLifecycleCallbacks(lifecycleManager);
        lifecycleManager.setAlarmActivity(new String[]{
                MainReactActivity.class.getSimpleName(), SuperReactActivity.class.getSimpleName()});

        DataManager.getInstance().init();
    }

    public ReactNativeController getReactNativeController() {
        return reactNativeController;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeController.getReactNativeHost();
    }
}
