// Stand-in for React Native's CatalystInstance (see README): reads scripts, no JS engine runs them.
package com.facebook.react.bridge;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CatalystInstance {
    private static final String ASSETS_PREFIX = "assets://";
    private final Map<Class<?>, NativeModule> nativeModules = new ConcurrentHashMap<>();
    private final NativeModuleCallExceptionHandler exceptionHandler;

    public CatalystInstance(NativeModuleCallExceptionHandler exceptionHandler) {
        this.exceptionHandler = exceptionHandler;
    }

    public void addNativeModules(List<NativeModule> modules) {
        for (NativeModule module : modules) {
            nativeModules.put(module.getClass(), module);
        }
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
        return moduleInterface.cast(nativeModules.get(moduleInterface));
    }

    /**
     * loadSynchronously is ignored: the asset is always read on the calling thread.
     */
    public void loadScriptFromAssets(AssetManager assetManager, String assetURL, boolean loadSynchronously) {
        String path = assetURL.startsWith(ASSETS_PREFIX) ? assetURL.substring(ASSETS_PREFIX.length()) : assetURL;
        try (InputStream in = assetManager.open(path)) {
            readScript(in, assetURL);
        } catch (IOException e) {
            onLoadError(assetURL, e);
        }
    }

    public void loadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously) {
        try (InputStream in = new FileInputStream(fileName)) {
            readScript(in, sourceURL);
        } catch (IOException e) {
            onLoadError(sourceURL, e);
        }
    }

    private void readScript(InputStream in, String sourceURL) throws IOException {
        long size = 0;
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            size += n;
        }
        Log.i("ReactNative", "Loaded script " + sourceURL + " (" + size + " bytes)");
    }

    /**
     * Without a handler, the error is thrown to the caller.
     */
    private void onLoadError(String sourceURL, IOException e) {
        RuntimeException error = new RuntimeException("Unable to load script " + sourceURL, e);
        if (exceptionHandler == null) {
            throw error;
        }
        exceptionHandler.handleException(error);
    }
}
