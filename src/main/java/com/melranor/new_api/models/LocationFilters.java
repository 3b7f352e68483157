/*
 * Gson model of location filters: each filter has an id, a title and a list of values, and each
 * value has a title and an optional icon.
 */
package com.melranor.new_api.models;

import com.annimon.stream.Optional;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The filters shop points can be picked by ("brand", services), each with its values.
 */
public class LocationFilters implements Serializable {

    @SerializedName("filters")
    public List<LocationFilter> filters;

    public static class LocationFilter implements Serializable {

        @SerializedName("id")
        public String id;

        @SerializedName("title")
        public String title;

        @SerializedName("values")
        public List<Value> values;
    }

    public static class Value implements Serializable {

        @SerializedName("title")
        public String title;

        @SerializedName("icon")
        private String icon;

        /**
         * Wraps the nullable field, so a missing "icon" key comes back as an empty Optional rather
         * than null.
         */
        public Optional<String> getIcon() {
            return Optional.ofNullable(icon);
        }
    }
}
