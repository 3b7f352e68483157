/*
 * Defines a one-shot location request that reports to a Receiver either a Location or a failure
 * message.
 */
package com.melranor.reference.utils;

import android.location.Location;
import android.support.annotation.Nullable;

public interface LocationProvider {

    void requestLocation(int timeInMilliseconds, Receiver locationReceiver);


    interface Receiver {
        void onGetLocation(Location location);

        void onFailure(@Nullable String message);
    }
}
