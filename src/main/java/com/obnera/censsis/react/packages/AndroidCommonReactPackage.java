/*
 * Exposes AppModule to JavaScript: React Native calls createNativeModules with the application
 * context and gets back a one-element list.
 */
package com.obnera.censsis.react.packages;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.obnera.censsis.react.modules.AppModule;

import java.util.Collections;
import java.util.List;

public class AndroidCommonReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.<NativeModule>singletonList(new AppModule(reactContext));
    }
}
