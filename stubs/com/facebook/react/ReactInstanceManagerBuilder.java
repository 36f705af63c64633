// Stand-in for React Native's ReactInstanceManagerBuilder (see README).
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.common.LifecycleState;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManagerBuilder {
    private final List<ReactPackage> packages = new ArrayList<>();
    private Application application;
    private NativeModuleCallExceptionHandler exceptionHandler;
    private String jsBundleFile;
    private String bundleAssetName;

    public ReactInstanceManagerBuilder setApplication(Application application) {
        this.application = application;
        return this;
    }

    public ReactInstanceManagerBuilder setNativeModuleCallExceptionHandler(NativeModuleCallExceptionHandler handler) {
        this.exceptionHandler = handler;
        return this;
    }

    public ReactInstanceManagerBuilder addPackage(ReactPackage reactPackage) {
        packages.add(reactPackage);
        return this;
    }

    public ReactInstanceManagerBuilder setJSBundleFile(String jsBundleFile) {
        this.jsBundleFile = jsBundleFile;
        return this;
    }

    public ReactInstanceManagerBuilder setBundleAssetName(String bundleAssetName) {
        this.bundleAssetName = bundleAssetName;
        return this;
    }

    // Developer support, the JS engine and the renderer do not exist here: these keep nothing.
    public ReactInstanceManagerBuilder setJSMainModulePath(String path) {
        return this;
    }

    public ReactInstanceManagerBuilder setUseDeveloperSupport(boolean useDeveloperSupport) {
        return this;
    }

    public ReactInstanceManagerBuilder setRedBoxHandler(Object handler) {
        return this;
    }

    public ReactInstanceManagerBuilder setJavaScriptExecutorFactory(Object factory) {
        return this;
    }

    public ReactInstanceManagerBuilder setUIImplementationProvider(Object provider) {
        return this;
    }

    public ReactInstanceManagerBuilder setJSIModulesPackage(Object jsiModulePackage) {
        return this;
    }

    public ReactInstanceManagerBuilder setInitialLifecycleState(LifecycleState state) {
        return this;
    }

    public ReactInstanceManager build() {
        // React Native's builder lets developer support replace the bundle and requires an initial
        // lifecycle state. Here a bundle is always required, and the state is ignored.
        if (application == null || (jsBundleFile == null && bundleAssetName == null)) {
            throw new IllegalStateException("An application and a JS bundle are required");
        }
        return new ReactInstanceManager(application, packages, exceptionHandler, jsBundleFile, bundleAssetName);
    }
}
