// Stand-in for React Native's NativeModule (the RN runtime needs native libraries, not the JVM).
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
