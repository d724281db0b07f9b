/*
 * Checks that the rate-prompt flag and click time, and PrefLoader's string values, persist across
 * calls and read as defaults when unset.
 */
package com.telvobex.Utilities;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theRatePromptRemembersItsFlagAndClickTime() {
        SharedPreference store = new SharedPreference();
        assertFalse(store.getRateFlag(app));
        assertEquals(0, store.getClickTime(app));
        store.saveRateFlag(app, true);
        store.saveClickTime(app, 1700000000000L);
        // Fresh instances read the saved values, so they live in app storage rather than in the
        // object.
        assertTrue(new SharedPreference().getRateFlag(app));
        assertEquals(1700000000000L, new SharedPreference().getClickTime(app));
    }

    @Test
    public void prefLoaderKeepsTextAndReadsItAsANumber() {
        // An unset key reads as empty text, and as -1 when read as a number.
        assertEquals("", PrefLoader.LoadPrefString("Theme", app));
        assertEquals(-1, PrefLoader.LoadPref("Theme", app));
        PrefLoader.SavePref("Theme", "12", app);
        assertEquals("12", PrefLoader.LoadPrefString("Theme", app));
        assertEquals(12, PrefLoader.LoadPref("Theme", app));
        PrefLoader.SavePref("lastResult", "{\"themes\": []}", app);
        // Text that is not an integer also reads as -1 instead of throwing.
        assertEquals(-1, PrefLoader.LoadPref("lastResult", app));
    }
}
