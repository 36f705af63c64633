// Stand-in for React Native's WritableNativeArray (the RN runtime needs native libraries): here
// it keeps its values in Java.
package com.facebook.react.bridge;

public class WritableNativeArray extends JavaOnlyArray {
}
