package com.melranor.base;

import org.json.JSONException;

/**
 * Small callback types shared by the models and the screens.
 */
public class Functional {

    /**
     * Told of a new value each time the thing it listens to changes.
     */
    public interface ChangeListener<T> {
        /**
         * Gets the new value itself, not the change, so a listener needs no earlier state.
         */
        void onChange(T newValue);
    }

    /**
     * Receives one value, for example the item the user tapped.
     */
    public interface Receiver<T> {
        void onReceive(T value);
    }

    /**
     * Builds a B from a JSON value A; a missing or mistyped key throws JSONException.
     */
    public interface JSONFunction<A, B> {
        B apply(A json) throws JSONException;
    }
}
