/*
 * The first call in a process reads the id from a file in the app's files dir and caches it; if
 * the file is absent, it first writes a random UUID there. Later calls return the cached text, so
 * the id stays the same across restarts until the file is deleted.
 */
package com.obnera.censsis.app.managers;

import android.content.Context;

import com.obnera.censsis.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * One id per installation, written to the app's files dir on the first call.
 */
public class AppInstallManager {

    private static final String INSTALLATION = "INSTALLATION";

    private static String installationId;

    /**
     * Synchronized so that concurrent first calls in this process create and read the file only
     * once. Any I/O failure is rethrown unchecked.
     */
    public static synchronized String getInstallationId(Context context) {
        if (installationId == null) {
            File file = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!file.exists()) {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
                installationId = new String(FileUtil.readBytes(file), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return installationId;
    }
}
