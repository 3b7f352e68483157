package com.melranor.cabinet_api.models.response;

import com.annimon.stream.Optional;
import com.google.gson.annotations.SerializedName;
import com.melranor.cabinet_api.models.error.CabinetError;

/**
 * Wraps either a parsed payload with a status or a local error; the error constructor leaves
 * status and data null.
 */
public class CabinetResponse<T extends CabinetResponseData> {

    @SerializedName("data")
    private T data;

    private CabinetError error;

    private ResponseStatus status;

    public CabinetResponse(ResponseStatus type, T data) {
        this.status = type;
        this.data = data;
    }

    public CabinetResponse(CabinetError error) {
        this.error = error;
    }

    /**
     * The checks run in order: error, then status, then data. A response built with the error
     * constructor stops at the first check; one with OK status and no data has no error.
     */
    public boolean hasError() {
        return error != null
                || status != ResponseStatus.OK
                || data != null && data.hasError();
    }

    public void setError(CabinetError error){
        this.error = error;
    }

    /**
     * Prefers the local error, then the payload's errorMessage. The status name is used only when
     * data is null; a non-null payload with no message yields null.
     */
    public String getError() {
        return error != null ? error.getMessage() : Optional.ofNullable(data)
                    .map(responseData -> responseData.getError())
                    .orElse(status.name());
    }

    public ResponseStatus getType() {
        return status;
    }

    public T getData() {
        return data;
    }

    /**
     * Gson maps the wire values "ok", "error" and "auth_error" to these constants.
     */
    public enum ResponseStatus {
        @SerializedName("ok") OK,
        @SerializedName("error") ERROR,
        @SerializedName("auth_error") NEED_AUTH
    }
}
