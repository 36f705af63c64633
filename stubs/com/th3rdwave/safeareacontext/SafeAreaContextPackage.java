// Stand-in for react-native-safe-area-context (see README).
package com.th3rdwave.safeareacontext;

public class SafeAreaContextPackage implements com.facebook.react.ReactPackage {
}
