/*
 * Adapts the config's ProfileApiStrings to the CabinetUrlsHolder interface. Each getter returns
 * one field of the object passed in, read at the moment of the call. Two getters map to fields
 * with different names: the authorization URL comes from loginUrl and the registration fields URL
 * from getRegistrationFields.
 */
package com.melranor.reference.config;

import com.melranor.cabinet_api.CabinetUrlsHolder;
import com.melranor.config.prototype_models.ApplicationDataModel;

/**
 * The cabinet addresses as the config's profile_api gives them.
 */
public class ConfigCabinetUrlsHolder implements CabinetUrlsHolder {

    /**
     * Kept by reference and not checked. A null passed to the constructor fails only when a getter
     * is first called.
     */
    private final ApplicationDataModel.ProfileApiStrings urls;

    public ConfigCabinetUrlsHolder(ApplicationDataModel.ProfileApiStrings urls) {
        this.urls = urls;
    }

    @Override
    public String getBaseUrl() {
        return urls.baseUrl;
    }

    @Override
    public String getLogOutUrl() {
        return urls.logout;
    }

    @Override
    public String getRegFieldsUrl() {
        return urls.getRegistrationFields;
    }

    @Override
    public String getProfileUrl() {
        return urls.profileUrl;
    }

    @Override
    public String getOrdersUrl() {
        return urls.getOrders;
    }

    @Override
    public String getRegistrationUrl() {
        return urls.registrationUrl;
    }

    @Override
    public String getAuthorizationUrl() {
        return urls.loginUrl;
    }
}
