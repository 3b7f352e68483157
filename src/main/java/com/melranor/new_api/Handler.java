package com.melranor.new_api;

import com.melranor.new_api.models.MelranorError;

/**
 * What a caller does with the end of a {@link Method} call; each callback runs on the main thread.
 *
 * @param <P> the argument the call was made with, handed back when the server refuses it
 * @param <R> the answer
 */
public interface Handler<P, R> {

    /**
     * The answer, read from inside "response"; runs on the main thread.
     */
    void onResult(R result);

    /**
     * The server refused the argument and said why ({"response": {"error", "description"}}).
     */
    void onBadArgument(MelranorError error, P argument);

    /**
     * The call failed for another reason (no network, an answer that can't be read).
     */
    void onException(Exception error);
}
