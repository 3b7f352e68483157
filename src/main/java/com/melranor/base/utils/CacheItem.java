/*
 * Holds a cached value with the second it was created, so callers can test whether it is older
 * than a given timeout.
 */
package com.melranor.base.utils;

import java.io.Serializable;
import java.util.Date;

public class CacheItem<I> implements Serializable {

    public long addedTime;
    public I item;

    public CacheItem(I item) {
        this.addedTime = (int) (new Date().getTime() / 1000);
        this.item = item;
    }

    public boolean isTimedOut(int itemTimeout) {
        int currentTime = (int) (new Date().getTime() / 1000);
        // Strictly greater: added at 100, checked at 160 with timeout 60 gives 60, not timed out;
        // at 161 it is.
        return (currentTime - addedTime) > itemTimeout;
    }

    public I getItem() {
        return item;
    }
}
