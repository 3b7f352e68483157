package com.melranor.base.utils;

/**
 * A request that failed; carries the text to show the user and whether trying again may help.
 */
public class ExecutingException extends Exception {

    private final String userMessage;
    /**
     * ShopApiExecutor sets this true for network failures and false for unreadable data.
     */
    private final boolean canRepeat;

    public ExecutingException(String userMessage, boolean canRepeat) {
        // The user message is also the exception's message, so logs show the same text.
        super(userMessage);
        this.userMessage = userMessage;
        this.canRepeat = canRepeat;
    }

    public ExecutingException(String userMessage, boolean canRepeat, Throwable cause) {
        super(userMessage, cause);
        this.userMessage = userMessage;
        this.canRepeat = canRepeat;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public boolean isCanRepeat() {
        return canRepeat;
    }
}
