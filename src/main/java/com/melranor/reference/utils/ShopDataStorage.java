package com.melranor.reference.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.melranor.cabinet_api.models.response.CabinetProfileResponse;
import com.melranor.client.LogicUtils;
import com.melranor.new_api.models.Region;
import com.melranor.reference.ReferenceApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * What the shop keeps about the user across starts: the chosen region and the last loaded
 * profile. Setters change it in memory; trySave writes it down.
 */
public class ShopDataStorage {

    /**
     * These are the file and keys of the saved state; changing any of them loses what was saved
     * before.
     */
    private static final String PREFERENCES = "ShopDataStorage";
    private static final String KEY_REGION = "region";
    private static final String KEY_PROFILE = "profile";

    private static ShopDataStorage instance;

    private final Context context;
    private final Gson gson = new Gson();
    private final List<LogicUtils.OnChangeRegionListener> regionListeners = new ArrayList<>();
    private Region region;
    private CabinetProfileResponse profileInfo;

    private ShopDataStorage(Context context) {
        this.context = context;
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // Gson gives null for a null string, so when nothing is saved there is no region and no
        // profile.
        region = gson.fromJson(preferences.getString(KEY_REGION, null), Region.class);
        profileInfo = gson.fromJson(preferences.getString(KEY_PROFILE, null), CabinetProfileResponse.class);
    }

    /**
     * The storage of the running application; it is read from the saved state on first use.
     */
    public static synchronized ShopDataStorage getInstance() {
        ReferenceApplication application = ReferenceApplication.getInstance();
        // A different application object gets a storage read anew from preferences. Changes not
        // written by trySave are not carried over.
        if (instance == null || instance.context != application) {
            instance = new ShopDataStorage(application);
        }
        return instance;
    }

    /**
     * Null while no region is chosen.
     */
    public static String getRegionId() {
        Region region = getInstance().getRegion();
        return region == null ? null : region.getId();
    }

    public Region getRegion() {
        return region;
    }

    /**
     * Region listeners hear of the new region at once.
     */
    public void setRegion(Region region) {
        this.region = region;
        // A copy is walked, so a listener may add or remove listeners from onChange. Listeners
        // hear every call, including null and an unchanged region.
        for (LogicUtils.OnChangeRegionListener listener : new ArrayList<>(regionListeners)) {
            listener.onChange(region);
        }
    }

    public void addRegionListener(LogicUtils.OnChangeRegionListener listener) {
        // There is no duplicate check: a listener added twice hears each change twice, and remove
        // drops one copy.
        regionListeners.add(listener);
    }

    public void removeRegionListener(LogicUtils.OnChangeRegionListener listener) {
        regionListeners.remove(listener);
    }

    /**
     * Null after logout or before the profile was loaded.
     */
    public void setProfileInfo(CabinetProfileResponse profileInfo) {
        this.profileInfo = profileInfo;
    }

    /**
     * Writes the region and the profile down; false when that failed.
     */
    public boolean trySave() {
        // A null value removes its key. commit writes synchronously on the calling thread and
        // returns whether the write succeeded.
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(KEY_REGION, region == null ? null : gson.toJson(region))
                .putString(KEY_PROFILE, profileInfo == null ? null : gson.toJson(profileInfo))
                .commit();
    }
}
