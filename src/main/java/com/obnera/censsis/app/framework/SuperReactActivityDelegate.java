/*
 * Turns a url in the launch intent into React launch options and uses them to choose the component
 * and, for split bundles, the page script. onCreate parses the url first. It then loads the page
 * bundle into the running catalyst instance before the base delegate starts the app, since the app
 * needs that code. The component name and script path are both derived from the host and module
 * stored in the options.
 */
package com.obnera.censsis.app.framework;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.CatalystInstance;
import com.obnera.censsis.app.global.Global;
import com.obnera.censsis.app.router.ParsedParams;
import com.obnera.censsis.app.router.Router;
import com.obnera.censsis.content.BaseConstant;
import com.obnera.censsis.utils.ScriptLoadUtil;
import com.obnera.censsis.utils.ScriptType;

import org.json.JSONObject;

public class SuperReactActivityDelegate extends ReactActivityDelegate {
    private final boolean takeApartBundle;
    /**
     * Kept from the constructor; not read anywhere in this class.
     */
    private final boolean useDeveloperSupport;

    public SuperReactActivityDelegate(ReactActivity activity, String mainComponentName, boolean takeApartBundle, boolean useDeveloperSupport) {
        super(activity, mainComponentName);
        this.takeApartBundle = takeApartBundle;
        this.useDeveloperSupport = useDeveloperSupport;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must run before super.onCreate, because the base class reads getMainComponentName
        // and getLaunchOptions, and both depend on the keys written here.
        initLaunchOptions();
        // A url that cannot be parsed has finished the activity and left no launch options.
        if (getPlainActivity().isFinishing()) {
            return;
        }

        if (takeApartBundle) {
            // The page bundle is loaded before super.onCreate starts the app, so its components
            // are registered by the time the app key is run.
            loadReact();
        }
        super.onCreate(savedInstanceState);
    }

    private void initLaunchOptions() {
        try {
            Intent intent = getPlainActivity().getIntent();
            String url = intent.getStringExtra(BaseConstant.URI_URL);
            // The url extra is consumed here. Only the parsed keys written below remain in the
            // intent.
            intent.removeExtra(BaseConstant.URI_URL);
            ParsedParams params = Router.getInstance().parse(url);
            // For example, a path "main/index" splits into ["main", "index"], giving module "main"
            // and page "index". A one-segment path uses that segment for both.
            String[] paths = params.getPath().split("/");
            Bundle bundle = new Bundle();
            bundle.putString(BaseConstant.URI_HOST, params.getHost());
            bundle.putString(BaseConstant.URI_MODULE, paths[0]);
            bundle.putString(BaseConstant.URI_PAGE, paths[paths.length - 1]);
            if (params.getDatas() != null) {
                // Data parameters are stored as one JSON string. The key is left out when there
                // are none.
                bundle.putString(BaseConstant.URI_DATA, new JSONObject(params.getDatas()).toString());
            }
            intent.putExtras(bundle);
        } catch (Exception e) {
            e.printStackTrace();
            Global.showToast(BaseConstant.ERROR_OPEN_FAIL);
            getPlainActivity().finish();
        }
    }

    private void loadReact() {
        ScriptType type = getScriptPathType();
        String scriptPath = getScriptPath();

        CatalystInstance catalystInstance = ScriptLoadUtil.getCatalystInstance(getReactNativeHost());
        // Without a catalyst instance the page bundle cannot be loaded, so the activity is
        // finished.
        if (catalystInstance == null) {
            getPlainActivity().finish();
            return;
        }

        if (type == ScriptType.ASSET) {
            ScriptLoadUtil.loadScriptFromAsset(getContext().getApplicationContext(), catalystInstance, scriptPath, false);
        } else {
            ScriptLoadUtil.loadScriptFromFile(scriptPath, catalystInstance, scriptPath, false);
        }
    }


    @Override
    public String getMainComponentName() {
        String name = super.getMainComponentName();
        // Only the DEFAULT placeholder is replaced. For example, host "censsis" and module "main"
        // give "censsis_main".
        if (TextUtils.equals(name, BaseConstant.DEFAULT)) {
            Bundle bundle = getLaunchOptions();
            name = bundle.getString(BaseConstant.URI_HOST) + "_" + bundle.getString(BaseConstant.URI_MODULE);
        }
        return name;
    }

    @Override
    protected Bundle getLaunchOptions() {
        // The options are all of the intent's extras, including the keys added in
        // initLaunchOptions.
        return getPlainActivity().getIntent().getExtras();
    }

    protected String getScriptPath() {
        Bundle bundle = getLaunchOptions();
        String group = bundle.getString(BaseConstant.URI_HOST);
        String module = bundle.getString(BaseConstant.URI_MODULE);
        // For the same host and module the path is "censsis/censsis.main" followed by
        // BUNDLE_NAME_SUFFIX.
        return group + "/" + group + "." + module + BaseConstant.BUNDLE_NAME_SUFFIX;
    }

    protected ScriptType getScriptPathType() {
        // Always ASSET here, so loadReact reads scripts from the app's assets. A subclass can
        // return another type to load from a file path instead.
        return ScriptType.ASSET;
    }

    /**
     * This override and the ones below only call the base class. They declare the methods public.
     */
    @Override
    public ReactNativeHost getReactNativeHost() {
        return super.getReactNativeHost();
    }

    @Override
    public void loadApp(final String appKey) {
        super.loadApp(appKey);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
