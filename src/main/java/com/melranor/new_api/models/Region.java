package com.melranor.new_api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A delivery region: its short title ("Moscow"), its full title (with the area around it) and
 * its centre as decimal degrees in strings, empty when not known.
 */
public class Region implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("full_title")
    private String fullTitle;

    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    public Region(String id, String title, String fullTitle, String latitude, String longitude) {
        this.id = id;
        this.title = title;
        this.fullTitle = fullTitle;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFullTitle() {
        return fullTitle;
    }

    public String getLatitude() {
        // An unknown latitude reads as "", never null, so callers test it with isEmpty alone.
        return latitude == null ? "" : latitude;
    }

    public String getLongitude() {
        // Same rule as getLatitude: an unknown longitude reads as "".
        return longitude == null ? "" : longitude;
    }

    /**
     * The name the region list shows.
     */
    @Override
    public String toString() {
        // The full title, not the short one, so the list also names the area around the region.
        return getFullTitle();
    }

    /**
     * Carries regions in a Bundle under "RegionsList".
     */
    public static class RegionsList implements Serializable {

        /**
         * Must hold a Serializable list to go into a Bundle, which is why showRegions wraps its
         * input in an ArrayList.
         */
        public List<Region> regionsList;

        public RegionsList(List<Region> regionsList) {
            this.regionsList = regionsList;
        }
    }
}
