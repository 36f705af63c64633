// Stand-in for React Native's WritableArray (the RN runtime needs native libraries, not the JVM).
package com.facebook.react.bridge;

public interface WritableArray extends ReadableArray {
    void pushString(String value);

    void pushArray(ReadableArray array);
}
