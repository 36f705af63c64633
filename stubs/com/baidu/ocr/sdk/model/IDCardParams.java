// Stand-in for Baidu's OCR SDK (see README).
package com.baidu.ocr.sdk.model;

import java.io.File;

public class IDCardParams {
    // Side, direction and quality would go to the cloud service, which is not had here.
    private File imageFile;

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public void setIdCardSide(String idCardSide) {
    }

    public void setDetectDirection(boolean detectDirection) {
    }

    public void setImageQuality(int imageQuality) {
    }
}
