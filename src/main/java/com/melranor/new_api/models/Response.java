package com.melranor.new_api.models;

/**
 * The result of a synchronous call: either result or an error.
 */
public class Response<R> {

    /**
     * Null both on error and when a successful call returned null; check success() rather than
     * result.
     */
    public final R result;
    private final MelranorError error;

    public Response(R result) {
        this.result = result;
        this.error = null;
    }

    public Response(MelranorError error) {
        this.result = null;
        this.error = error;
    }

    public boolean success() {
        return error == null;
    }

    public MelranorError error() {
        return error;
    }
}
