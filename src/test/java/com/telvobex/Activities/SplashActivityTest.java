/*
 * Runs SplashActivity against a theme site served from a temporary folder, whose themes.json each
 * test writes. Each test checks which screen opens, the resulting theme list and the cached reply.
 * It covers online, offline with and without a cached reply, and a bad reply with its Try again
 * and Close buttons.
 */
package com.telvobex.Activities;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.telvobex.Data.Theme;
import com.telvobex.Host;
import com.telvobex.R;
import com.telvobex.Utilities.PrefLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import site.ThemeSite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The reply has four names, but the two bundled themes already take ids 1 and 2, so only
     * "Neon" and "Ocean" are added, as ids 3 and 4.
     */
    private static final String REPLY = "{\"themes_count\": 4, \"themes\": [\"a\", \"b\", \"Neon\", \"Ocean\"]}";
    private Application app;
    private File root;
    private ThemeSite site;
    private Intent next;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        root = Files.createTempDirectory("site").toFile();
        site = Host.serve(new ThemeSite(root));
    }

    @After
    public void tearDown() {
        site.stop();
    }

    private ActivityController<SplashActivity> launch() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The assignment keeps the started intent in next. A shown dialog also ends the wait,
        // which covers replies that fail.
        Host.waitFor(() -> (next = shadowOf(app).getNextStartedActivity()) != null
                || ShadowDialog.getLatestDialog() != null);
        return splash;
    }

    private void reply(String json) throws Exception {
        Files.write(new File(root, "themes.json").toPath(), json.getBytes("UTF-8"));
    }

    private String themes() {
        StringBuilder ids = new StringBuilder();
        // Each theme gives its id followed by its name, separated by spaces: bundled theme 1,
        // named "1", gives "11".
        for (Theme theme : Theme.themes) ids.append(theme.id).append(theme.name).append(' ');
        return ids.toString().trim();
    }

    @Test
    public void onlineAddsTheSiteThemesAfterTheBundledOnesAndCachesTheReply() throws Exception {
        reply(REPLY);
        launch();
        assertEquals(DeviceChooser.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("count", 0));
        assertEquals("11 22 3Neon 4Ocean", themes());
        assertEquals("file:///android_asset/app_themes/1/bg.jpg", Theme.getTheme(1).bg);
        // Bundled themes point at the app's assets, and site themes point at the served site.
        assertEquals(site.url() + "/4/off.png", Theme.getTheme(4).off);
        // The raw reply is cached under "lastResult" for starts without a network.
        assertEquals(REPLY, PrefLoader.LoadPrefString("lastResult", app));
    }

    @Test
    public void offlineUsesTheCachedReply() throws Exception {
        site.stop();
        PrefLoader.SavePref("lastResult", REPLY, app);
        launch();
        assertEquals(DeviceChooser.class.getName(), next.getComponent().getClassName());
        assertEquals("11 22 3Neon 4Ocean", themes());
    }

    @Test
    public void offlineWithNoCacheOpensTheBundledThemePages() throws Exception {
        site.stop();
        launch();
        assertEquals(MainActivity3.class.getName(), next.getComponent().getClassName());
        // With neither the site nor a cache, only the two bundled themes load, and the pager
        // screen opens instead of the grid.
        assertEquals("init locals only", ShadowToast.getTextOfLatestToast());
        assertEquals("11 22", themes());
    }

    @Test
    public void aBadReplyAsksAgainOnTryAgainAndCloseEndsTheSplash() throws Exception {
        reply("<html>not json</html>");
        launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Something went wrong!", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        // A bad reply is not cached; the empty string means the key was never saved.
        assertEquals("", PrefLoader.LoadPrefString("lastResult", app));

        reply(REPLY);
        // Try again fetches the reply that is now valid. Clearing the dialog record afterwards
        // lets the later launch wait for a new dialog rather than this one.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowDialog.reset();
        Host.waitFor(() -> (next = shadowOf(app).getNextStartedActivity()) != null);
        // After the retry each site theme is listed once, following the bundled ones.
        assertEquals("11 22 3Neon 4Ocean", themes());

        reply("{\"themes\": []}");
        // An empty themes array also produces the error dialog, and Close finishes that splash.
        SplashActivity second = launch().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.waitFor(second::isFinishing);
    }
}
