/*
 * Takes the referrer extra from an INSTALL_REFERRER broadcast and keeps it in the injected
 * SharedPreferences under INSTALL_CAMPAIGN.
 */
package com.melranor.reference.push_logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.melranor.reference.BaseApplication;

import javax.inject.Inject;

/**
 * Receives the store's INSTALL_REFERRER broadcast and keeps the campaign it names.
 */
public class CampaignReceiver extends BroadcastReceiver {

    public static final String INSTALL_CAMPAIGN = "install_campaign";

    @Inject
    SharedPreferences sharedPreferences;

    @Override
    public void onReceive(Context context, Intent intent) {
        ((BaseApplication) context.getApplicationContext()).getInjector().inject(this);
        // The field is null until the inject call above fills it.
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            // A broadcast with no referrer leaves any stored campaign untouched; apply writes in
            // the background.
            sharedPreferences.edit().putString(INSTALL_CAMPAIGN, referrer).apply();
        }
    }
}
