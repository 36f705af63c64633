// Stand-in for React Native's ReactInstanceManager (see README): builds the context, no JS engine.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactInstanceManager {

    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    private final Application application;
    private final List<ReactPackage> packages;
    private final NativeModuleCallExceptionHandler exceptionHandler;
    private final String jsBundleFile;
    private final String bundleAssetName;
    private final List<ReactInstanceEventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<ReactRootView> attachedRootViews = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile ReactContext currentReactContext;
    private volatile boolean hasStartedCreatingInitialContext;
    private boolean destroyed;
    private Activity currentActivity;

    ReactInstanceManager(Application application, List<ReactPackage> packages, NativeModuleCallExceptionHandler exceptionHandler,
                         String jsBundleFile, String bundleAssetName) {
        this.application = application;
        this.packages = new ArrayList<>(packages);
        this.exceptionHandler = exceptionHandler;
        this.jsBundleFile = jsBundleFile;
        this.bundleAssetName = bundleAssetName;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    public boolean hasStartedCreatingInitialContext() {
        return hasStartedCreatingInitialContext;
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.add(listener);
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.remove(listener);
    }

    public void createReactContextInBackground() {
        if (hasStartedCreatingInitialContext) {
            throw new IllegalStateException("createReactContextInBackground should only be called once");
        }
        recreateReactContextInBackground();
    }

    public void recreateReactContextInBackground() {
        hasStartedCreatingInitialContext = true;
        // Modules are made and the bundle's bytes counted on this one thread, and no script runs.
        // A repeated call builds a fresh context without tearing down the old one, as React Native
        // would.
        new Thread(() -> {
            ReactApplicationContext context = new ReactApplicationContext(application);
            CatalystInstance catalystInstance = new CatalystInstance(exceptionHandler);
            context.initializeWithInstance(catalystInstance);
            for (ReactPackage reactPackage : packages) {
                catalystInstance.addNativeModules(reactPackage.createNativeModules(context));
            }
            if (jsBundleFile != null) {
                catalystInstance.loadScriptFromFile(jsBundleFile, jsBundleFile, false);
            } else {
                catalystInstance.loadScriptFromAssets(application.getAssets(), "assets://" + bundleAssetName, false);
            }
            mainHandler.post(() -> setupReactContext(context));
        }, "create_react_context").start();
    }

    private void setupReactContext(ReactContext context) {
        if (destroyed) {
            return;
        }
        currentReactContext = context;
        if (currentActivity != null) {
            context.onHostResume(currentActivity);
        }
        for (ReactRootView rootView : attachedRootViews) {
            rootView.runApplication(context);
        }
        for (ReactInstanceEventListener listener : listeners) {
            listener.onReactContextInitialized(context);
        }
    }

    void attachRootView(ReactRootView rootView) {
        attachedRootViews.add(rootView);
        if (currentReactContext != null) {
            rootView.runApplication(currentReactContext);
        }
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
        if (currentReactContext != null) {
            currentReactContext.onHostResume(activity);
        }
    }

    /**
     * There is no onHostPause here, unlike React Native's manager, so a context only learns of
     * resume and destroy.
     */
    public void onHostDestroy(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
            if (currentReactContext != null) {
                currentReactContext.onHostDestroy();
            }
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (currentReactContext != null) {
            currentReactContext.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * The context is only dropped, not destroyed with its modules as in React Native.
     */
    public void destroy() {
        destroyed = true;
        currentReactContext = null;
        attachedRootViews.clear();
        listeners.clear();
    }
}
