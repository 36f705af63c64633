// Stand-in for react-native-linear-gradient (see README).
package com.BV.LinearGradient;

public class LinearGradientPackage implements com.facebook.react.ReactPackage {
}
