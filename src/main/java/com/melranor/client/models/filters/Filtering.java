package com.melranor.client.models.filters;

import java.io.Serializable;

/**
 * A filter a category offers. Filters are map keys (filter -> its state) that go through
 * bundles, so two filters with the same id are equal.
 */
public abstract class Filtering implements Serializable {

    public enum Type {
        flags, single, range
    }

    protected final String id;
    protected final String title;

    protected Filtering(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public abstract Type getType();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Classes must match, so a flag filter and a range filter with the same id are not equal.
        if (o == null || getClass() != o.getClass()) return false;
        Filtering other = (Filtering) o;
        // Only the id counts. Two filters with one id but different titles or values find the same
        // map entry.
        return id != null ? id.equals(other.id) : other.id == null;
    }

    @Override
    public int hashCode() {
        // Agrees with equals; a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }
}
