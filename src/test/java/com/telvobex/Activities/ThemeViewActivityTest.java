/*
 * Opens ThemeViewActivity by theme id against a stub theme site. It checks downloading, saving,
 * playing and applying a theme, loading one already in storage, a failed download, and closing the
 * screen mid-animation. Each theme is stored as the five files in FILES inside the app's "themes"
 * directory, in a folder named after its id. tearDown destroys any screen a test left open.
 */
package com.telvobex.Activities;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.koushikdutta.ion.Ion;
import com.telvobex.Data.Theme;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import site.ThemeSite;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemeViewActivityTest {
    private static final String[] FILES = {"bg.jpg", "profile.png", "on.png", "off.png", "bg.gif"};
    private Application app;
    private ThemeSite site;
    private ActivityController<ThemeViewActivity> screen;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        site = Host.serve(new ThemeSite());
    }

    @After
    public void tearDown() {
        site.stop();
        if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
    }

    private ThemeViewActivity open(int id) {
        Intent intent = new Intent(app, ThemeViewActivity.class).putExtra("id", id);
        screen = Robolectric.buildActivity(ThemeViewActivity.class, intent).setup();
        return screen.get();
    }

    @Test
    public void aNewThemeIsDownloadedSavedPlayedAndApplied() throws Exception {
        ThemeViewActivity viewer = open(3);
        boolean[] fired = {false};
        // The listener is added after setup, so the "downloaded" event must fire later, once the
        // download finishes.
        viewer.tm.event.addEventListner("downloaded", event -> fired[0] = true);
        viewer.bg.performClick();
        // A tap does not toggle visibleMode while the theme is still downloading.
        assertTrue("no toggle before the download", viewer.visibleMode);

        File saved = new File(app.getDir("themes", 0), "3");
        Host.waitFor(() -> viewer.tm.downloaded && viewer.gifImageView.getDrawable() instanceof GifDrawable
                && Arrays.stream(FILES).allMatch(file -> new File(saved, file).isFile()));
        assertTrue(fired[0]);
        assertTrue(viewer.bg.getDrawable() instanceof BitmapDrawable);
        // The progress bar reads 100 once the download has completed.
        assertEquals(100, viewer.progressBar.getProgress());

        viewer.bg.performClick();
        assertFalse(viewer.visibleMode);
        viewer.bg.performClick();
        assertTrue(viewer.visibleMode);

        List<String> ads = Host.adCalls(viewer);
        // Applying saves "enabled" as "1" and the theme id under "Theme", and relabels the button.
        viewer.apply.performClick();
        assertEquals("Theme Selected", ShadowToast.getTextOfLatestToast());
        assertEquals("1", PrefLoader.LoadPrefString("enabled", app));
        assertEquals(3, PrefLoader.LoadPref("Theme", app));
        assertEquals("CURRENT THEME", viewer.apply.getText().toString().trim());
        viewer.onBackPressed();
        // By the time back is pressed, the interstitial has both loaded and been displayed.
        assertEquals("[onAdLoaded, onInterstitialDisplayed]", ads.toString());
    }

    @Test
    public void aDownloadedThemeLoadsFromStorageAndTheAppliedOneOpensAsCurrent() throws Exception {
        for (String file : FILES) {
            // Theme 4's files are copied into storage from the stub site, and then the site is
            // stopped, so only storage can supply them.
            FileUtility.saveInputStreamToInternalStorage(new FileInputStream("stubs/site/4/" + file), "4", file, app);
        }
        site.stop();
        Theme.themes.add(new Theme(4, "Ocean", app, ApplicationConstant.WEB_SITE));
        // init runs before the preference is saved and marks theme 4 as downloaded. The saved
        // preference alone then makes the screen open it as the current theme.
        Theme.init(app);
        PrefLoader.SavePref("Theme", "4", app);


        ThemeViewActivity viewer = open(4);
        assertEquals("CURRENT THEME", viewer.apply.getText().toString().trim());
        assertFalse(viewer.apply.hasOnClickListeners());
        // The background is a decoded bitmap 420 pixels wide, obtained with the site down.
        assertEquals(420, ((BitmapDrawable) viewer.bg.getDrawable()).getBitmap().getWidth());
        Host.waitFor(() -> viewer.gifImageView.getDrawable() instanceof GifDrawable);

        List<String> ads = Host.adCalls(viewer);
        viewer.back.performClick();
        assertTrue(viewer.isFinishing());
        // Without an apply, no interstitial call happens before the screen finishes.
        assertTrue("no apply, no ad", ads.isEmpty());
    }

    @Test
    public void withTheSiteDownNoImageIsSaved() throws Exception {
        site.stop();
        ThemeViewActivity viewer = open(3);
        boolean[] failed = {false};
        viewer.tm.event.addEventListner("faild", event -> failed[0] = true);
        // The wait needs both the faild event and no pending Ion request for the screen, so no
        // late write follows the checks.
        Host.waitFor(() -> failed[0] && Ion.getDefault(app).getPendingRequestCount(viewer) == 0);
        File saved = new File(app.getDir("themes", 0), "3");
        assertFalse(new File(saved, "bg.jpg").exists());
        assertFalse(new File(saved, "profile.png").exists());
    }

    @Test
    public void closedWhileItsButtonsSlideInItDownloadsNothing() throws Exception {
        ThemeViewActivity viewer = open(3);
        View holder = viewer.buttonsHolder;
        // Waits until the buttons holder is partway through its slide, between 0 and its full
        // height.
        Host.waitFor(() -> holder.getTranslationY() > 0 && holder.getTranslationY() < holder.getHeight());
        viewer.finish();
        screen.pause().stop().destroy();
        // A further second of looper time lets any delayed step run, and bg.gif must still be
        // absent.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(new File(app.getDir("themes", 0), "3/bg.gif").exists());
    }
}
