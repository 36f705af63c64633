/*
 * Preloads two AsyncStorage entries natively and turns them into a map the JS side can read
 * synchronously. init starts one multiGet on a temporary storage module, and its callback caches
 * the returned array. Each getStorageDatas call converts that cache through syncData, which also
 * fills the parsed UserData. Until the callback has run the cache is null and the map comes back
 * empty.
 */
package com.obnera.censsis.app.managers;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.modules.storage.AsyncStorageModule;
import com.google.gson.Gson;
import com.obnera.censsis.MainApplication;
import com.obnera.censsis.content.data.UserData;

import org.json.JSONObject;

public class DataManager {


    private static DataManager instance;

    private Gson gson = new Gson();

    private UserData userData;

    // Written on the storage thread and read on the JS thread.
    private volatile WritableNativeArray storageDatas;

    public static final String USERINFO_NAME = "CenssisUserInfo";
    public static final String MESSAGEREAD_NAME = "CenssisMessageRead";
    public static final String RAW_DATA = "rawData";

    public static DataManager getInstance() {
        synchronized (DataManager.class) {
            if (instance == null) {
                instance = new DataManager();
            }
            return instance;
        }
    }

    public void init(){
        syncNativeStorageDatas();
    }

    public void syncNativeStorageDatas(){
        WritableArray keysNativeArray = new JavaOnlyArray();
        keysNativeArray.pushString(USERINFO_NAME);
        keysNativeArray.pushString(MESSAGEREAD_NAME);
        AsyncStorageModule tempStorageModule = new AsyncStorageModule(new ReactApplicationContext(MainApplication.getInstance()));
        // Keeps the first non-null callback argument as the cached array, then destroys the
        // temporary module, which exists only for this one read.
        tempStorageModule.multiGet(keysNativeArray, (args)->{
            for (int index = 0; index < args.length; index++) {
                if(args[index] != null){
                    storageDatas = (WritableNativeArray) args[index];
                    break;
                }
            }
            tempStorageModule.onCatalystInstanceDestroy();
        });
    }

    public WritableMap getStorageDatas(){
        return syncData(storageDatas);
    }

    /**
     * Expects each item as a [key, value] pair whose value is JSON with a rawData string. For
     * example the value {"rawData":"{...}"} under CenssisUserInfo yields the entry CenssisUserInfo
     * -> {...}; keys other than the two stored names are skipped.
     */
    public WritableMap syncData(ReadableArray data){
        WritableMap result = Arguments.createMap();
        try {
            if(data == null || data.size() < 1) return result;

            for (int index = 0; index < data.size(); index++) {
                ReadableArray dataItem = data.getArray(index);
                if(dataItem == null || dataItem.size() < 1) continue;
                String key = dataItem.getString(0);
                String value = dataItem.getString(1);

                Log.e("ReactNative", key + value);

                // An empty key or value, or the value test, ends the scan and returns only the
                // pairs already converted.
                if(TextUtils.isEmpty(key) || TextUtils.isEmpty(value) || TextUtils.equals("test",value)) return result;

                JSONObject itemValueObj = new JSONObject(value);

                switch (key) {
                    case USERINFO_NAME: {
                        String rawData = itemValueObj.getString(RAW_DATA);
                        result.putString(key, rawData);
                        // userData is replaced only when a user info entry parses; otherwise the
                        // previous value stays.
                        userData = getGson().fromJson(rawData,UserData.class);
                        break;
                    }
                    case MESSAGEREAD_NAME: {
                        String rawData = itemValueObj.getString(RAW_DATA);
                        result.putString(key, rawData);
                        break;
                    }
                }
            }

        } catch (Exception e) {
            // A missing rawData or malformed JSON also lands here, leaving whatever entries were
            // added before it.
            e.printStackTrace();
        }
        return result;
    }


    public UserData getUserData() {
        return userData;
    }

    public Gson getGson() {
        return gson;
    }
}
