// Stand-in for React Native's DeviceEventManagerModule (the RN runtime needs native libraries):
// only the JS module interface that native code emits events through.
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
