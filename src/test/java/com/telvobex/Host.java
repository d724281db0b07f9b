package com.telvobex;

import android.os.Looper;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.telvobex.Data.Theme;
import com.telvobex.Utilities.ApplicationConstant;

import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import site.ThemeSite;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: runs the main looper, with its clock, until the app has done what is awaited. */
public class Host {

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /** Records what the interstitial that a screen holds tells the screen's own listener. */
    public static List<String> adCalls(Object screen) throws Exception {
        Field field = screen.getClass().getDeclaredField("interstitialAd");
        field.setAccessible(true);
        InterstitialAd ad = (InterstitialAd) field.get(screen);
        Field listener = InterstitialAd.class.getDeclaredField("listener");
        listener.setAccessible(true);
        Object own = listener.get(ad);
        List<String> calls = new ArrayList<>();
        ad.setAdListener((InterstitialAdListener) Proxy.newProxyInstance(
                Host.class.getClassLoader(), new Class<?>[]{InterstitialAdListener.class},
                (proxy, method, args) -> calls.add(method.getName()) ? method.invoke(own, args) : null));
        return calls;
    }

    /** Points WEB_SITE at a theme site that a test serves, with no theme listed yet. */
    public static ThemeSite serve(ThemeSite site) {
        resetThemes();
        ApplicationConstant.WEB_SITE = site.url();
        return site;
    }

    /**
     * The theme list and selection are static: each test starts from none. Frames run only as
     * waitFor moves the clock, since the theme screens swing their "on" button without end.
     */
    public static void resetThemes() {
        ShadowChoreographer.setPaused(true);
        Theme.themes = new ArrayList<>();
        Theme.selected = null;
        Theme.selectedId = -1;
    }
}
