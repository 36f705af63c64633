// Stand-in for React Native's ReactApplication (the RN runtime needs native libraries, not the JVM).
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
