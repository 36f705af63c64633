// Stand-in for react-native-cardview (see README).
package com.kishanjvaghela.cardview;

public class RNCardViewPackage implements com.facebook.react.ReactPackage {
}
