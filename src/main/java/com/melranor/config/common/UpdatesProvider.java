package com.melranor.config.common;

/**
 * Fetches count items starting at offset, throwing DataExchangeException on failure.
 */
public interface UpdatesProvider<T> {
    T get(int offset, int count) throws DataExchangeException;
}
