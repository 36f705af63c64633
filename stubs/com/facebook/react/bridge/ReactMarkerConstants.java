// Stand-in for React Native's ReactMarkerConstants (the RN runtime needs native libraries).
package com.facebook.react.bridge;

public enum ReactMarkerConstants {
    BUILD_REACT_INSTANCE_MANAGER_START,
    BUILD_REACT_INSTANCE_MANAGER_END
}
