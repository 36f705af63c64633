// Stand-in for react-native-vector-icons (see README).
package com.oblador.vectoricons;

public class VectorIconsPackage implements com.facebook.react.ReactPackage {
}
