package com.obnera.censsis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.obnera.censsis.activity.main.MainReactActivity;
import com.obnera.censsis.activity.splash.SplashActivity;
import com.obnera.censsis.app.global.GlobalActivityLifecycleManager;
import com.obnera.censsis.react.modules.CenssisModule;
import com.obnera.censsis.utils.ScriptLoadUtil;
import com.obnera.censsis.utils.SharedPreferencesUtils;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs the app as Robolectric starts it; the JS side's calls are made on the running context.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void forgetStaticState() {
        // Robolectric keeps static fields between tests, while each test gets a new application.
        GlobalActivityLifecycleManager.getInstance().getActivityStack().clear();
        ScriptLoadUtil.clearLoadedRecord();
    }

    protected static MainApplication app() {
        return MainApplication.getInstance();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the manifest's launcher activity. */
    protected static SplashActivity launch(boolean firstOpen) {
        if (!firstOpen) {
            SharedPreferencesUtils.saveBoolean(app(), "isFirstOpen", false);
        }
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    protected static ReactContext awaitReactContext() throws InterruptedException {
        ReactInstanceManager manager = app().getReactNativeHost().getReactInstanceManager();
        await(() -> manager.getCurrentReactContext() != null);
        return manager.getCurrentReactContext();
    }

    /** Waits up to 5 s for work done off the main thread, running the main looper meanwhile. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A later open, then the JS side's goToMainActivity. */
    protected static MainReactActivity openMain() throws Exception {
        launch(false);
        awaitReactContext().getNativeModule(CenssisModule.class).goToMainActivity();
        return startNext(MainReactActivity.class);
    }

    /** Builds and shows the activity that the app started last. */
    protected static <T extends Activity> T startNext(Class<T> type) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static long logCount(String text) {
        return ShadowLog.getLogs().stream().filter(log -> log.msg.contains(text)).count();
    }
}
