package com.melranor.config.common;

/**
 * Supplies a T, or throws DataExchangeException when fetching fails.
 */
public interface Provider<T> {
    T get() throws DataExchangeException;
}
