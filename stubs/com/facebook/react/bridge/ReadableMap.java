// Stand-in for React Native's ReadableMap (the RN runtime needs native libraries, not the JVM).
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
    HashMap<String, Object> toHashMap();
}
