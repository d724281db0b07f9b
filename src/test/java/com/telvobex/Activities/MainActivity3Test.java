/*
 * Drives MainActivity3 with two asset-based themes, ids 1 and 2. It covers one page per theme,
 * applying themes with a single interstitial, pages kept across a rotation, a page whose images
 * fail to load, and the offline dialog. Pages are created as the looper runs, so the page helper
 * polls the fragment manager. Each test then waits on saved files or flags in the same way.
 */
package com.telvobex.Activities;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;

import com.koushikdutta.ion.Ion;
import com.telvobex.Data.Theme;
import com.telvobex.Fragments.ThemeFragment;
import com.telvobex.Host;
import com.telvobex.R;
import com.telvobex.Utilities.ApplicationConstant;
import com.telvobex.Utilities.PrefLoader;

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
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivity3Test {
    private Application app;

    @Before
    public void setUp() {
        Host.resetThemes();
        app = RuntimeEnvironment.getApplication();
        for (int id = 1; id <= 2; id++) {
            Theme.themes.add(new Theme(id, "" + id, app, ApplicationConstant.ASSETS_URL));
        }
    }

    private ThemeFragment page(MainActivity3 pages, int id) throws Exception {
        // A one-slot array lets the polling lambda hand back the match. Every fragment the manager
        // holds is cast to ThemeFragment, so the pager must host nothing else.
        ThemeFragment[] found = {null};
        Host.waitFor(() -> {
            for (Fragment fragment : pages.getSupportFragmentManager().getFragments()) {
                if (((ThemeFragment) fragment).tm.id == id) found[0] = (ThemeFragment) fragment;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void eachThemeIsAPageAndOnlyTheFirstApplyRequestsAnInterstitial() throws Exception {
        // Robolectric reports a connected network by default; the offline test below removes it.
        assertTrue(MainActivity3.isNetworkAvailable(app));
        MainActivity3 pages = Robolectric.buildActivity(MainActivity3.class).setup().get();
        assertEquals(2, ((ViewPager) pages.findViewById(R.id.pager)).getAdapter().getCount());
        ThemeFragment first = page(pages, 1);
        ThemeFragment second = page(pages, 2);
        // Theme 1's files are saved in the app's "themes" directory, in a folder named after the
        // id.
        File saved = new File(app.getDir("themes", 0), "1");
        Host.waitFor(() -> first.tm.downloaded && new File(saved, "bg.gif").isFile() && new File(saved, "off.png").isFile());

        // Both listeners are wrapped before any tap, so the lists record only what follows.
        List<String> firstAds = Host.adCalls(first);
        List<String> secondAds = Host.adCalls(second);
        first.apply.performClick();
        assertEquals("Theme Selected", ShadowToast.getTextOfLatestToast());
        assertEquals(1, PrefLoader.LoadPref("Theme", app));
        assertTrue(pages.interstitialFlag);
        // The first apply sets the activity-wide flag. The second apply still saves theme 2, but
        // its page's interstitial reports nothing, while the first page's ad both loaded and was
        // displayed.
        second.apply.performClick();
        assertEquals(2, PrefLoader.LoadPref("Theme", app));
        assertEquals("[onAdLoaded, onInterstitialDisplayed]", firstAds.toString());
        assertTrue(secondAds.isEmpty());
    }

    @Test
    public void turnedThePagesKeepTheirThemes() throws Exception {
        ActivityController<MainActivity3> screen = Robolectric.buildActivity(MainActivity3.class).setup();
        // Page 2 is created before the turn, so both pages exist for the recreated activity to
        // restore.
        page(screen.get(), 2);
        Configuration turned = new Configuration(app.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        MainActivity3 pages = screen.configurationChange(turned).visible().get();
        // Names equal ids here ("1", "2"), so each restored page still holds the theme it was
        // built for.
        assertEquals("2", page(pages, 2).tm.name);
        assertEquals("1", page(pages, 1).tm.name);
    }

    @Test
    public void aPageWhoseImagesFailToLoadSavesNoneOfThem() throws Exception {
        Theme theme = new Theme(6, "6", app, ApplicationConstant.ASSETS_URL);
        boolean[] failed = {false};
        theme.event.addEventListner("faild", event -> failed[0] = true);
        // Inserted at index 0, theme 6 becomes the first page. The listener is added before the
        // activity exists, so the faild event cannot be missed.
        Theme.themes.add(0, theme);
        MainActivity3 pages = Robolectric.buildActivity(MainActivity3.class).setup().get();
        page(pages, 6);
        // Waiting until no Ion request tied to the activity is pending means no late image write
        // can follow the checks.
        Host.waitFor(() -> failed[0] && Ion.getDefault(app).getPendingRequestCount(pages) == 0);
        File saved = new File(app.getDir("themes", 0), "6");
        assertFalse(new File(saved, "bg.jpg").exists());
        assertFalse(new File(saved, "profile.png").exists());
    }

    @Test
    public void offlineTheNetworkDialogInformsAndThePageStillLoads() throws Exception {
        // Removing the active network makes isNetworkAvailable false, as the next line confirms.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(MainActivity3.isNetworkAvailable(app));
        MainActivity3 pages = Robolectric.buildActivity(MainActivity3.class).setup().get();
        ThemeFragment first = page(pages, 1);
        // Opening the page while offline shows the network dialog, yet the asset-based theme still
        // finishes downloading.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Host.waitFor(() -> first.tm.downloaded);

        // OK does nothing but dismiss the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> !dialog.isShowing());
    }
}
