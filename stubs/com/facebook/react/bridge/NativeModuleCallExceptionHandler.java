// Stand-in for React Native's NativeModuleCallExceptionHandler (see README).
package com.facebook.react.bridge;

public interface NativeModuleCallExceptionHandler {
    void handleException(Exception e);
}
