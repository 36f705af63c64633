// Stand-in for rn-fetch-blob (see README).
package com.RNFetchBlob;

public class RNFetchBlobPackage implements com.facebook.react.ReactPackage {
}
