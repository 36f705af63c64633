/*
 * Robolectric tests of the two native modules and the data and lifecycle managers, as the running
 * app uses them. Most tests launch the splash screen for a later open, wait for the React context
 * and call module methods the way JavaScript would. One test swaps in an application that fills
 * React Native's storage database before startup. Another drives the data manager's parser
 * directly with hand-built entries.
 */
package com.obnera.censsis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Looper;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.WritableArray;
import com.obnera.censsis.activity.main.MainReactActivity;
import com.obnera.censsis.activity.splash.SplashActivity;
import com.obnera.censsis.app.global.GlobalActivityLifecycleManager;
import com.obnera.censsis.app.managers.DataManager;
import com.obnera.censsis.react.modules.AppModule;
import com.obnera.censsis.react.modules.CenssisModule;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class AppModulesTest extends AppTest {

    /**
     * Looks the module up on the current context on each call, so it first waits for that context
     * to exist.
     */
    private static AppModule appModule() throws Exception {
        return awaitReactContext().getNativeModule(AppModule.class);
    }

    @Test
    public void closeOriginalPageFinishesTheCurrentActivityOnly() throws Exception {
        SplashActivity splash = launch(false);
        // Only the splash screen is open here, and closeOriginalPage must leave it running.
        appModule().closeOriginalPage();
        assertFalse(splash.isFinishing());

        MainReactActivity main = openMain();
        // With the main page on top, the same call finishes the main page.
        appModule().closeOriginalPage();
        assertTrue(main.isFinishing());
    }

    @Test
    public void showToastFromAnotherThread() throws Exception {
        launch(false);
        AppModule module = appModule();
        Thread thread = new Thread(() -> module.showToast("已保存"));
        thread.start();
        thread.join();
        // The worker thread only posts the toast to the main looper, so the toast shows once idle
        // runs that looper.
        idle();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appInfoHasEveryFieldAndOneInstallationId() throws Exception {
        launch(false);
        HashMap<String, Object> info = appModule().getAppInfo().toHashMap();
        // Exactly ten keys: the nine checked below plus one that the test does not check.
        assertEquals(10, info.size());
        assertEquals(app().getResources().getDisplayMetrics().widthPixels, info.get("screenWidth"));
        // scale is held as a double, so the float density is widened before the equality check.
        assertEquals((double) app().getResources().getDisplayMetrics().density, info.get("scale"));
        assertEquals(false, info.get("debug"));
        assertEquals(false, info.get("test"));
        assertEquals(Build.VERSION.SDK_INT, info.get("androidSdkInt"));
        assertEquals("1.0.0", info.get("appVersion"));
        assertEquals(1, info.get("appCode"));
        assertEquals("", info.get("suffix"));
        // Thirty-six characters of hex digits and dashes, the text form of a random UUID.
        assertTrue(((String) info.get("uniqueId")).matches("[0-9a-f-]{36}"));
        // A second call returns the same id.
        assertEquals(info.get("uniqueId"), appModule().getAppInfo().toHashMap().get("uniqueId"));
    }

    /** An app whose React Native store holds the user's entries when it starts. */
    public static class StoredDataApplication extends MainApplication {
        @Override
        public void onCreate() {
            // Fills React Native's key-value storage database before super.onCreate, so the
            // entries are already there when the app starts and the data manager reads them.
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(getDatabasePath("RKStorage"), null);
            db.execSQL("CREATE TABLE catalystLocalStorage (key TEXT PRIMARY KEY, value TEXT NOT NULL)");
            // Each value wraps the real data as a JSON string under rawData; the user info holds
            // managerId 42.
            db.execSQL("INSERT INTO catalystLocalStorage (key, value) VALUES (?, ?), (?, ?)", new Object[]{
                    "CenssisUserInfo", "{\"rawData\":\"{\\\"managerId\\\":\\\"42\\\"}\"}",
                    "CenssisMessageRead", "{\"rawData\":\"[3,5]\"}"});
            // A nonzero user version makes an SQLiteOpenHelper that opens this file see an
            // existing schema, not an empty database.
            db.setVersion(1);
            db.close();
            super.onCreate();
        }
    }

    @Test
    @Config(application = StoredDataApplication.class)
    public void nativeDataIsReadFromReactNativeStorageAtStart() throws Exception {
        launch(false);
        CenssisModule module = awaitReactContext().getNativeModule(CenssisModule.class);
        // The data may still be empty just after the context appears, so the test polls until the
        // map fills.
        await(() -> !module.getNativeData().toHashMap().isEmpty());
        // Only the unwrapped rawData strings are kept, keyed by storage key.
        assertEquals(Map.of("CenssisUserInfo", "{\"managerId\":\"42\"}", "CenssisMessageRead", "[3,5]"),
                module.getNativeData().toHashMap());
        // The user info is also parsed into the data manager's user object, whose JSON holds the
        // stored managerId.
        assertTrue(DataManager.getInstance().getGson().toJson(DataManager.getInstance().getUserData()).contains("42"));
    }

    @Test
    public void storedEntriesStopAtAnEmptyOrTestValue() {
        WritableArray data = new JavaOnlyArray();
        data.pushArray(entry("CenssisMessageRead", "{\"rawData\":\"[1]\"}"));
        data.pushArray(entry("Other", "{\"rawData\":\"x\"}"));
        // The value test ends the scan, so neither this entry nor the later valid user info
        // reaches the result. The unknown key Other is also absent.
        data.pushArray(entry("CenssisUserInfo", "test"));
        data.pushArray(entry("CenssisUserInfo", "{\"rawData\":\"{}\"}"));
        assertEquals(Map.of("CenssisMessageRead", "[1]"), DataManager.getInstance().syncData(data).toHashMap());

        WritableArray missing = new JavaOnlyArray();
        // A null value stops the scan before the message entry, so the result is empty.
        missing.pushArray(entry("CenssisUserInfo", null));
        missing.pushArray(entry("CenssisMessageRead", "{\"rawData\":\"[1]\"}"));
        assertTrue(DataManager.getInstance().syncData(missing).toHashMap().isEmpty());
    }

    /**
     * One stored pair, built as the two-element [key, value] array that syncData reads.
     */
    private static WritableArray entry(String key, String value) {
        WritableArray entry = new JavaOnlyArray();
        entry.pushString(key);
        entry.pushString(value);
        return entry;
    }

    @Test
    public void lifecycleStackAndBackgroundToast() throws Exception {
        GlobalActivityLifecycleManager manager = GlobalActivityLifecycleManager.getInstance();
        SplashActivity splash = launch(false);
        awaitReactContext();
        ActivityController<MainReactActivity> main = Robolectric.buildActivity(MainReactActivity.class).setup();
        // The stack holds the splash screen and the main page, with the main page on top.
        assertEquals(2, manager.getActivityStack().size());
        assertEquals(main.get(), manager.getTopActivity());

        // The background toast appears only once a full 1000 ms has passed after the pause: there
        // is none at 999 ms, and one after the last millisecond.
        main.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(0, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        idle();
        assertEquals("已进入到后台", ShadowToast.getTextOfLatestToast());

        // Resuming and pausing the main page again, then pausing a new splash screen, adds no
        // toast within two seconds; the total stays at the earlier one.
        main.resume().pause();
        Robolectric.buildActivity(SplashActivity.class).setup().pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, ShadowToast.shownToastCount());

        // Destroying the main page removes it from the stack, leaving the first splash screen at
        // the bottom and the second one above it.
        main.stop().destroy();
        assertEquals(2, manager.getActivityStack().size());
        assertEquals(splash, manager.getActivityStack().firstElement());
        // clearTask finishes the activities still on the stack, the first splash screen among
        // them, and empties the stack.
        manager.clearTask();
        assertTrue(splash.isFinishing());
        assertTrue(manager.getActivityStack().empty());
    }
}
