/*
 * Serializable wrapper around a list of item ids; the list reference is stored as given.
 */
package com.melranor.new_api.methodParameters;

import java.io.Serializable;
import java.util.List;

public class GetItemsByIdsParam implements Serializable {
    List<String> ids;
    public GetItemsByIdsParam(List<String> ids) {
        this.ids = ids;
    }
}
