package com.obnera.censsis.utils;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class FileUtil {

    /**
     * The picture file of an ID card side: index 1 is the front, 2 the back.
     */
    public static File getSaveFile(Context context, int index) {
        return new File(context.getFilesDir(), "pic_" + index + ".jpg");
    }

    /**
     * The file's bytes in Base64, or null when it cannot be read.
     */
    public static String imageToBase64(String path) {
        try {
            return Base64.encodeToString(readBytes(new File(path)), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] readBytes(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            return read == data.length ? data : Arrays.copyOf(data, read);
        }
    }
}
