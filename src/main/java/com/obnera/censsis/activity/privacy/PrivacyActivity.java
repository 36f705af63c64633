/*
 * Shows the user agreement and privacy summary as a dialog as soon as the activity is created.
 * Agreeing stores the first-open flag as false and asks the application's ReactNativeController to
 * start creating the React context. Declining closes the activity.
 */
package com.obnera.censsis.activity.privacy;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.obnera.censsis.MainApplication;
import com.obnera.censsis.R;
import com.obnera.censsis.app.framework.ReactNativeController;
import com.obnera.censsis.app.global.Global;
import com.obnera.censsis.utils.SharedPreferencesUtils;

public class PrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        tipDialog();
    }

    private void tipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("用户服务协议和隐私政策概要");
        builder.setIcon(R.mipmap.launcher);
        // The dialog cannot be dismissed with the back key or by tapping outside, so one of the
        // two buttons must be used.
        builder.setCancelable(false);

        TextView tv = new TextView(this);
        tv.setText(R.string.private_content);
        tv.setPadding(Global.dp2px(20), 0, Global.dp2px(20), 0);
        // Without LinkMovementMethod, links inside the private_content string would show but not
        // respond to taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        builder.setView(tv);
        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The flag is stored as false under the key "isFirstOpen".
                SharedPreferencesUtils.saveBoolean(getApplicationContext(), "isFirstOpen", false);
                dialog.dismiss();

                // This starts background creation of the React context only if creation has not
                // started yet. The listener does nothing but log once the context exists.
                MainApplication.getInstance().getReactNativeController().setOnReactContextInitializedListener(new ReactNativeController.LoadReactContextListener() {
                    @Override
                    public void onInitialized() {
                        Log.w("ReactNative", "react-native onInitialized");
                    }
                });
            }
        });
        builder.setNegativeButton("暂不使用", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Declining finishes the activity without saving the flag.
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
