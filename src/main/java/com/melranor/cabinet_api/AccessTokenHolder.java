/*
 * Keeps the access token that CabinetApi sends as the Authorization header on authorized requests.
 */
package com.melranor.cabinet_api;

public interface AccessTokenHolder {

    boolean checkAccessToken();

    String getAccessToken();

    void setAccessToken(String accessToken);

    void clearAccessToken();
}
