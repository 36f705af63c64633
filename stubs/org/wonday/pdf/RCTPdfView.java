// Stand-in for react-native-pdf (see README).
package org.wonday.pdf;

public class RCTPdfView implements com.facebook.react.ReactPackage {
}
