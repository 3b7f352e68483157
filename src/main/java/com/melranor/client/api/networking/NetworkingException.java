/*
 * Checked exception that ApiInterface requests may throw. The four constructors pass a message, a
 * cause, both or neither straight to Exception.
 */
package com.melranor.client.api.networking;

public class NetworkingException extends Exception {

    public NetworkingException(Throwable throwable) {
        super(throwable);
    }

    public NetworkingException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public NetworkingException(String detailMessage) {
        super(detailMessage);
    }

    public NetworkingException() {
        super();
    }
}
