// Stand-in for React Native's ReactNativeHost (see README).
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {
    private final Application application;
    private ReactInstanceManager reactInstanceManager;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    public synchronized ReactInstanceManager getReactInstanceManager() {
        if (reactInstanceManager == null) {
            reactInstanceManager = createReactInstanceManager();
        }
        return reactInstanceManager;
    }

    public synchronized boolean hasInstance() {
        return reactInstanceManager != null;
    }

    public synchronized void clear() {
        if (reactInstanceManager != null) {
            reactInstanceManager.destroy();
            reactInstanceManager = null;
        }
    }

    /**
     * Abstract here, so each host builds its own manager; React Native's host builds one from its
     * packages, bundle and the hooks below.
     */
    protected abstract ReactInstanceManager createReactInstanceManager();

    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();

    protected String getJSMainModuleName() {
        return "index.android";
    }

    protected String getJSBundleFile() {
        return null;
    }

    protected String getBundleAssetName() {
        return "index.android.bundle";
    }

    // Developer-support and renderer hooks: no such parts run here.
    protected Object getRedBoxHandler() {
        return null;
    }

    protected Object getJavaScriptExecutorFactory() {
        return null;
    }

    protected Object getUIImplementationProvider() {
        return null;
    }

    protected Object getJSIModulePackage() {
        return null;
    }
}
