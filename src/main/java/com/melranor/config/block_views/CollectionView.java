/*
 * Shows a vertical layout with an optional title above a horizontal RecyclerView of cards, whose
 * views come from the item support's creator and binder. Data arrives through the updater:
 * setUpdater asks once for offset 0, then setData or onEmptyData replaces the items and shows or
 * hides the whole block. buildView must run before any data arrives, because both callbacks use
 * the layout and list it creates, and a tap on a card needs setActionHandler to have been called.
 */
package com.melranor.config.block_views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.annimon.stream.function.Function;
import com.melranor.client.models.Action;
import com.melranor.config.block_models.CollectionViewModel;
import com.melranor.config.common.Handler;
import com.melranor.config.common.HaveActions;
import com.melranor.config.common.UpdatableLoadableView;
import com.melranor.config.common.Updater;
import com.melranor.config.commonviews.AbstractExtraTypeCollectionViewItemSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled horizontal row of cards (goods or categories) filled by its updater; a tap on a card
 * hands the card's action to the action handler.
 */
public class CollectionView<I> extends BaseView<CollectionViewModel>
        implements UpdatableLoadableView<List<I>>, HaveActions {

    /**
     * Pairs a view creator with a view-holder binder for items of type I; the wildcard holder type
     * is captured in adapter().
     */
    private final AbstractExtraTypeCollectionViewItemSupport<I, ?> support;
    private final Function<I, Action> actionOf;
    /**
     * The adapter reads cards from this list by position, so it is changed only together with
     * notifyDataSetChanged.
     */
    private final List<I> items = new ArrayList<>();
    private Handler<Action> handler;
    private LinearLayout layout;
    private RecyclerView list;

    public CollectionView(CollectionViewModel model,
                          AbstractExtraTypeCollectionViewItemSupport<I, ?> support,
                          Function<I, Action> actionOf) {
        super(model);
        this.support = support;
        this.actionOf = actionOf;
    }

    public CollectionViewModel getModel() {
        return model;
    }

    @Override
    protected View buildView(Context context, @NonNull ViewGroup root, boolean attach) {
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        // A null model title gives null text, and then no title row is added.
        String title = getText(model.getTitle(), context);
        if (title != null) {
            TextView titleView = new TextView(context);
            // 10 dp of padding on the left, top and right and none below, so the title sits close
            // to the cards.
            int padding = convertDpToPx(context, 10);
            titleView.setPadding(padding, padding, padding, 0);
            titleView.setText(title);
            layout.addView(titleView);
        }

        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Passing support through a generic method ties the adapter's holder type VH to the
        // binder's, which the wildcard field alone cannot do.
        list.setAdapter(adapter(support));
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        if (attach) {
            root.addView(layout);
        }
        return layout;
    }

    private <VH extends RecyclerView.ViewHolder> RecyclerView.Adapter<VH> adapter(
            AbstractExtraTypeCollectionViewItemSupport<I, VH> support) {
        return new RecyclerView.Adapter<VH>() {
            @Override
            public VH onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each holder wraps a fresh view from the creator, made in the RecyclerView's
                // context.
                return support.binder.create(support.creator.view(parent.getContext(), parent));
            }

            @Override
            public void onBindViewHolder(VH holder, int position) {
                I item = items.get(position);
                support.binder.configureVH(holder, item);
                // The listener is set again on each bind, so a recycled holder acts on the item it
                // now shows.
                holder.itemView.setOnClickListener(v -> handler.onData(actionOf.apply(item)));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
    }

    /**
     * The one page asked for (offset 0, see setUpdater) replaces what was shown.
     */
    @Override
    public void setData(List<I> page, int offset) {
        items.clear();
        items.addAll(page);
        list.getAdapter().notifyDataSetChanged();
        // An empty page hides the whole block, title included.
        layout.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean hasData() {
        return !items.isEmpty();
    }

    /**
     * Nothing came for the one page asked for: the whole block is hidden.
     */
    @Override
    public void onEmptyData(int offset) {
        items.clear();
        list.getAdapter().notifyDataSetChanged();
        layout.setVisibility(View.GONE);
    }

    /**
     * Takes the updater and asks it for the first page of limit cards (10 when not set).
     */
    @Override
    public void setUpdater(Updater<List<I>> updater) {
        Integer limit = model.getLimit();
        // Always offset 0: a model limit of 5 asks for (0, 5), and no limit asks for (0, 10).
        updater.requestData(0, limit != null ? limit : 10);
    }

    @Override
    public void setActionHandler(Handler<Action> handler) {
        this.handler = handler;
    }
}
