// Stand-in for @react-native-community/progress-view (see README).
package com.reactnativecommunity.progressview;

public class RNCProgressViewPackage implements com.facebook.react.ReactPackage {
}
