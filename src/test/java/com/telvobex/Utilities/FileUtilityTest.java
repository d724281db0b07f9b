/*
 * Round-trips theme files through internal storage: a bitmap and a raw stream are saved under a
 * theme id and file name, then read back. Missing files either fall back to a default image or
 * give null.
 */
package com.telvobex.Utilities;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class FileUtilityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void savedImagesAndStreamsLoadBack() throws Exception {
        String dir = FileUtility.saveToInternalStorage(Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888), "7", "bg.jpg", app);
        // The returned path is the app's "themes" directory, not the file itself.
        assertEquals(app.getDir("themes", 0).getAbsolutePath(), dir);
        Bitmap loaded = FileUtility.loadImageFromStorage("7", "bg.jpg", app, 30, 40);
        // The stored 10x20 bitmap loads at the requested 30x40 size.
        assertEquals(30, loaded.getWidth());
        assertEquals(40, loaded.getHeight());

        FileUtility.saveInputStreamToInternalStorage(new ByteArrayInputStream(new byte[]{7, 8, 9}), "7", "bg.gif", app);
        InputStream stream = FileUtility.loadInputStreamFromStorage("7", "bg.gif", app);
        byte[] bytes = new byte[4];
        // Only three bytes were saved, so a four-byte read returns 3 and leaves the last slot
        // zero.
        assertEquals(3, stream.read(bytes));
        assertArrayEquals(new byte[]{7, 8, 9, 0}, bytes);
        stream.close();
    }

    @Test
    public void missingButtonsFallBackToTheBundledOnesAndOtherMissingFilesGiveNull() {
        // Theme "8" has no saved files, yet on.png and off.png still yield images at the requested
        // size, while profile.png and the GIF stream give null.
        assertEquals(120, FileUtility.loadImageFromStorage("8", "on.png", app, 120, 120).getWidth());
        assertEquals(60, FileUtility.loadImageFromStorage("8", "off.png", app, 60, 60).getHeight());
        assertNull(FileUtility.loadImageFromStorage("8", "profile.png", app, 250, 250));
        assertNull(FileUtility.loadInputStreamFromStorage("8", "bg.gif", app));
    }
}
