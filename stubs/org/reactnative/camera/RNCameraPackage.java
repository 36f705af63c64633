// Stand-in for react-native-camera (see README).
package org.reactnative.camera;

public class RNCameraPackage implements com.facebook.react.ReactPackage {
}
