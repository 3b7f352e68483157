/*
 * Maps the JSON error body, a status plus a nested data object holding errorMessage. CabinetApi
 * also builds one directly when a failure has no parseable body.
 */
package com.melranor.cabinet_api.models.error;

import com.google.gson.annotations.SerializedName;
import com.melranor.cabinet_api.models.response.CabinetResponse;

public class CabinetError {
    @SerializedName("status")
    private CabinetResponse.ResponseStatus status;
    @SerializedName("data")
    private Data data;

    public CabinetError(CabinetResponse.ResponseStatus status, String error) {
        this.status = status;
        this.data = new Data(error);
    }

    /**
     * The message comes from the nested data object, not from a top-level field.
     */
    public String getMessage() {
        return data.errorMessage;
    }

    public CabinetResponse.ResponseStatus getStatus() {
        return status;
    }

    /**
     * Gson fills this inner object from the "data" key of the error body.
     */
    private class Data {
        @SerializedName("errorMessage")
        public String errorMessage;

        public Data(String errorMessage) {
            this.errorMessage = errorMessage;
        }
    }
}
