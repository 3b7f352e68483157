/*
 * Payload with no fields beyond the inherited error message.
 */
package com.melranor.cabinet_api.models.response;

public class CabinetEmptyResponse extends CabinetResponseData {

    public CabinetEmptyResponse() {
    }

}
