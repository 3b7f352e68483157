/*
 * Fills three fields of a MainDashboardActivity from providers supplied up front. The image
 * utility is fetched from its provider right away. Both location fields instead get lazy wrappers,
 * which call their provider only on first access and keep that result. injectMembers sets all
 * three fields together, while each static inject method sets one field from a provider passed in
 * that call.
 */
package com.melranor.reference.activity;

import com.melranor.config.common.ImageUtil;
import com.melranor.reference.utils.LocationProvider;
import com.melranor.reference.utils.LocationProviderRX;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class MainDashboardActivity_MembersInjector
        implements MembersInjector<MainDashboardActivity> {
    private final Provider<ImageUtil> utilProvider;
    private final Provider<LocationProvider> providerProvider;
    private final Provider<LocationProviderRX> providerRxProvider;

    public MainDashboardActivity_MembersInjector(
            Provider<ImageUtil> utilProvider,
            Provider<LocationProvider> providerProvider,
            Provider<LocationProviderRX> providerRxProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider is
        // stored and fails later, inside injectMembers.
        assert utilProvider != null;
        this.utilProvider = utilProvider;
        assert providerProvider != null;
        this.providerProvider = providerProvider;
        assert providerRxProvider != null;
        this.providerRxProvider = providerRxProvider;
    }

    public static MembersInjector<MainDashboardActivity> create(
            Provider<ImageUtil> utilProvider,
            Provider<LocationProvider> providerProvider,
            Provider<LocationProviderRX> providerRxProvider) {
        return new MainDashboardActivity_MembersInjector(
                utilProvider, providerProvider, providerRxProvider);
    }

    @Override
    public void injectMembers(MainDashboardActivity instance) {
        // Rejects null before any field is touched, so an activity is never left partly injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.util = utilProvider.get();
        // A new lazy wrapper is made for each injection, so each activity caches its own first
        // result from the provider.
        instance.provider = DoubleCheckLazy.create(providerProvider);
        instance.providerRx = DoubleCheckLazy.create(providerRxProvider);
    }

    public static void injectUtil(
            MainDashboardActivity instance, Provider<ImageUtil> utilProvider) {
        instance.util = utilProvider.get();
    }

    public static void injectProvider(
            MainDashboardActivity instance, Provider<LocationProvider> providerProvider) {
        instance.provider = DoubleCheckLazy.create(providerProvider);
    }

    public static void injectProviderRx(
            MainDashboardActivity instance, Provider<LocationProviderRX> providerRxProvider) {
        instance.providerRx = DoubleCheckLazy.create(providerRxProvider);
    }
}
