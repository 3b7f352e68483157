/*
 * Describes a multi-choice filter as an ordered key-to-title map and gives each screen a
 * FilterFlagState that tracks a true/false choice per key. Both classes keep LinkedHashMap copies,
 * so keys come back in the iteration order of the map first passed in.
 */
package com.melranor.client.models.filters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A filter of flags (key -> title) of which any number may be chosen.
 */
public class FilteringFlag extends Filtering {

    private final LinkedHashMap<String, String> flags;

    public FilteringFlag(String id, String title, Map<String, String> flags) {
        super(id, title);
        this.flags = new LinkedHashMap<>(flags);
    }

    @Override
    public Type getType() {
        return Type.flags;
    }

    public String getTitle(String key) {
        return flags.get(key);
    }

    public List<String> getKeys() {
        // A new list on each call, so editing it does not change the filter.
        return new ArrayList<>(flags.keySet());
    }

    /**
     * Every flag has an entry in the selection, false until chosen.
     */
    public static class FilterFlagState extends FilterState {

        private final LinkedHashMap<String, String> flags;
        private final HashMap<String, Boolean> selectedFlags = new HashMap<>();

        public FilterFlagState(FilteringFlag filter) {
            // Reads the outer filter's private map directly and keeps its own copy, so the state
            // does not hold on to the filter.
            this.flags = new LinkedHashMap<>(filter.flags);
            // Fills selectedFlags with false for every key, so every key has an entry from the
            // start.
            reset();
        }

        /**
         * key -> title
         */
        public Map<String, String> getFlags() {
            return flags;
        }

        public HashMap<String, Boolean> getSelectedFlags() {
            return selectedFlags;
        }

        @Override
        protected void reset() {
            // Puts false for each key instead of clearing the map, so getSelectedFlags never loses
            // a key; reset alone tells no listener, only clear() does.
            for (String key : flags.keySet()) {
                selectedFlags.put(key, false);
            }
        }
    }
}
