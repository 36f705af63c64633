/*
 * Bridges React Native to native screens, app updates and ID card recognition. goToORCActivity
 * opens the OCR camera with a request code for the card side. Because the constructor registers
 * this module as an activity event listener, the result comes back to onActivityResult, which
 * passes the saved image to recIDCard. recIDCard recognizes the card asynchronously and emits the
 * fields to JS as an ocr_event. Screen changes rely on the top activity from
 * GlobalActivityLifecycleManager, so they do nothing while that stack is empty.
 */
package com.obnera.censsis.react.modules;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.obnera.censsis.MainApplication;
import com.obnera.censsis.R;
import com.obnera.censsis.activity.main.MainReactActivity;
import com.obnera.censsis.app.global.GlobalActivityLifecycleManager;
import com.obnera.censsis.app.managers.DataManager;
import com.obnera.censsis.utils.FileUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义模块
 */
@ReactModule(name = CenssisModule.NAME)
public class CenssisModule extends ReactContextBaseJavaModule implements ActivityEventListener {

    /**
     * Request codes for the front and back camera results; onActivityResult matches them to choose
     * the side.
     */
    public static final int ID_CARD_SIDE_FRONT = 101;
    public static final int ID_CARD_SIDE_BACK = 201;
    protected static final String NAME = "CenssisModule";

    public CenssisModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Without this registration onActivityResult would never receive the camera result.
        reactContext.addActivityEventListener(this);
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * 获取存储在本机的相关内容，用于解决部分异步问题，先将内容通过原生提前加载
     *
     * @return WritableMap对象
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap getNativeData() {
        // Returns the map from the native preload, which stays empty until that read has finished.
        return DataManager.getInstance().getStorageDatas();
    }

    /**
     * 进入到RN主页面
     */
    @ReactMethod
    public void goToMainActivity() {
        Activity activity = GlobalActivityLifecycleManager.getInstance().getTopActivity();
        if (activity == null) return;
        // Starts the main React activity from the top activity and finishes that one, so back does
        // not return to it.
        activity.startActivity(new Intent(activity, MainReactActivity.class));
        activity.finish();
    }

    /**
     * 进入到ocr相机页面
     *
     * @param type 证件面，1是正面，其他为反面
     */
    @ReactMethod
    public void goToORCActivity(int type) {
        Activity activity = GlobalActivityLifecycleManager.getInstance().getTopActivity();
        if (activity == null) return;

        Intent ocrIntent = new Intent(activity, CameraActivity.class);
        // For type 1 this is the front file that onActivityResult reads back after
        // ID_CARD_SIDE_FRONT.
        ocrIntent.putExtra("outputFilePath",
                FileUtil.getSaveFile(activity, type).getAbsolutePath());
        ocrIntent.putExtra("contentType",
                (type == 1 ? "IDCardFront" : "IDCardBack"));
        // Type 1 selects the front; every other value, including 2, selects the back.
        activity.startActivityForResult(ocrIntent, (type == 1 ? ID_CARD_SIDE_FRONT : ID_CARD_SIDE_BACK));
    }

    /**
     * app更新
     *
     * @param downloadUrl       下载的连接
     * @param apkDescription    下载的描述
     * @param version           版本信息
     * @param forcedUpgrade     是否强制升级
     */
    @ReactMethod
    public void appUpdate(String downloadUrl, String apkDescription, String version, boolean forcedUpgrade) {
        // Turns on logging, the install page, a notification and background toasts; forcedUpgrade
        // is passed straight through from JS.
        UpdateConfiguration configuration = new UpdateConfiguration()
                .setEnableLog(true)
                .setJumpInstallPage(true)
                .setShowNotification(true)
                .setShowBgdToast(true)
                .setUsePlatform(true)
                .setForcedUpgrade(forcedUpgrade);

        // Names the downloaded APK after the version, so version 2.1 gives censsis_2.1.apk.
        DownloadManager manager = DownloadManager.getInstance(this.getCurrentActivity());
        manager.setApkName("censsis_" + version + ".apk")
                .setApkUrl(downloadUrl)
                .setApkVersionCode(1000)
                .setConfiguration(configuration)
                .setApkVersionName(version)
                .setApkDescription(apkDescription)
                .setSmallIcon(R.mipmap.launcher)
                .download();
    }

