// Stand-in for react-native-reanimated (see README).
package com.swmansion.reanimated;

public class ReanimatedPackage implements com.facebook.react.ReactPackage {
}
