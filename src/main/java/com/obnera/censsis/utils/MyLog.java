package com.obnera.censsis.utils;

import com.obnera.censsis.BuildConfig;

public class MyLog {
    /**
     * True in debug builds: one whole bundle instead of split bundles.
     */
    public static final boolean DEBUG = BuildConfig.DEBUG;
}
