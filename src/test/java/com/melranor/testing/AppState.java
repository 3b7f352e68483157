package com.melranor.testing;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * Process-wide state that outlives one test's Application.
 */
public final class AppState {

    private AppState() {
    }

    /**
     * Each test has a new Application and so a new ImageUtil, which installs Picasso's one
     * process-wide singleton; the one the test before left is cleared first.
     */
    public static void clearPicasso() throws Exception {
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }
}
