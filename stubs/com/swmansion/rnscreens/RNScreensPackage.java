// Stand-in for react-native-screens (see README).
package com.swmansion.rnscreens;

public class RNScreensPackage implements com.facebook.react.ReactPackage {
}
