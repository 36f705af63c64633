// Stand-in for React Native's JavaOnlyArray (see README).
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Only strings and arrays go in, unlike React Native's JavaOnlyArray.
 */
public class JavaOnlyArray implements WritableArray {
    private final List<Object> values = new ArrayList<>();

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public String getString(int index) {
        return (String) values.get(index);
    }

    @Override
    public ReadableArray getArray(int index) {
        return (ReadableArray) values.get(index);
    }

    @Override
    public void pushString(String value) {
        values.add(value);
    }

    @Override
    public void pushArray(ReadableArray array) {
        values.add(array);
    }
}
