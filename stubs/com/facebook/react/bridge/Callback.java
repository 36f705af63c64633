// Stand-in for React Native's Callback (the RN runtime needs native libraries, not the JVM).
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
