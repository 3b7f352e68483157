/*
 * Wraps one Region so it can be sent as a request parameter.
 */
package com.melranor.new_api.methodParameters;

import com.melranor.new_api.models.Region;

public class RegionModelParam {
    public Region region;

    public RegionModelParam(Region region) {
        this.region = region;
    }
}
