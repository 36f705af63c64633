// Stand-in for the React Native package of @react-native-community/progress-bar-android (npm serves it only as sources for a Gradle
// build of the real React Native): registered, with no native modules.
package com.reactnativecommunity.androidprogressbar;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

public class RNCProgressBarPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
