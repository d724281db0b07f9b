/*
 * Runs the app's launcher activity against the stub theme site and follows it to the first screen
 * it starts. It prints that screen, its "count" extra, the grid's cell count when a grid exists,
 * and every theme with its background and download state.
 */
package com.telvobex;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvobex.Data.Theme;
import com.telvobex.Utilities.ApplicationConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import site.ThemeSite;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (mvn -q test -Pstart), no test: the launcher activity runs against the stubs/ theme
 * site on loopback until the next screen opens, which is printed with its themes.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ThemeSite site = new ThemeSite();
        ApplicationConstant.WEB_SITE = site.url();
        Application app = RuntimeEnvironment.getApplication();
        // The launcher comes from the package manager, so the class started is the one the
        // manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Theme site: " + site.url());
        System.out.println("Launching " + launch.getComponent().getClassName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Intent next = null;
        // Every 50 ms the main looper is drained and the next started intent is checked, for up to
        // 30 seconds.
        for (long end = System.currentTimeMillis() + 30000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        if (next == null) throw new AssertionError("no screen opened after the splash");
        // The next screen is built with the intent the splash sent, so its extras reach it.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + ", extra count " + next.getIntExtra("count", 0));
        View grid = screen.findViewById(R.id.themesRecyclerView);
        // Only the grid screen has themesRecyclerView; for the pager screen findViewById gives
        // null and the cell count is skipped.
        if (grid != null) {
            System.out.println("Theme grid: " + ((RecyclerView) grid).getAdapter().getItemCount() + " cells");
        }
        for (Theme theme : Theme.themes) {
            System.out.println("  theme " + theme.id + " \"" + theme.name + "\" " + theme.bg + (theme.downloaded ? " (downloaded)" : ""));
        }
        site.stop();
    }
}
