package com.melranor.client.api;

/**
 * What the app says of itself to the servers: its version and build, the platform, its ids and
 * the API protocol it speaks.
 */
public class ApplicationInfo {

    public final String appVersion;
    public final String appId;
    public final String buildId;
    public final String codeRevision;
    public final String platformName;
    public final String protocolVersion;
    public final String apiKey;
    public final String installationId;
    public final String deviceId;
    public final boolean debug;

    public ApplicationInfo(String appVersion, String appId, String buildId, String codeRevision,
                           String platformName, String protocolVersion, String apiKey,
                           String installationId, String deviceId, boolean debug) {
        this.appVersion = appVersion;
        this.appId = appId;
        this.buildId = buildId;
        this.codeRevision = codeRevision;
        this.platformName = platformName;
        this.protocolVersion = protocolVersion;
        this.apiKey = apiKey;
        this.installationId = installationId;
        this.deviceId = deviceId;
        this.debug = debug;
    }
}
