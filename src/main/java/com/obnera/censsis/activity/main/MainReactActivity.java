/*
 * Hosts the app's main React Native screen. It fixes which page opens by writing a url into the
 * launch intent, and on destroy clears the script load record and tears down the host's React
 * instance.
 */
package com.obnera.censsis.activity.main;

import android.os.Bundle;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.obnera.censsis.app.framework.SuperReactActivity;
import com.obnera.censsis.content.BaseConstant;
import com.obnera.censsis.utils.ScriptLoadUtil;

public class MainReactActivity extends SuperReactActivity {

    private static final String URL = "obnera://censsis/main/index";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 启动的page由url决定
        getIntent().putExtra(BaseConstant.URI_URL, URL);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ScriptLoadUtil.clearLoadedRecord();

        ReactApplication reactApplication = (ReactApplication) getApplication();
        ReactNativeHost host = reactApplication.getReactNativeHost();
        // host.clear() is only called when an instance exists.
        if (host != null && host.hasInstance()) {
            host.clear();
        }
    }
}
