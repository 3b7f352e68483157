package com.melranor.reference.utils;

import android.content.Context;

import com.melranor.config.block_views.BaseView;

/**
 * Size conversions for views built in code.
 */
public class ImageUtils {

    /**
     * Density-independent pixels to pixels on this device's screen, rounded to the nearest pixel.
     */
    public static int convertToPx(Context context, int dp) {
        // This is the same conversion the config block views use, so sizes set here and there
        // agree.
        return BaseView.convertDpToPx(context, dp);
    }
}
