package com.melranor.reference.utils;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Puts one value of a type into a bundle under the type's name, so it is read back by the type
 * alone. A bundle holds one value of each type this way.
 */
public class BundleUtils {

    /**
     * The value must be Serializable. Returns the bundle it was given.
     */
    public static Bundle toBundle(Bundle bundle, Object value) {
        // The key is the value's runtime class, so a subclass value read back by its superclass
        // gives null, and a value that is not Serializable throws ClassCastException.
        bundle.putSerializable(value.getClass().getName(), (Serializable) value);
        return bundle;
    }

    /**
     * Null when the bundle holds no value of that type.
     */
    public static <T> T fromBundle(Bundle bundle, Class<T> type) {
        // A missing key gives null, and cast passes null through.
        return type.cast(bundle.get(type.getName()));
    }
}
