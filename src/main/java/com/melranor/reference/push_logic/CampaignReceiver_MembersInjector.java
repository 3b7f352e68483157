/*
 * Fills CampaignReceiver's SharedPreferences field from a provider, calling get anew on each
 * injection.
 */
package com.melranor.reference.push_logic;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CampaignReceiver_MembersInjector implements MembersInjector<CampaignReceiver> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public CampaignReceiver_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {  
    // The assert only checks when assertions are enabled, so a null provider otherwise fails
    // later, at get.
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<CampaignReceiver> create(Provider<SharedPreferences> sharedPreferencesProvider) {  
      return new CampaignReceiver_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(CampaignReceiver instance) {  
    // A null receiver fails here with an explicit message instead of on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  /**
   * The static variant skips the null check, so a null instance fails on the field write.
   */
  public static void injectSharedPreferences(CampaignReceiver instance, Provider<SharedPreferences> sharedPreferencesProvider) {  
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
