package com.melranor.config.common;

/**
 * A provider could not get its data; canRepeat tells whether asking again may succeed.
 */
public class DataExchangeException extends Exception {
    private final boolean canRepeat;

    public DataExchangeException(String message, boolean canRepeat) {
        super(message);
        this.canRepeat = canRepeat;
    }

    public boolean isCanRepeat() {
        return canRepeat;
    }
}
