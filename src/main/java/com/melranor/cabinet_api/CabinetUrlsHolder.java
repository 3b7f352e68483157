/*
 * Supplies the base URL, read once when the adapter is built, and the relative paths read for each
 * request.
 */
package com.melranor.cabinet_api;

public interface CabinetUrlsHolder {

    String getBaseUrl();

    String getLogOutUrl();

    String getRegFieldsUrl();

    String getProfileUrl();

    String getOrdersUrl();

    String getRegistrationUrl();

    String getAuthorizationUrl();
}
