/*
 * Exercises Theme directly: a download from the stub site with its event sequence, a download with
 * neither network nor site, and init reading the saved selection and which themes are already in
 * storage. listened records each event type in the order it fires, so the events list shows the
 * exact sequence.
 */
package com.telvobex.Data;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.telvobex.Activities.MainActivity3;
import com.telvobex.Host;
import com.telvobex.Utilities.ApplicationConstant;
import com.telvobex.Utilities.FileUtility;
import com.telvobex.Utilities.PrefLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import site.ThemeSite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    private Application app;
    private ThemeSite site;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        site = Host.serve(new ThemeSite());
    }

    @After
    public void tearDown() {
        site.stop();
    }

    private Theme listened(Theme theme) {
        for (String type : new String[]{"startDownload", "downloaded", "faild"}) {
            theme.event.addEventListner(type, event -> events.add(event.getStrType()));
        }
        return theme;
    }

    @Test
    public void startDownloadSavesTheFiveFilesAndTellsTheListeners() throws Exception {
        Theme theme = listened(new Theme(5, "Sunset", app, ApplicationConstant.WEB_SITE));
        theme.startDownload(app);
        // startDownload fires its event synchronously, before any file is saved.
        assertEquals("[startDownload]", events.toString());
        File saved = new File(app.getDir("themes", 0), "5");
        // The five files and the second event are awaited together, because both arrive over time.
        Host.waitFor(() -> new File(saved, "bg.jpg").isFile() && new File(saved, "profile.png").isFile()
                && new File(saved, "on.png").isFile() && new File(saved, "off.png").isFile()
                && new File(saved, "bg.gif").isFile() && events.size() == 2);
        assertEquals("[startDownload, downloaded]", events.toString());
        assertTrue(theme.downloaded);
        assertFalse(theme.downloading);
        // After a completed download the flags read downloaded and not downloading, and a check of
        // storage agrees.
        assertTrue(theme.checkIfDownloaded(app));
    }

    @Test
    public void offlineTheDialogComesFirstAndAFailedDownloadTellsFaild() throws Exception {
        site.stop();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity3 screen = Robolectric.buildActivity(MainActivity3.class).setup().get();
        Theme theme = listened(new Theme(5, "Sunset", app, ApplicationConstant.WEB_SITE));
        // Given an activity while offline, startDownload shows the network dialog at once.
        theme.startDownload(screen);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Waiting half a second past the second event gives a late third event time to show up.
        long settled = System.currentTimeMillis() + 500;
        Host.waitFor(() -> events.size() == 2 && System.currentTimeMillis() > settled);
        assertEquals("[startDownload, faild]", events.toString());
        assertFalse(theme.downloaded);
        assertFalse(theme.downloading);
        File saved = new File(app.getDir("themes", 0), "5");
        assertFalse(new File(saved, "bg.jpg").exists());
        assertFalse(new File(saved, "profile.png").exists());
    }

    @Test
    public void initSelectsTheSavedThemeAndReadsWhichAreDownloaded() {
        Theme.themes.add(new Theme(1, "1", app, ApplicationConstant.ASSETS_URL));
        Theme.themes.add(new Theme(2, "2", app, ApplicationConstant.ASSETS_URL));
        // A single byte saved as theme 2's bg.gif is enough for init to count it as downloaded,
        // while theme 1, with no files, stays not downloaded.
        FileUtility.saveInputStreamToInternalStorage(new ByteArrayInputStream(new byte[]{1}), "2", "bg.gif", app);
        PrefLoader.SavePref("Theme", "2", app);
        Theme.init(app);
        // The saved "Theme" value 2 becomes selectedId, and selected is that very Theme object at
        // index 1.
        assertEquals(2, Theme.selectedId);
        assertSame(Theme.themes.get(1), Theme.selected);
        assertFalse(Theme.themes.get(0).downloaded);
        assertTrue(Theme.themes.get(1).downloaded);
        // An id that no listed theme has gives null.
        assertNull(Theme.getTheme(9));
    }
}
