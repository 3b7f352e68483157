/*
 * Contract for serializable cached values that record the minute they were cached and a timeout in
 * minutes.
 */
package com.melranor.new_api.cache;

import java.io.Serializable;

public interface ICachedItem extends Serializable {
    int getMinuteOfCaching();

    void putMinuteOfCaching(int minuteOfCaching);

    int getTimeOutInMinutes();
}
