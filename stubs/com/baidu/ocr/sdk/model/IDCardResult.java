// Stand-in for Baidu's OCR SDK (not served by any registry here): recognition needs Baidu's cloud
// service, which cannot be had, so a result holds no recognised words.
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
