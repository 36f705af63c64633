package com.obnera.censsis.activity.splash;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.obnera.censsis.MainApplication;
import com.obnera.censsis.activity.privacy.PrivacyActivity;
import com.obnera.censsis.utils.SharedPreferencesUtils;

/**
 * Launcher: the first open goes to the privacy dialog; later opens build the React context at once
 * and stay on top until the JS side calls goToMainActivity.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SharedPreferencesUtils.getBoolean(getApplicationContext(), "isFirstOpen", true)) {
            startActivity(new Intent(this, PrivacyActivity.class));
            finish();
            return;
        }
        MainApplication.getInstance().getReactNativeController().setOnReactContextInitializedListener(
                () -> Log.w("ReactNative", "react-native onInitialized"));
    }
}
