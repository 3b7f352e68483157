/*
 * Models a shop or pick-up point read by Gson, each field mapped from the JSON key in its
 * annotation. The id, type and address are returned as they are. The phone, hours, coordinates and
 * filters come wrapped in Optional, so callers must handle a point that lacks them. Coordinates
 * compare by value.
 */
package com.melranor.new_api.models;

import com.annimon.stream.Optional;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A shop or pick-up point: address, contacts, opening hours, place on the map and the service
 * filters (brands, services) it matches.
 */
public class ShopPoint implements Serializable {

    public enum ShopPointType {
        @SerializedName("shop") shop,
        @SerializedName("pickup") pickup
    }

    @SerializedName("id")
    private String id;

    @SerializedName("type")
    private ShopPointType type;

    @SerializedName("address")
    private String address;

    @SerializedName("phone")
    private String phone;

    @SerializedName("workday")
    private String workday;

    @SerializedName("coordinates")
    private Coordinates coordinates;

    @SerializedName("filters")
    private List<String> filters;

    public String getId() {
        return id;
    }

    public ShopPointType getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    /**
     * A key missing from the JSON leaves the field null, which gives an empty Optional here and in
     * the next three getters.
     */
    public Optional<String> getPhone() {
        return Optional.ofNullable(phone);
    }

    public Optional<String> getWorkday() {
        return Optional.ofNullable(workday);
    }

    public Optional<Coordinates> getCoordinates() {
        return Optional.ofNullable(coordinates);
    }

    public Optional<List<String>> getFilters() {
        return Optional.ofNullable(filters);
    }

    /**
     * Latitude and longitude in millionths of a degree (55750000 is 55.75).
     */
    public static class Coordinates implements Serializable {

        @SerializedName("lat")
        private long lat;

        @SerializedName("lon")
        private long lon;

        public long getLat() {
            return lat;
        }

        public long getLon() {
            return lon;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Coordinates)) return false;
            Coordinates other = (Coordinates) o;
            // Two Coordinates are equal only when both latitude and longitude match exactly.
            return lat == other.lat && lon == other.lon;
        }

        @Override
        public int hashCode() {
            // Worked in long, then cut to int. For example, lat 55750000 and lon 37620000 give 31
            // * 55750000 + 37620000 = 1765870000. Equal coordinates always hash alike.
            return (int) (31 * lat + lon);
        }
    }
}
