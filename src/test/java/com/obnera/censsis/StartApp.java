/*
 * Walks the app's start-up chain under Robolectric and prints what it reaches. Each loop pass
 * loads the class named by the intent's component, drives that activity through setup and prints
 * its name, marking it if it is already finishing. It then takes the next intent the app started,
 * until none is left. Afterwards the text of the latest dialog, if one exists, is printed by a
 * depth-first walk over its views.
 */
package com.obnera.censsis;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not a test; left out of the default run): launches the manifest's
 * launcher intent with the app's real classes, follows the activities it starts and prints what the
 * screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainApplication app = MainApplication.getInstance();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("== " + type.getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
            // Each call takes one started intent off Robolectric's record and gives null once none
            // remain, so the loop ends when the last activity starts nothing.
            intent = shadowOf(app).getNextStartedActivity();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // Hidden and empty text views are skipped; a TextView is not a ViewGroup, so the walk
        // stops at it.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
