/*
 * Checks the first-run privacy flow through the helpers of AppTest. With launch(true) the splash
 * screen finishes and the privacy screen follows; its dialog is then inspected, agreed to or
 * declined. With launch(false) the splash stays open, starts nothing and shows no dialog. Agreeing
 * must store the isFirstOpen flag and build the React context exactly once, seen by counting log
 * lines. Declining must finish the privacy screen, store no flag and never start building the
 * context.
 */
package com.obnera.censsis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obnera.censsis.activity.privacy.PrivacyActivity;
import com.obnera.censsis.activity.splash.SplashActivity;
import com.obnera.censsis.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTest {

    /**
     * This is the start of the line the CatalystInstance stub logs after reading the platform
     * bundle from assets; the byte count follows it in the full line.
     */
    private static final String PLATFORM_LOADED = "Loaded script assets://censsis/censsis.platform.bundle";

    /**
     * Set by openPrivacyDialog so the decline test can check afterwards that this screen finished.
     */
    private PrivacyActivity privacy;

    private AlertDialog openPrivacyDialog() {
        SplashActivity splash = launch(true);
        assertTrue(splash.isFinishing());
        // startNext is given the expected class, so the activity the finishing splash started must
        // be the privacy screen.
        privacy = startNext(PrivacyActivity.class);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstOpenShowsPrivacyDialog() {
        AlertDialog dialog = openPrivacyDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("用户服务协议和隐私政策概要", title.getText().toString());
        ViewGroup custom = dialog.findViewById(androidx.appcompat.R.id.custom);
        assertEquals(app().getString(R.string.private_content), ((TextView) custom.getChildAt(0)).getText().toString());
        assertEquals("同意", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("暂不使用", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void agreeStoresFlagAndBuildsReactContext() throws Exception {
        AlertDialog dialog = openPrivacyDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(SharedPreferencesUtils.getBoolean(app(), "isFirstOpen", true));
        awaitReactContext();
        // Expecting exactly 1 rather than at least 1 also catches the context being built a second
        // time.
        assertEquals(1, logCount(PLATFORM_LOADED));
        assertEquals(1, logCount("react-native onInitialized"));
    }

    @Test
    public void declineFinishesAndStoresNothing() {
        AlertDialog dialog = openPrivacyDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(privacy.isFinishing());
        // The preferences file is queried with contains, because a getBoolean with a default
        // cannot tell a stored value from a missing one.
        assertFalse(app().getSharedPreferences("censsis", 0).contains("isFirstOpen"));
        // The flag turns true as soon as anything asks the manager to create its context, so false
        // means the bundle was never loaded.
        assertFalse(app().getReactNativeHost().getReactInstanceManager().hasStartedCreatingInitialContext());
    }

    @Test
    public void laterOpenBuildsReactContextAtOnce() throws Exception {
        SplashActivity splash = launch(false);
        assertFalse(splash.isFinishing());
        // A null here means the splash screen started no further activity.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        awaitReactContext();
        assertEquals(1, logCount(PLATFORM_LOADED));
    }
}
