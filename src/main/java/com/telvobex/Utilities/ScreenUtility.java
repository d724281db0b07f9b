package com.telvobex.Utilities;

import android.content.res.Resources;

public class ScreenUtility {
    // The screen height in pixels, read when a theme screen first slides its views.
    public static int height = Resources.getSystem().getDisplayMetrics().heightPixels;
}
