// Stand-in for React Native's WritableNativeArray (see README): values kept in Java.
package com.facebook.react.bridge;

public class WritableNativeArray extends JavaOnlyArray {
}
