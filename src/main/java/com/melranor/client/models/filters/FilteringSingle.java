/*
 * Describes a single-choice filter as an ordered key-to-title map; its SingleState holds at most
 * one chosen key, with null meaning none, and tells its listeners on each change.
 */
package com.melranor.client.models.filters;

import com.annimon.stream.Optional;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A filter of values (key -> title) of which at most one may be chosen.
 */
public class FilteringSingle extends Filtering {

    private final LinkedHashMap<String, String> values;

    public FilteringSingle(String id, String title, Map<String, String> values) {
        super(id, title);
        this.values = new LinkedHashMap<>(values);
    }

    @Override
    public Type getType() {
        return Type.single;
    }

    public String getTitle(String key) {
        return values.get(key);
    }

    public List<String> getKeys() {
        return new ArrayList<>(values.keySet());
    }

    public static class SingleState extends FilterState {

        private String selected;

        /**
         * A new state has nothing chosen, because selected starts as null.
         */
        public SingleState(FilteringSingle filter) {
        }

        /**
         * The chosen key, empty when nothing is chosen.
         */
        public Optional<String> getSelected() {
            return Optional.ofNullable(selected);
        }

        public void setSelected(String key) {
            // Null is accepted and reads back as an empty Optional; listeners are told even when
            // the key did not change.
            this.selected = key;
            notyfiListers();
        }

        @Override
        protected void reset() {
            // Makes getSelected return empty; clear() calls this and then notifies the listeners.
            selected = null;
        }
    }
}
