/*
 * Implements AccessTokenHolder over a given SharedPreferences, under a single key. Reads are
 * synchronous. Writes use apply(), which updates the in-memory values at once and writes to disk
 * in the background, so a check right after setAccessToken already sees the new token.
 */
package com.melranor.reference.utils.storage;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.melranor.cabinet_api.AccessTokenHolder;

/**
 * Keeps the cabinet access token in preferences, so a logged-in user stays logged in across starts.
 */
public class PreferencesAccessTokenHolder implements AccessTokenHolder {

    private static final String ACCESS_TOKEN = "cabinet_access_token";

    private final SharedPreferences preferences;

    public PreferencesAccessTokenHolder(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean checkAccessToken() {
        // A null or empty stored value both count as no token.
        return !TextUtils.isEmpty(getAccessToken());
    }

    @Override
    public String getAccessToken() {
        return preferences.getString(ACCESS_TOKEN, null);
    }

    @Override
    public void setAccessToken(String accessToken) {
        // SharedPreferences treats putString with null like remove, so null logs out just as
        // clearAccessToken does.
        preferences.edit().putString(ACCESS_TOKEN, accessToken).apply();
    }

    @Override
    public void clearAccessToken() {
        preferences.edit().remove(ACCESS_TOKEN).apply();
    }
}
