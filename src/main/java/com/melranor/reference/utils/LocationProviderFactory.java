package com.melranor.reference.utils;

import android.content.Context;

/**
 * Фабрика провайдеров для публичного доступа
 */
public class LocationProviderFactory {

    /**
     * Получение провайдера
     */
    public static LocationProvider getProvider(Context context) {
        // Each call builds a new provider with its own listener and state.
        return new LocationProviderImp(context);
    }
}
