// Stand-in for React Native's WritableArray (see README).
package com.facebook.react.bridge;

public interface WritableArray extends ReadableArray {
    void pushString(String value);

    void pushArray(ReadableArray array);
}
