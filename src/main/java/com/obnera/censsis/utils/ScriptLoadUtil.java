/*
 * Callers take the CatalystInstance of the host's current React context and pass it, with a bundle
 * path, to one of the load methods. A shared static set records each path handed over. A new
 * context needs the record cleared first, or the bundles already recorded are skipped in it.
 */
package com.obnera.censsis.utils;

import android.content.Context;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactContext;

import java.util.HashSet;
import java.util.Set;

/**
 * Loads page bundles into the running context, each path once until the record is cleared.
 */
public class ScriptLoadUtil {

    /**
     * Shared by both load methods and keyed by the raw string, so an asset path and a file name
     * with the same text count as one bundle.
     */
    private static final Set<String> loadedScripts = new HashSet<>();

    public static synchronized void clearLoadedRecord() {
        loadedScripts.clear();
    }

    public static CatalystInstance getCatalystInstance(ReactNativeHost host) {
        ReactContext context = host.getReactInstanceManager().getCurrentReactContext();
        // Null while no context exists yet.
        return context == null ? null : context.getCatalystInstance();
    }

    public static synchronized void loadScriptFromAsset(Context context, CatalystInstance instance, String assetPath, boolean loadSynchronously) {
        // add returns false for a path already recorded, so a repeat call does nothing. The path
        // is recorded before loading, so a load that throws still counts as loaded.
        if (loadedScripts.add(assetPath)) {
            instance.loadScriptFromAssets(context.getAssets(), "assets://" + assetPath, loadSynchronously);
        }
    }

    public static synchronized void loadScriptFromFile(String fileName, CatalystInstance instance, String sourceUrl, boolean loadSynchronously) {
        if (loadedScripts.add(fileName)) {
            instance.loadScriptFromFile(fileName, sourceUrl, loadSynchronously);
        }
    }
}
