package com.obnera.censsis;

/**
 * Build constants of a release build (Gradle generates this class for Android builds).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final boolean UseDeveloperSupport = false;
}
