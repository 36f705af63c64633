// Stand-in for React Native's ReadableArray (the RN runtime needs native libraries, not the JVM).
package com.facebook.react.bridge;

public interface ReadableArray {
    int size();

    String getString(int index);

    ReadableArray getArray(int index);
}
