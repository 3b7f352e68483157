/*
 * Keeps an installation id and a device id in the private "Install" shared preferences, loading
 * saved values when constructed and creating missing ones lazily. The installation id is a random
 * UUID. The device id prefers the system ANDROID_ID, then the telephony device id, and otherwise
 * falls back to the installation id. Each chosen value is written back, so later instances reuse
 * it.
 */
package com.melranor.reference.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class PersistenceState {

    private final SharedPreferences sPref;
    private Context context;

    private String installationId;

    private String deviceId;

    public PersistenceState(Context context) {
        this.context = context.getApplicationContext();
        sPref = context.getSharedPreferences("Install", Context.MODE_PRIVATE);

        // An absent key leaves the field null, which makes the matching getter generate and save a
        // value.
        if (sPref.contains("installationId")) {
            this.installationId = sPref.getString("installationId", null);
        }

        if (sPref.contains("deviceId")) {
            this.deviceId = sPref.getString("deviceId", null);
        }
    }

    public String getDeviceId() {
        if (deviceId == null) {
            String visualId = null;
            // A failure here, such as a SecurityException from the telephony call, is printed and
            // ignored, and the installation id is used instead.
            try {
                String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (android_id != null) {
                    visualId = android_id;
                } else {

                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    String tmDevice = tm.getDeviceId();
                    if (tmDevice != null) {
                        visualId = tmDevice;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (visualId == null) {
                // This fallback creates and stores the installation id if it does not exist yet.
                visualId = getInstallationId();
            }
            this.deviceId = visualId;
            // apply() writes asynchronously, while the field already holds the value for this
            // instance.
            sPref.edit().putString("deviceId", this.deviceId).apply();
        }

        return deviceId;
    }

    public String getInstallationId() {
        if (installationId == null) {
            installationId = UUID.randomUUID().toString();
            sPref.edit().putString("installationId", this.installationId).apply();
        }
        return installationId;
    }
}
