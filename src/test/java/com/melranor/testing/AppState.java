package com.melranor.testing;

import com.google.gson.Gson;
import com.melranor.config.common.Config;
import com.melranor.new_api.Api;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Process-wide state that outlives one test's Application.
 */
public final class AppState {

    private static String servedApiUrl;

    private AppState() {
    }

    /**
     * Each test has a new Application and so a new ImageUtil, which installs Picasso's one
     * process-wide singleton; the one the test before left is cleared first.
     */
    public static void clearPicasso() throws Exception {
        // Reads Picasso's private static field by name; the call fails if the library renames it.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /**
     * The new API as with no network: its calls go to a port where nothing answers. The config is
     * parsed once a run, so a test that calls this calls {@link #online()} after it.
     */
    public static void offline() {
        Map<String, String> urls = Config.get().getStaticData().customURLs();
        // put returns the config's URL, kept for online() to restore.
        servedApiUrl = urls.put(Api.URL_KEY, "http://127.0.0.1:1/api/");
        // The API is set up again so the changed URL takes effect.
        Api.init(new OkHttpClient(), new Gson(), Config.get().getStaticData(), false);
    }

    /**
     * The config's address again, for the next test's Application.
     */
    public static void online() {
        // Null when offline() was not called; then nothing changes.
        if (servedApiUrl != null) {
            Config.get().getStaticData().customURLs().put(Api.URL_KEY, servedApiUrl);
            servedApiUrl = null;
        }
    }
}
