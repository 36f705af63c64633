// Stand-in for Baidu's OCR SDK (see README): without its cloud service no words are recognised.
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    public String getName() {
        return null;
    }

    public String getEthnic() {
        return null;
    }

    public String getAddress() {
        return null;
    }

    public String getIdNumber() {
        return null;
    }

    public String getBirthday() {
        return null;
    }

    public String getGender() {
        return null;
    }

    public String getSignDate() {
        return null;
    }

    public String getExpiryDate() {
        return null;
    }

    public String getIssueAuthority() {
        return null;
    }
}
