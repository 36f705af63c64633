// Stand-in for the OCR SDK's camera screen (see README): OK when a picture is at outputFilePath.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;

import java.io.File;

public class CameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("outputFilePath");
        boolean taken = path != null && new File(path).length() > 0;
        setResult(taken ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
