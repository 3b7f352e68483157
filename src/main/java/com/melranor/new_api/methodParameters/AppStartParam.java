/*
 * Holds the device identifier passed as the app start request parameter.
 */
package com.melranor.new_api.methodParameters;

public class AppStartParam {

    public final String deviceUdid;

    public AppStartParam(String deviceId) {
        this.deviceUdid = deviceId;
    }
}
