/*
 * Shows a screen for picking a sort order and editing filter states, then hands both back to the
 * fragment that opened it. newInstance packs the sorting and the filter map into arguments, and
 * onCreate unpacks them, falling back to SortingType.DEFAULT. onCreateView builds a sorting
 * selector followed by one view per filter entry. Sorting picks arrive through onChange. Both the
 * apply button and back go through onButtonClick, which reports to the target fragment and then
 * pops the back stack.
 */
package com.melranor.reference.fragments.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.melranor.base.Functional;
import com.melranor.client.models.SortingType;
import com.melranor.client.models.filters.FilterState;
import com.melranor.client.models.filters.Filtering;
import com.melranor.reference.R;
import com.melranor.reference.ReferenceApplication;
import com.melranor.reference.filters.FilterViewController;
import com.melranor.reference.filters.SortingViewController;
import com.melranor.reference.fragments.BasicContentFragment;
import com.melranor.reference.utils.statistics_new.Events;
import com.melranor.reference.utils.statistics_new.OpenPageEvents;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class FilterFragment extends BasicContentFragment implements Functional.ChangeListener<SortingType> {

    /**
     * The same keys serve as argument keys and as result Intent extra keys, so the target fragment
     * reads the result with them.
     */
    public static final String FILTER_STATE_KEY = "FILTERS";
    public static final String SORT_STATE_KEY = "SORT_STATE";

    private LinearLayout filterList;

    /**
     * The filter views and the clear button work on these FilterState objects directly, so edits
     * change the states in place.
     */
    private HashMap<Filtering, FilterState> filterMap;
    private SortingType selectedSorting;



    /**
     * A null sorting is simply not stored, so onCreate picks SortingType.DEFAULT. Filters must be
     * non-null because onCreateView and onButtonClick iterate the map.
     */
    public static FilterFragment newInstance(@Nullable SortingType chosenSorting, @NonNull HashMap<Filtering, FilterState> filters) {
        FilterFragment myFragment = new FilterFragment();
        Bundle args = new Bundle();
        if (chosenSorting != null)
            args.putSerializable(SORT_STATE_KEY, chosenSorting);
        args.putSerializable(FILTER_STATE_KEY, filters);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public ReferenceApplication getApplication() {
        return (ReferenceApplication) getActivity().getApplication();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            SortingType chosenSorting = (SortingType) arg.getSerializable(SORT_STATE_KEY);
            if (chosenSorting != null)
                selectedSorting = chosenSorting;
            else
                selectedSorting = SortingType.DEFAULT;
            // If there are no arguments, filterMap stays null, so the fragment has to be created
            // through newInstance.
            filterMap = (HashMap<Filtering, FilterState>) arg.getSerializable(FILTER_STATE_KEY);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Events.get(getActivity()).navigation().onPageOpen(OpenPageEvents.filters.name());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.acticvity_filter, container, false);
        filterList = (LinearLayout) rootView.findViewById(R.id.activity_filter_filters);
        // Clear resets each state in place rather than rebuilding the views.
        rootView.findViewById(R.id.activity_filter_clear).setOnClickListener(view ->
                Stream.of(filterMap.values()).forEach((state) -> state.clear()));
        rootView.findViewById(R.id.activity_filter_filterOut).setOnClickListener(view -> onButtonClick(view));

        // Empties the inflated container so that it holds only the views added below, with the
        // sorting selector first.
        filterList.removeAllViews();

        // Passing this registers the fragment as the ChangeListener, so each pick lands in
        // onChange.
        View sortingView = SortingViewController.createView(filterList, false, selectedSorting, this, Arrays.asList(SortingType.values()));
        filterList.addView(sortingView);

        // The order of the filter views follows HashMap iteration, not insertion order.
        Stream.of(filterMap.entrySet())
                .map(e -> FilterViewController.make(e.getValue(), e.getKey()))
                .map(c -> c.getView(getActivity(), filterList, false))
                .forEach(filterList::addView);
        return rootView;
    }

    /*package*/ final void onButtonClick(View view) {
        Intent intent = new Intent();
        // Copying gives filterMap a fresh HashMap instance, but the FilterState values are the
        // same objects, not copies.
        Map<Filtering, FilterState> copied = Stream.of(filterMap.entrySet())
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
        filterMap = new HashMap<>(copied);
        intent.putExtra(FILTER_STATE_KEY, filterMap);
        intent.putExtra(SORT_STATE_KEY, selectedSorting);
        // This relies on the opener having set a target fragment, and the request code echoes the
        // one it supplied.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);

        // Listeners are detached only after the result is sent. onDestroy does the same again, so
        // clearListeners can run twice on a state.
        Stream.of(filterMap.values()).forEach((state) -> {
            state.clearListeners();
        });

        // The pop is posted to run 100 ms later on the current thread's Looper instead of
        // immediately.
        new Handler().postDelayed(() -> getFragmentManager().popBackStack(), 100);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.filters_title);
    }

    @Override
    public boolean onBackPressed() {
        // Back behaves like apply: the current choices are always returned, and true marks the
        // press as handled.
        onButtonClick(null);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Stream.of(filterMap.values()).forEach((state) -> {
            state.clearListeners();
        });
    }

    @Override
    public void onChange(SortingType newValue) {
        // Only records the choice; it reaches the target when onButtonClick runs.
        selectedSorting = newValue;
    }
}
