/*
 * Checks that the grid shows one cell per listed theme with its image loaded, and that tapping a
 * cell starts ThemeViewActivity with that theme's id.
 */
package com.telvobex.Activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.telvobex.Data.Theme;
import com.telvobex.Host;
import com.telvobex.R;
import com.telvobex.Utilities.ApplicationConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceChooserTest {

    @Test
    public void everyThemeIsACellAndATapOpensThatTheme() throws Exception {
        // Theme.themes is static, so it is emptied before three asset-based themes are added, with
        // ids 1 to 3 and names "1" to "3".
        Host.resetThemes();
        for (int id = 1; id <= 3; id++) {
            Theme.themes.add(new Theme(id, "" + id, RuntimeEnvironment.getApplication(), ApplicationConstant.ASSETS_URL));
        }
        DeviceChooser chooser = Robolectric.buildActivity(DeviceChooser.class).setup().get();
        RecyclerView grid = chooser.findViewById(R.id.themesRecyclerView);
        // Cells appear only as the main looper runs, so waiting for three children also waits for
        // the layout to happen.
        Host.waitFor(() -> grid.getChildCount() == 3);
        ImageView cell = grid.getChildAt(2).findViewById(R.id.themeImageView);
        assertNotNull(cell.getDrawable());

        grid.getChildAt(2).performClick();
        Intent opened = shadowOf(chooser).getNextStartedActivity();
        assertEquals(ThemeViewActivity.class.getName(), opened.getComponent().getClassName());
        // The third cell is position 2, which holds id 3, and the default of 0 makes a missing
        // extra fail.
        assertEquals(3, opened.getIntExtra("id", 0));
    }
}
