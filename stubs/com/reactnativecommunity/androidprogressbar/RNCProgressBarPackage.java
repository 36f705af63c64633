// Stand-in for @react-native-community/progress-bar-android (see README).
package com.reactnativecommunity.androidprogressbar;

public class RNCProgressBarPackage implements com.facebook.react.ReactPackage {
}
