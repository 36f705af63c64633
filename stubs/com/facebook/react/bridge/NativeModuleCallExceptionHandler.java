// Stand-in for React Native's NativeModuleCallExceptionHandler (the RN runtime needs native libraries).
package com.facebook.react.bridge;

public interface NativeModuleCallExceptionHandler {
    void handleException(Exception e);
}
