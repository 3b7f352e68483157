package com.melranor.config.common;

/**
 * A provider could not get its data. Its views hide themselves whether or not asking again may
 * succeed, so canRepeat is not kept.
 */
public class DataExchangeException extends Exception {

    public DataExchangeException(String message, boolean canRepeat) {
        super(message);
    }
}
