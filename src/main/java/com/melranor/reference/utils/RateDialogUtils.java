package com.melranor.reference.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Keeps the count of application starts that the rate dialog is measured against.
 */
public class RateDialogUtils {

    /**
     * The key lives in the default preferences; renaming it restarts the count from zero.
     */
    private static final String APP_START_COUNT = "app_start_count";

    /**
     * Called once per process start; the count is kept in the default preferences, so it grows
     * across starts.
     */
    public static void updateAppStartCount(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing count reads as 0, so the first start stores 1. apply writes to disk in the
        // background.
        preferences.edit().putInt(APP_START_COUNT, preferences.getInt(APP_START_COUNT, 0) + 1).apply();
    }
}
