package com.melranor.config.common;

/**
 * Requests count items starting at offset and returns nothing directly.
 */
public interface Updater<T> {
    void requestData(int offset, int count);
}
