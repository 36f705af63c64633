// Stand-in for the React Native package of react-native-pdf (npm serves it only as sources for a Gradle
// build of the real React Native): registered, with no native modules.
package org.wonday.pdf;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

public class RCTPdfView implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
