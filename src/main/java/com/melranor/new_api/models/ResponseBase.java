package com.melranor.new_api.models;

import com.annimon.stream.Optional;
import com.google.gson.annotations.SerializedName;

/**
 * Base of the new API's answers. The server answers {"response": {...}}; inside it an error comes
 * as "error" (its code) and "description" (text for the user), as ErrorParser reads it, and the
 * answer's own fields sit next to them.
 */
public class ResponseBase {

    @SerializedName("error")
    public String error;

    @SerializedName("description")
    public String description;

    public ResponseBase() {
    }

    /**
     * Present when the answer carries an error code.
     */
    public Optional<MelranorError> getError() {
        return error == null
                ? Optional.empty()
                : Optional.of(new MelranorError(error, description, true));
    }
}
