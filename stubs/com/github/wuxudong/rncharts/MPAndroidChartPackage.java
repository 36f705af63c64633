// Stand-in for react-native-charts-wrapper (see README).
package com.github.wuxudong.rncharts;

public class MPAndroidChartPackage implements com.facebook.react.ReactPackage {
}
