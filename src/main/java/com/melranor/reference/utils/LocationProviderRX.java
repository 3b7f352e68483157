package com.melranor.reference.utils;

import android.location.Location;

import rx.Observable;

public interface LocationProviderRX {

    /**
     * Emits one response; only a successful fix also completes the stream.
     */
    Observable<LocationResponseRx> requestLocation(int timeInMilliseconds);

    class LocationResponseRx {
        public Location location;
        /**
         * When false, location is null.
         */
        public Boolean responded;  //bool, was it successfully get location or collapsed with error

        public LocationResponseRx(Boolean responded, Location location) {
            this.location = location;
            this.responded = responded;
        }
    }
}
