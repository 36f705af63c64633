/*
 * Exposes app and device facts and simple page actions to React Native under the name AppModule.
 * getAppInfo gathers screen metrics, install id, build and version data into one map. The other
 * methods route a URL through Router, finish the current activity, or show a toast.
 */
package com.obnera.censsis.react.modules;

import android.os.Build;
import android.util.DisplayMetrics;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.obnera.censsis.BuildConfig;
import com.obnera.censsis.app.global.Global;
import com.obnera.censsis.app.managers.AppInstallManager;
import com.obnera.censsis.app.router.Router;
import com.obnera.censsis.content.BaseConstant;

import javax.annotation.Nonnull;

/**
 * 应用信息
 * 相关操作
 */
@ReactModule(name = AppModule.NAME)
public class AppModule extends ReactContextBaseJavaModule {

    protected static final String NAME = "AppModule";

    public AppModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return NAME;
    }


    /**
     * 获取应用信息
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap getAppInfo(){
        // Runs as a blocking synchronous call, so JS receives the map as a return value instead of
        // a promise.
        WritableMap result = Arguments.createMap();
        try {
            DisplayMetrics dm = getReactApplicationContext().getResources().getDisplayMetrics();
            result.putInt(BaseConstant.APPINFO_SCREENWIDTH,dm.widthPixels);
            result.putInt(BaseConstant.APPINFO_SCREENHEIGHT,dm.heightPixels);
            result.putDouble(BaseConstant.APPINFO_SCALE,dm.density);
            result.putString(BaseConstant.APPINFO_UNIQUEID, AppInstallManager.getInstallationId(getReactApplicationContext()));
            result.putBoolean(BaseConstant.APPINFO_DEBUG, BuildConfig.DEBUG);

            result.putInt(BaseConstant.APPINFO_ANDROIDSDKINT,Build.VERSION.SDK_INT);
            // test is true when the package name contains the text test anywhere.
            result.putBoolean(BaseConstant.APPINFO_TEST,getReactApplicationContext().getPackageName().contains(BaseConstant.APPINFO_TEST));
            result.putString(BaseConstant.APPINFO_APPVERSION, Global.getVersionName(getReactApplicationContext()));
            result.putString(BaseConstant.APPINFO_SUFFIX, "");
            result.putInt(BaseConstant.APPINFO_APPCODE, Global.getVersionCode(getReactApplicationContext()));
        } catch (Exception e) {
            // A failing lookup stops filling, so JS gets the keys set before it.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 打开原生页面
     * @param url 打开路径
     */
    @ReactMethod
    public void openOriginalPage(String url){
        // url resets the shared builder first, so the passed string is routed exactly as given.
        Router.getInstance().url(url).navigate();
    }

    /**
     * 关闭原生页面
     */
    @ReactMethod
    public void closeOriginalPage(){
        // Finishes whichever activity React currently reports and does nothing when there is none.
        if(getCurrentActivity() != null){
            getCurrentActivity().finish();
        }
    }

    @ReactMethod
    public void showToast(String msg){
        Global.showToast(msg);
    }


}
