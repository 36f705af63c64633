// Stand-in for react-native-image-picker (see README).
package com.imagepicker;

public class ImagePickerPackage implements com.facebook.react.ReactPackage {
}
