package com.melranor.reference.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Size conversions for views built in code.
 */
public class ImageUtils {

    /**
     * Density-independent pixels to pixels on this device's screen, rounded to the nearest pixel.
     */
    public static int convertToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
