/*
 * Owns the app's CustomReactNativeHost and starts React context creation on request. The
 * no-argument constructor turns on split bundles whenever MyLog.DEBUG is false. The listener
 * method starts creation at most once and removes its own event listener after the first
 * initialization.
 */
package com.obnera.censsis.app.framework;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.ReactContext;
import com.obnera.censsis.MainApplication;
import com.obnera.censsis.utils.MyLog;

public class ReactNativeController {

    public interface LoadReactContextListener {
        void onInitialized();
    }

    protected ReactNativeHost reactNativeHost;
    private boolean takeApart;

    public ReactNativeController() {
        this(!MyLog.DEBUG);
    }

    public ReactNativeController(boolean takeApart) {
        this.takeApart = takeApart;
        // The host is created eagerly from the application instance, so
        // MainApplication.getInstance() must already be set when this constructor runs.
        this.reactNativeHost = new CustomReactNativeHost(MainApplication.getInstance(), takeApart);
    }

    /**
     * 异步创建react-native的initial上下文，即 reactContext
     */
    public void setOnReactContextInitializedListener(LoadReactContextListener listener) {
        // A null listener throws immediately rather than failing later in the callback.
        if (listener == null) {
            throw new NullPointerException("LoadReactContextListener is null");
        }

        final ReactInstanceManager reactInstanceManager = MainApplication.getInstance().getReactNativeHost().getReactInstanceManager();

        // reactContext 的创建只执行一次
        if (!reactInstanceManager.hasStartedCreatingInitialContext()) {
            reactInstanceManager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
                @Override
                public void onReactContextInitialized(ReactContext reactContext) {
                    // Removing itself first makes the callback fire only for the first initialized
                    // context, not for later recreations.
                    reactInstanceManager.removeReactInstanceEventListener(this);
                    listener.onInitialized();
                }
            });

            // 在后台创建reactContext
            reactInstanceManager.createReactContextInBackground();
        }
    }

    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    public boolean isTakeApart() {
        return takeApart;
    }
}
