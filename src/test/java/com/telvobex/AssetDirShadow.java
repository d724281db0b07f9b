package com.telvobex;

import android.content.res.AssetManager;
import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.ShadowPicker;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.shadows.ShadowAssetManager;

import java.io.IOException;
import java.util.LinkedHashSet;

/**
 * Host glue, not app code: Robolectric's AssetManager.list names every file below a folder
 * ("1/bg.jpg"), where Android names the folder's own entries ("1"). SplashActivity counts the
 * folders of assets/app_themes, so the start and the tests list them as Android does.
 */
@Implements(value = AssetManager.class, minSdk = Build.VERSION_CODES.UPSIDE_DOWN_CAKE, shadowPicker = AssetDirShadow.Picker.class)
public class AssetDirShadow extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] all = ShadowArscAssetManager14.nativeList(ptr, path);
        if (all == null) return null;
        LinkedHashSet<String> entries = new LinkedHashSet<>();
        for (String name : all) {
            entries.add(name.split("/")[0]);
        }
        return entries.toArray(new String[0]);
    }

    public static class Picker implements ShadowPicker<ShadowAssetManager> {
        @Override
        public Class<? extends ShadowAssetManager> pickShadowClass() {
            return AssetDirShadow.class;
        }
    }
}
