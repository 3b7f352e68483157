package com.melranor.client.models.filters;

/**
 * A filter of a number range (a price, a size) between min and max.
 */
public class FilteringRange extends Filtering {

    private final double min;
    private final double max;

    public FilteringRange(String id, String title, double min, double max) {
        super(id, title);
        this.min = min;
        this.max = max;
    }

    @Override
    public Type getType() {
        return Type.range;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    /**
     * The chosen range; the whole range of the filter when nothing is chosen.
     */
    public static class FilterRangeState extends FilterState {

        private final double min;
        private final double max;
        private double from;
        private double to;

        public FilterRangeState(FilteringRange filter) {
            // The bounds are copied so that reset can return to them without the filter.
            this.min = filter.min;
            this.max = filter.max;
            reset();
        }

        public double getFrom() {
            return from;
        }

        public double getTo() {
            return to;
        }

        /**
         * Both ends are stored as given, and the listeners are told once, after both have changed.
         */
        public void setRange(double from, double to) {
            this.from = from;
            this.to = to;
            notyfiListers();
        }

        @Override
        protected void reset() {
            // A 0..5000 price filter resets to from 0 and to 5000, the whole range, which limits
            // nothing.
            from = min;
            to = max;
        }
    }
}
