// Stand-in for react-native-permissions (see README).
package com.reactnativecommunity.rnpermissions;

public class RNPermissionsPackage implements com.facebook.react.ReactPackage {
}
