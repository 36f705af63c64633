/*
 * Builds the React Native instance manager by hand rather than through the base host's default.
 * This lets it choose the native-module exception handler by build flag, register a fixed list of
 * packages, and pick the JS bundle. takeApart decides whether the asset bundle is the split
 * platform bundle, onto which per-page bundles are loaded later, or the single whole bundle. The
 * manager is built once per host instance, when getReactInstanceManager is first called and none
 * exists.
 */
package com.obnera.censsis.app.framework;

import android.app.Application;

import com.BV.LinearGradient.LinearGradientPackage;
import com.RNFetchBlob.RNFetchBlobPackage;
import com.facebook.infer.annotation.Assertions;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.facebook.react.common.LifecycleState;
import com.github.wuxudong.rncharts.MPAndroidChartPackage;
import com.henninghall.date_picker.DatePickerPackage;
import com.imagepicker.ImagePickerPackage;
import com.kishanjvaghela.cardview.RNCardViewPackage;
import com.obnera.censsis.BuildConfig;
import com.obnera.censsis.react.packages.AndroidCommonReactPackage;
import com.obnera.censsis.react.packages.MyMainReactPackage;
import com.oblador.vectoricons.VectorIconsPackage;
import com.reactnativecommunity.androidprogressbar.RNCProgressBarPackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.progressview.RNCProgressViewPackage;
import com.reactnativecommunity.rnpermissions.RNPermissionsPackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.swmansion.reanimated.ReanimatedPackage;
import com.swmansion.rnscreens.RNScreensPackage;
import com.th3rdwave.safeareacontext.SafeAreaContextPackage;

import java.util.Arrays;
import java.util.List;

import org.reactnative.camera.RNCameraPackage;
import org.wonday.pdf.RCTPdfView;

public class CustomReactNativeHost extends ReactNativeHost {
    private Application application;
    /**
     * When true, the platform bundle is loaded here and page bundles are added afterwards by
     * SuperReactActivityDelegate. When false, the whole bundle holds everything.
     */
    private boolean takeApart;

    protected CustomReactNativeHost(Application application, boolean takeApart) {
        super(application);
        this.application = application;
        this.takeApart = takeApart;
    }

    @Override
    protected ReactInstanceManager createReactInstanceManager() {
        // This marker and the END marker below bracket the build for React Native's performance
        // markers.
        ReactMarker.logMarker(ReactMarkerConstants.BUILD_REACT_INSTANCE_MANAGER_START);
        ReactInstanceManagerBuilder builder = ReactInstanceManager.builder();

        builder.setApplication(application);

        // In builds without developer support, exceptions from native module calls go to
        // ReactExceptionHandler, which shows a retry dialog. Otherwise the manager keeps its
        // default handling.
        if (!BuildConfig.UseDeveloperSupport) {
            builder.setNativeModuleCallExceptionHandler(new ReactExceptionHandler());
        }
        builder
                .setJSMainModulePath(getJSMainModuleName())
                .setUseDeveloperSupport(getUseDeveloperSupport())
                .setRedBoxHandler(getRedBoxHandler())
                .setJavaScriptExecutorFactory(getJavaScriptExecutorFactory())
                .setUIImplementationProvider(getUIImplementationProvider())
                .setJSIModulesPackage(getJSIModulePackage())
                .setInitialLifecycleState(LifecycleState.BEFORE_CREATE);

        // getPackages returns new package objects on every call, so each built manager gets its
        // own set.
        for (ReactPackage reactPackage : getPackages()) {
            builder.addPackage(reactPackage);
        }

        // ReactNativeHost's default getJSBundleFile returns null. With this class as written, the
        // asset name is therefore used.
        String jsBundleFile = getJSBundleFile();
        if (jsBundleFile != null) {
            builder.setJSBundleFile(jsBundleFile);
        } else {
            // assertNotNull throws if the asset name is null. getBundleAssetName below returns a
            // non-null string in both cases.
            builder.setBundleAssetName(Assertions.assertNotNull(getBundleAssetName()));
        }

        ReactInstanceManager reactInstanceManager = builder.build();
        ReactMarker.logMarker(ReactMarkerConstants.BUILD_REACT_INSTANCE_MANAGER_END);
        return reactInstanceManager;
    }

    @Override
    public boolean getUseDeveloperSupport() {
        // The same BuildConfig flag drives the exception handler choice above and is passed by
        // SuperReactActivity into its delegate.
        return BuildConfig.UseDeveloperSupport;
    }

    @Override
    protected List<ReactPackage> getPackages() {
        // Every package's modules and view managers are registered on the instance manager in this
        // order.
        return Arrays.<ReactPackage>asList(
                new MyMainReactPackage(),
                new RNGestureHandlerPackage(),
                new RNScreensPackage(),
                new VectorIconsPackage(),
                new SafeAreaContextPackage(),
                new AsyncStoragePackage(),
                new AndroidCommonReactPackage(),
                new RNCWebViewPackage(),
                new ImagePickerPackage(),
                new RNCProgressBarPackage(),
                new RCTPdfView(),
                new RNCProgressViewPackage(),
                new RNFetchBlobPackage(),
                new RNCardViewPackage(),
                new RNPermissionsPackage(),
                new DatePickerPackage(),
                new RNCameraPackage(),
                new LinearGradientPackage(),
                new MPAndroidChartPackage(),
                new ReanimatedPackage()
        );
    }

    @Override
    protected String getBundleAssetName() {
        // For example, takeApart true gives "censsis/censsis.platform.bundle" and false gives
        // "censsis/censsis.whole.bundle". Both paths are relative to the app's assets.
        return takeApart ? "censsis/censsis.platform.bundle" : "censsis/censsis.whole.bundle";
    }

    @Override
    protected String getJSMainModuleName() {
        // Entry module path, used by developer support when the bundle is served by the packager.
        return "index";
    }
}
