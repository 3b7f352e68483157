package com.melranor.new_api.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Regions the region API found, by coordinates or by a typed name.
 */
public class RegionList extends ResponseBase {

    @SerializedName("regions")
    private List<Region> regions;

    /**
     * Empty, not null, when the server found none.
     */
    public List<Region> getRegions() {
        // A fresh list on each call when the server sent none, so adding to it changes nothing
        // kept here.
        return regions == null ? new ArrayList<>() : regions;
    }
}