    /**
     * 接收证件图片识别
     *
     * @param activity    页面
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        附带数据
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // 识别成功回调，身份证识别
        if (resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK is handled, so a cancelled camera produces no event. File index 1 is
            // the front image and 2 the back.
            if (requestCode == ID_CARD_SIDE_FRONT) {
                recIDCard("front", FileUtil.getSaveFile(activity, 1).getAbsolutePath());
            } else if (requestCode == ID_CARD_SIDE_BACK) {
                recIDCard("back", FileUtil.getSaveFile(activity, 2).getAbsolutePath());
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * 集中处理通过摄像头保存的文件
     * 将得到的结果，通过 "ocr_event" 事件传递到 RN 层
     * 包含参数：
     * {
     * type：证件类型，1是正面，2是反面
     * 正面：name、nation、address、idcard、birth、gender
     * 反面：issue、invalid、signOrg
     * base64：base64图片
     * uri：图片Uri地址
     * }
     *
     * @param idCardSide 当前传入分类
     * @param filePath   文件地址
     */
    private void recIDCard(String idCardSide, String filePath) {
        // filePath must be the image the camera saved. idCardSide is front or back and also
        // decides which fields onResult writes.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像参数压缩质量0-100, 越大图像质量越好但是请求时间越长。
        param.setImageQuality(20);
        // Recognition runs asynchronously, so results arrive in onResult or onError below rather
        // than before this method returns.
        OCR.getInstance(getCurrentActivity()).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            /**
             * 此处需要调用jsModule 发送事件到RN
             * @param result 得到的结果集合
             */
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    // type 1 marks front fields and type 2 back fields; base64 and uri are added
                    // for both sides.
                    JSONObject object = new JSONObject();
                    try {
                        if (TextUtils.equals(idCardSide, "front")) {
                            object.put("type", 1);
                            object.put("name", result.getName());
                            object.put("nation", result.getEthnic());
                            object.put("address", result.getAddress());
                            object.put("idcard", result.getIdNumber());
                            object.put("birth", result.getBirthday());
                            object.put("gender", result.getGender());

                        } else {
                            object.put("type", 2);
                            object.put("issue", result.getSignDate());
                            object.put("invalid", result.getExpiryDate());
                            object.put("signOrg", result.getIssueAuthority());
                        }
                        object.put("base64", FileUtil.imageToBase64(filePath));
                        object.put("uri", Uri.fromFile(new File(filePath)));
                    } catch (JSONException e) {
                        // A JSONException leaves the fields put so far, and that partial object is
                        // still emitted.
                        e.printStackTrace();
                    }
                    String jsonStr = object.toString();
                    // Only the side is logged: the result holds personal data and the card image.
                    Log.i("ocr", "recognized idcard " + idCardSide);
                    ReactInstanceManager manager = MainApplication.getInstance().getReactNativeHost().getReactInstanceManager();
                    // The event is emitted only when a React context exists; otherwise the result
                    // is dropped without notice.
                    if (manager != null && manager.hasStartedCreatingInitialContext() && manager.getCurrentReactContext() != null) {
                        manager.getCurrentReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                                .emit("ocr_event", jsonStr);
                    }
                }
            }

            /**
             * 识别错误将返回错误信息
             * @param error 错误信息
             */
            @Override
            public void onError(OCRError error) {
                // Errors are only logged, so JS receives no event for a failed recognition.
                Log.e("ocr",error.getMessage());
            }
        });
    }

}
