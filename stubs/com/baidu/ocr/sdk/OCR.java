// Stand-in for Baidu's OCR SDK (see README): reads the picture; its cloud service cannot be had.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class OCR {
    private static OCR instance;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        try (InputStream in = new FileInputStream(params.getImageFile())) {
            if (in.read() < 0) {
                throw new IOException("empty picture");
            }
        } catch (IOException | NullPointerException e) {
            listener.onError(new OCRError("Unable to read the picture " + params.getImageFile(), e));
            return;
        }
        // Any readable, non-empty picture succeeds with an empty result, where the SDK would send
        // it to its cloud service.
        listener.onResult(new IDCardResult());
    }
}
