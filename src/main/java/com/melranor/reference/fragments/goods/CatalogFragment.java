/*
 * Shows the items of one category, loaded off the main thread, and lets the user change sorting
 * and filters. The first successful load fetches the category, creates a state for each of its
 * filterings and keeps both. Every later load fetches only the items, using the current sorting
 * and filter states. The item list outlives the view: onViewCreated reloads only when items is
 * null, which onActivityResult and makeUpdate set to force a new request. The running request is
 * kept so that a new load or destroying the view cancels it.
 */
package com.melranor.reference.fragments.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.annimon.stream.function.Supplier;
import com.melranor.base.utils.ExecutingException;
import com.melranor.client.api.ShopApiExecutor;
import com.melranor.client.models.ShopCategory;
import com.melranor.client.models.ShopItem;
import com.melranor.client.models.SortingType;
import com.melranor.client.models.filters.FilterState;
import com.melranor.client.models.filters.Filtering;
import com.melranor.client.models.filters.FilteringFlag;
import com.melranor.client.models.filters.FilteringRange;
import com.melranor.client.models.filters.FilteringSingle;
import com.melranor.config.common.ConfigUtils;
import com.melranor.reference.R;
import com.melranor.reference.ReferenceApplication;
import com.melranor.reference.activity.RequestCodes;
import com.melranor.reference.fragments.InjectAbstractFragment;
import com.melranor.reference.utils.Dialogs;
import com.melranor.reference.utils.FragmentUtils;
import com.melranor.reference.utils.ShopDataStorage;
import com.melranor.reference.view.IUpdatable;
import com.melranor.reference.views.HolderIconTextUnderText;
import com.melranor.reference.views.WebImageView;
import com.melranor.reference.views.adapters.ClickableAdapter;
import com.melranor.reference.views.adapters.ClickableHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * The items of a category (the catalog action's screen), in the sorting and through the filters
 * chosen in FilterFragment; a tap opens the product pages at that item.
 */
public class CatalogFragment extends InjectAbstractFragment implements IUpdatable {
    /**
     * Argument key for the category id that newInstance stores and load reads.
     */
    private static final String CATEGORY_ID_KEY = "categoryId";

    private ShopCategory category;
    /**
     * Maps each of the category's filterings to its current state. It is filled on the first load
     * and replaced whole by the map FilterFragment returns.
     */
    private HashMap<Filtering, FilterState> filters = new HashMap<>();
    /**
     * Null means the list must be loaded when the view next appears. Otherwise the kept list is
     * shown again without a request.
     */
    private List<ShopItem> items;
    /**
     * Starts unsubscribed, so the first unsubscribe in load or onDestroyView does nothing.
     */
    private Subscription loading = Subscriptions.unsubscribed();
    /**
     * Asked before each request. While it returns false, load leaves the progress view shown and
     * sends nothing.
     */
    private Supplier<Boolean> mayLoading = () -> true;

    private RecyclerView list;
    private View progress;
    private View empty;

    public static CatalogFragment newInstance(String categoryId) {
        CatalogFragment fragment = new CatalogFragment();
        Bundle args = new Bundle();
        args.putString(CATEGORY_ID_KEY, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_catalog;
    }

    @Override
    public String getTitle() {
        // Null until a load has read the category, so onResume sets no title before then.
        return category == null ? null : category.title;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list = (RecyclerView) view.findViewById(R.id.catalog_items);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        progress = view.findViewById(R.id.catalog_progress);
        empty = view.findViewById(R.id.catalog_empty);
        view.findViewById(R.id.catalog_filters).setOnClickListener(v -> openFilters());
        // A view recreated on return from another screen reuses the kept items unless they were
        // cleared.
        if (items == null) {
            load();
        } else {
            showItems();
        }
    }

    /**
     * The category itself is read once (its title, filters and sortings), its items after each
     * change of sorting or filters.
     */
    private void load() {
        String categoryId = getArguments().getString(CATEGORY_ID_KEY);
        progress.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
        // Cancels a request that is still running, so only the latest load reaches the views.
        loading.unsubscribe();
        // Until the device has been online the items wait: makeUpdate loads them then.
        if (!mayLoading.get()) {
            return;
        }
        loading = Observable.fromCallable(() -> {
            ShopApiExecutor executor = ReferenceApplication.getInstance().getExecutor();
            String regionId = ShopDataStorage.getRegionId();
            // The category stays null until a load gets this far. If loadCategory or newState
            // throws, the retry reads the category again.
            if (category == null) {
                ShopCategory loaded = executor.loadCategory(categoryId, regionId);
                for (Filtering filtering : loaded.filterings) {
                    filters.put(filtering, newState(filtering));
                }
                // Assigned only after the filter states are filled, so a non-null category comes
                // with its states.
                category = loaded;
            }
            // loadItems returns an array, which Arrays.asList wraps as a fixed-size list for the
            // adapter.
            return Arrays.asList(executor.loadItems(category, regionId, category.selectedType, filters));
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    items = loaded;
                    // The title is set here because onResume ran before the category was known.
                    getActivity().setTitle(category.title);
                    showItems();
                }, error -> {
                    progress.setVisibility(View.GONE);
                    // An ExecutingException carries a message for the user. Any other failure,
                    // such as newState's IllegalArgumentException, shows the generic error string.
                    String message = error instanceof ExecutingException
                            ? ((ExecutingException) error).getUserMessage() : getString(R.string.error);
                    // The retry runs the whole of load again.
                    Dialogs.showNetworkErrorDialog(getContext(), message, this::load, null);
                });
    }

    /**
     * Builds the state class that matches each filtering type. A type with no case throws inside
     * the callable, so the load fails through the error handler above.
     */
    private static FilterState newState(Filtering filtering) {
        switch (filtering.getType()) {
            case flags:
                return new FilteringFlag.FilterFlagState((FilteringFlag) filtering);
            case single:
                return new FilteringSingle.SingleState((FilteringSingle) filtering);
            case range:
                return new FilteringRange.FilterRangeState((FilteringRange) filtering);
            default:
                throw new IllegalArgumentException();
        }
    }

    private void showItems() {
        progress.setVisibility(View.GONE);
        // With zero items, the empty view is shown over an empty adapter.
        empty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        list.setAdapter(new ItemsAdapter(items));
    }

    private void openFilters() {
        // Ignored until the category and its filter states have been loaded.
        if (category == null) {
            return;
        }
        FilterFragment fragment = FilterFragment.newInstance(category.selectedType, filters);
        // The target fragment and request code route the result back to onActivityResult below.
        fragment.setTargetFragment(this, RequestCodes.FILTER_FRAGMENT_CODE);
        FragmentUtils.replace(getActivity(), fragment, true);
    }

    /**
     * FilterFragment's choice: the items are loaded again with it when the list shows again.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCodes.FILTER_FRAGMENT_CODE && resultCode == Activity.RESULT_OK) {
            // The returned map replaces the current one, so the next load sends only the states
            // FilterFragment returned.
            filters = (HashMap<Filtering, FilterState>) data.getSerializableExtra(FilterFragment.FILTER_STATE_KEY);
            // openFilters starts this request only once category is set, so category is non-null
            // here.
            category.selectedType = (SortingType) data.getSerializableExtra(FilterFragment.SORT_STATE_KEY);
            items = null;
        }
    }

    /**
     * The items are loaded again (for a region chosen since, say), now or when the list shows again.
     */
    @Override
    public void makeUpdate() {
        items = null;
        // Without a view, the load waits for onViewCreated, which then finds items null.
        if (getView() != null) {
            load();
        }
    }

    @Override
    public void setMayLoading(Supplier<Boolean> mayLoading) {
        this.mayLoading = mayLoading;
    }

    @Override
    public void onDestroyView() {
        // Cancels the request so that its callbacks do not reach the views of a destroyed layout.
        loading.unsubscribe();
        super.onDestroyView();
    }

    private class ItemsAdapter extends ClickableAdapter<ItemHolder, ShopItem> {
        private final List<ShopItem> items;

        ItemsAdapter(List<ShopItem> items) {
            this.items = items;
        }

        @Override
        protected ShopItem getItem(int position) {
            return items.get(position);
        }

        @Override
        protected void onItemClick(ShopItem item, int position) {
            // The product pages receive a copy of the whole list together with the tapped
            // position.
            FragmentUtils.replace(getActivity(),
                    ProductsNavigationFragment.Companion.getInstance(new ArrayList<>(items), position), true);
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_icon_text_under_text, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            ShopItem item = getItem(position);
            holder.views.textView.setText(item.title);
            // The price text is the item's current cost in the config's currency format.
            holder.views.underText.setText(ConfigUtils.formatCurrency(item.cost.getCurrentConst()));
            ((WebImageView) holder.views.imageView).setUrl(item.getIcon().map(icon -> icon.getUrl("sd")).orElse(null));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    static class ItemHolder extends ClickableHolder {
        final HolderIconTextUnderText views;

        ItemHolder(View itemView) {
            super(itemView);
            views = new HolderIconTextUnderText(itemView);
            // Points the base holder's clickArea at the layout's click area.
            clickArea = views.clickArea;
        }
    }
}
