// Stand-in for React Native's LifecycleState (the RN runtime needs native libraries, not the JVM).
package com.facebook.react.common;

public enum LifecycleState {
    BEFORE_CREATE,
    BEFORE_RESUME,
    RESUMED
}
