/*
 * Makes every React activity use SuperReactActivityDelegate, taking the host and the split-bundle
 * flag from the application's ReactNativeController. A null or empty main component name is
 * replaced by BaseConstant.DEFAULT, which the delegate then turns into a name built from the
 * launch url.
 */
package com.obnera.censsis.app.framework;

import android.text.TextUtils;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactNativeHost;
import com.obnera.censsis.MainApplication;
import com.obnera.censsis.content.BaseConstant;

public class SuperReactActivity extends ReactActivity {
    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        ReactNativeController controller = MainApplication.getInstance().getReactNativeController();
        ReactNativeHost host = controller.getReactNativeHost();
        String mainComponent = getMainComponentName();
        mainComponent = TextUtils.isEmpty(mainComponent) ? BaseConstant.DEFAULT : mainComponent;
        // Developer support comes from the host, which reads the BuildConfig flag.
        return new SuperReactActivityDelegate(this, mainComponent, controller.isTakeApart(), host.getUseDeveloperSupport());
    }

}
