package com.melranor.client.models.filters;

import com.melranor.base.Functional;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the user chose for one filter. The listeners are views of the screen that shows it, so
 * they are not serialized with the state.
 */
public abstract class FilterState implements Serializable {

    /**
     * Built lazily because a transient field comes back null after deserialization, and no
     * constructor runs to refill it.
     */
    private transient List<Functional.ChangeListener<FilterState>> listeners;

    private List<Functional.ChangeListener<FilterState>> listeners() {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        return listeners;
    }

    public void addLister(Functional.ChangeListener<FilterState> listener) {
        listeners().add(listener);
    }

    public void clearListeners() {
        listeners().clear();
    }

    public void notyfiListers() {
        // Walks a copy, so a listener may add or clear listeners inside onChange without a
        // ConcurrentModificationException.
        for (Functional.ChangeListener<FilterState> listener : new ArrayList<>(listeners())) {
            listener.onChange(this);
        }
    }

    /**
     * Drops the choice, so the filter no longer limits the list, and tells the listeners.
     */
    public void clear() {
        // Resets first, so the listeners already see the cleared state.
        reset();
        notyfiListers();
    }

    protected abstract void reset();
}
