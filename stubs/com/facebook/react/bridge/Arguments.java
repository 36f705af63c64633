// Stand-in for React Native's Arguments (the RN runtime needs native libraries, not the JVM).
package com.facebook.react.bridge;

public class Arguments {
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }
}
