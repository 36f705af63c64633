// Stand-in for @react-native-community/async-storage (see README).
package com.reactnativecommunity.asyncstorage;

public class AsyncStoragePackage implements com.facebook.react.ReactPackage {
}
