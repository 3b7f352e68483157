package com.melranor.new_api.models;

import java.io.Serializable;

/**
 * An error the new API answered: the text for the user and whether asking again may help.
 */
public class MelranorError implements Serializable {

    public final String description;
    /**
     * Final fields: an error never changes once it has been read from a reply.
     */
    public final boolean mayRetry;

    public MelranorError(String error, String description, boolean mayRetry) {
        this.description = description;
        this.mayRetry = mayRetry;
    }
}
