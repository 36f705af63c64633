/*
 * Tests how the React framework classes load bundles, start pages and recover from errors, driven
 * through the two native modules the way JavaScript drives them. Script loads and component runs
 * are counted in the log, so a repeated load or run shows up as a higher count. Error dialogs are
 * checked through Robolectric's dialog shadow. The router's url parser is tested on its own at the
 * end.
 */
package com.obnera.censsis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.obnera.censsis.activity.main.MainReactActivity;
import com.obnera.censsis.activity.splash.SplashActivity;
import com.obnera.censsis.app.framework.ReactNativeController;
import com.obnera.censsis.app.framework.SuperReactActivity;
import com.obnera.censsis.app.global.GlobalActivityLifecycleManager;
import com.obnera.censsis.app.router.ParsedParams;
import com.obnera.censsis.app.router.Router;
import com.obnera.censsis.react.modules.AppModule;
import com.obnera.censsis.react.modules.CenssisModule;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ReactFrameworkTest extends AppTest {

    /**
     * Log line for loading the main module's page bundle from assets; counting it shows how many
     * times that bundle was loaded.
     */
    private static final String MAIN_LOADED = "Loaded script assets://censsis/censsis.main.bundle";

    /**
     * Asks AppModule to open the url, then builds the activity that was started, which must be a
     * SuperReactActivity.
     */
    private static SuperReactActivity openOriginalPage(String url) throws Exception {
        awaitReactContext().getNativeModule(AppModule.class).openOriginalPage(url);
        return startNext(SuperReactActivity.class);
    }

    @Test
    public void goToMainActivityFinishesTheTopActivity() throws Exception {
        SplashActivity splash = launch(false);
        // goToMainActivity finishes the top activity, here the splash screen, and starts the main
        // page.
        awaitReactContext().getNativeModule(CenssisModule.class).goToMainActivity();
        assertTrue(splash.isFinishing());
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainReactActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void mainPageLoadsItsBundleOnceAndRunsItsComponent() throws Exception {
        MainReactActivity main = openMain();
        // The main page is described by host censsis, module main and page index, with no url
        // extra.
        Bundle options = main.getIntent().getExtras();
        assertEquals("censsis", options.getString("host"));
        assertEquals("main", options.getString("module"));
        assertEquals("index", options.getString("page"));
        assertFalse(options.containsKey("url"));
        // Each main page runs the main component. A second main page runs it again, but the load
        // record keeps the bundle load count at one.
        assertEquals(1, logCount("Running \"censsis_main\""));
        Robolectric.buildActivity(MainReactActivity.class).setup();
        assertEquals(1, logCount(MAIN_LOADED));
        assertEquals(2, logCount("Running \"censsis_main\""));
    }

    @Test
    public void badUrlOrNoContextFinishes() throws Exception {
        // Built before any React context exists, the main page finishes at once.
        MainReactActivity withoutContext = Robolectric.buildActivity(MainReactActivity.class).setup().get();
        assertTrue(withoutContext.isFinishing());

        // A string that is not a url makes the page finish and show a toast once the main looper
        // runs.
        SuperReactActivity page = openOriginalPage("not a url");
        idle();
        assertTrue(page.isFinishing());
        assertEquals("页面打开失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void destroyedMainActivityClearsTheInstanceAndNextLaunchLoadsAgain() throws Exception {
        launch(false);
        awaitReactContext().getNativeModule(CenssisModule.class).goToMainActivity();
        // Taking the main page through pause, stop and destroy drops the React instance from the
        // host.
        Robolectric.buildActivity(MainReactActivity.class, shadowOf(app()).getNextStartedActivity()).setup().pause().stop().destroy();
        assertFalse(app().getReactNativeHost().hasInstance());

        openMain();
        // The next launch logs a second load of both the platform and main bundles.
        assertEquals(2, logCount("Loaded script assets://censsis/censsis.platform.bundle"));
        assertEquals(2, logCount(MAIN_LOADED));
    }

    @Test
    public void openOriginalPageStartsSuperReactActivityWithTheUrl() throws Exception {
        launch(false);
        // A plain path without a protocol starts nothing.
        awaitReactContext().getNativeModule(AppModule.class).openOriginalPage("/native/page");
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Protocol obnera, host censsis, path main/detail and a data value.
        String url = "obnera://censsis/main/detail?data={\"id\":7}";
        awaitReactContext().getNativeModule(AppModule.class).openOriginalPage(url);
        Intent intent = shadowOf(app()).peekNextStartedActivity();
        assertEquals(url, intent.getStringExtra("url"));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The page parses the url into its extras: page is the last path segment, and data holds
        // the query data under the key data.
        Bundle options = startNext(SuperReactActivity.class).getIntent().getExtras();
        assertEquals("detail", options.getString("page"));
        assertEquals("{\"id\":7}", new JSONObject(options.getString("data")).getString("data"));
        // The main bundle was loaded once and censsis_main has run once, for this detail page of
        // module main.
        assertEquals(1, logCount(MAIN_LOADED));
        assertEquals(1, logCount("Running \"censsis_main\""));
    }

    @Test
    public void unloadableScriptShowsOneDialogThatGoesBackHome() throws Exception {
        launch(false);
        // A module with no bundle opens an error dialog; with another activity below, its neutral
        // button goes home.
        SuperReactActivity page = openOriginalPage("obnera://censsis/missing/index");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前页面发生错误，请点击重试", shadowOf(dialog).getTitle().toString());
        Button home = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("回到首页", home.getText().toString());

        openOriginalPage("obnera://censsis/missing/other");
        // A second failing page reuses the dialog already showing rather than opening another.
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());

        // Going home finishes the failed page and leaves one activity. The platform bundle is then
        // loaded a second time.
        home.performClick();
        idle();
        assertTrue(page.isFinishing());
        assertEquals(1, GlobalActivityLifecycleManager.getInstance().getActivityStack().size());
        await(() -> logCount("Loaded script assets://censsis/censsis.platform.bundle") == 2);
    }

    @Test
    public void unloadableScriptOnTheOnlyActivityReloadsIt() throws Exception {
        // Setting the listener, as the splash screen does, starts a React context with no activity
        // open.
        app().getReactNativeController().setOnReactContextInitializedListener(() -> { });
        awaitReactContext();
        Intent intent = new Intent(app(), SuperReactActivity.class).putExtra("url", "obnera://censsis/missing/index");
        // The failing page is the only activity, so the dialog offers reload instead of home.
        ActivityController<SuperReactActivity> page = Robolectric.buildActivity(SuperReactActivity.class, intent).setup();
        SuperReactActivity first = page.get();
        idle();
        Button reload = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("重新加载", reload.getText().toString());
        reload.performClick();
        idle();
        // Reloading recreates the activity, so the controller now holds a different instance.
        assertNotSame(first, page.get());
    }

    @Test
    public void wholeModeLoadsOneBundleAndNoPageBundle() throws Exception {
        // A controller built with false loads the single whole bundle, with no platform or page
        // bundle, for the next main page.
        app().reactNativeController = new ReactNativeController(false);
        Robolectric.buildActivity(MainReactActivity.class).setup();
        awaitReactContext();
        assertEquals(1, logCount("Loaded script assets://censsis/censsis.whole.bundle"));
        assertEquals(0, logCount("censsis.platform.bundle"));
        assertEquals(0, logCount(MAIN_LOADED));
        // The main component still runs exactly once.
        assertEquals(1, logCount("Running \"censsis_main\""));
    }

    @Test
    public void parserRules() {
        Router router = Router.getInstance();
        // Without :// there is no protocol.
        assertNull(router.parse("censsis/main").getProtocol());

        ParsedParams hostOnly = router.parse("obnera://censsis");
        assertEquals("obnera", hostOnly.getProtocol());
        assertEquals("censsis", hostOnly.getHost());
        // With no slash after the host, the path stays null.
        assertNull(hostOnly.getPath());

        ParsedParams path = router.parse("obnera://censsis/main/index");
        assertEquals("censsis", path.getHost());
        assertEquals("main/index", path.getPath());
        // With no query, there is no data map.
        assertNull(path.getDatas());

        ParsedParams noData = router.parse("obnera://censsis/main/index?id=1");
        // A query without data= stays part of the path and gives no data.
        assertEquals("main/index?id=1", noData.getPath());
        assertNull(noData.getDatas());

        // Everything after data= is one value, even with its own = and & characters, and the path
        // stops before the ?.
        ParsedParams data = router.parse("obnera://censsis/main/index?data=a=1&b=2");
        assertEquals("main/index", data.getPath());
        assertEquals("a=1&b=2", data.getDatas().get("data"));
    }
}
