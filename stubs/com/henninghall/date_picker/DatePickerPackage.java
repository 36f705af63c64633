// Stand-in for react-native-date-picker (see README).
package com.henninghall.date_picker;

public class DatePickerPackage implements com.facebook.react.ReactPackage {
}
