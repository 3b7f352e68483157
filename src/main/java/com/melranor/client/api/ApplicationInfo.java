package com.melranor.client.api;

/**
 * What the app says of itself to the servers: its version and build, the platform and its id.
 */
public class ApplicationInfo {

    /**
     * These fields are final and public, so the object is read directly and never changes after it
     * is built.
     */
    public final String appVersion;
    public final String appId;
    public final String buildId;
    public final String platformName;

    public ApplicationInfo(String appVersion, String appId, String buildId, String codeRevision,
                           String platformName, String protocolVersion, String apiKey,
                           String installationId, String deviceId, boolean debug) {
        this.appVersion = appVersion;
        this.appId = appId;
        this.buildId = buildId;
        this.platformName = platformName;
    }
}
