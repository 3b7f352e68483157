/*
 * Turns a filter description and its matching state into a view controller that builds the
 * on-screen control for that filter. The static factory picks the concrete controller from the
 * filter's type and casts both arguments to the types that controller expects. Callers then
 * inflate the control through getView. Each controller also listens for filter-state changes and
 * reacts to them in onChange.
 */
package com.melranor.reference.filters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.melranor.base.Functional;
import com.melranor.client.models.filters.FilterState;
import com.melranor.client.models.filters.Filtering;
import com.melranor.client.models.filters.FilteringFlag;
import com.melranor.client.models.filters.FilteringRange;
import com.melranor.client.models.filters.FilteringSingle;

public abstract class FilterViewController <State extends FilterState , Filter extends Filtering> implements Functional.ChangeListener<FilterState> {
    protected final State m_state;
    protected final Filter m_filter;

    public FilterViewController(State state, Filter filter) {
        m_state = state;
        m_filter = filter;
    }

    /**
     * The state must be the state class paired with the filter's type, or the cast throws
     * ClassCastException; a flags filter needs a FilterFlagState, for example.
     */
    @NonNull
    public static <State extends FilterState, Filter extends Filtering> FilterViewController<State, Filter> make(State state, Filter filter) {
        FilterViewController viewController;
        switch (filter.getType()) {
            case flags: {
                viewController = new FlagViewController((FilteringFlag.FilterFlagState) state, (FilteringFlag) filter);
                break;
            }
            case single: {
                viewController = new SingleViewController((FilteringSingle.SingleState) state, (FilteringSingle) filter);
                break;
            }
            case range: {
                viewController = new RangeViewController((FilteringRange.FilterRangeState) state, (FilteringRange) filter);
                break;
            }
            default: {
                // Types other than flags, single and range are rejected.
                throw new IllegalArgumentException();
            }
        }
        return viewController;
    }

    @NonNull
    public abstract View getView(Context context, ViewGroup parent, boolean toRoot);
}
