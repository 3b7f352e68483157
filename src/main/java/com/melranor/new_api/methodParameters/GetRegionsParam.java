/*
 * Collects the criteria for a region lookup. The constructor wraps the separate latitude and
 * longitude strings into one nested Coordinates object, so they are held and serialized together.
 */
package com.melranor.new_api.methodParameters;

public class GetRegionsParam {

    public final int minPoints;
    public final String googlePlacesId;
    public final String cityName;
    public final Coordinates coordinates;
    public final String autocompletionName;

    public GetRegionsParam(int minPoints, String googlePlacesId, String cityName, String lat, String lng, String autocompletionName) {
        this.minPoints = minPoints;
        this.googlePlacesId = googlePlacesId;
        this.cityName = cityName;
        // Coordinates is an inner, non-static class, so it is created through this instance; the
        // strings are stored as passed, with no parsing or validation.
        this.coordinates = new Coordinates(lat, lng);
        this.autocompletionName = autocompletionName;
    }

    /**
     * Being non-static, each Coordinates carries a hidden reference to the GetRegionsParam that
     * created it.
     */
    public class Coordinates {
        public Coordinates(String lat, String lng) {
            this.lat = lat;
            this.lng = lng;
        }

        String lat;
        String lng;
    }
}
