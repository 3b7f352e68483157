/*
 * Builds views for config-screen blocks by block type and wires their data. A plain loadable view
 * gets one background fetch, and an updatable one gets an updater that starts a fetch for each
 * page it asks for. Providers come from the ProviderFactory for each view, the work runs on the
 * RxJava io scheduler, and the results arrive on the Android main thread. The util field must be
 * injected before a catalog block is built, because build reads its PICASSO member.
 */
package com.melranor.config;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.melranor.client.models.Action;
import com.melranor.config.block_models.BlockModel;
import com.melranor.config.block_models.CollectionViewModel;
import com.melranor.config.block_models.Menu;
import com.melranor.config.block_views.BaseView;
import com.melranor.config.block_views.CollectionView;
import com.melranor.config.block_views.LinesView;
import com.melranor.config.common.Handler;
import com.melranor.config.common.ImageUtil;
import com.melranor.config.common.LoadableView;
import com.melranor.config.common.Provider;
import com.melranor.config.common.ProviderFactory;
import com.melranor.config.common.UpdatableLoadableView;
import com.melranor.config.common.UpdatesProvider;
import com.melranor.config.commonviews.BannerView;
import com.melranor.config.commonviews.collection_view_items.ItemWithCostItemSupport;
import com.melranor.config.models.ItemWithCost;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Turns the blocks of a config screen into views, feeds each from the provider the factory gives
 * for it (loaded off the main thread, shown on it) and hands the actions of their taps to the
 * action handler.
 */
public class BlockViewFactory {

    /**
     * Set by BlockViewFactory_MembersInjector, not by the constructor.
     */
    @Inject
    ImageUtil util;

    private final FragmentActivity activity;
    private final ProviderFactory providerFactory;
    private final Handler<Action> actionHandler;

    public BlockViewFactory(FragmentActivity activity, ProviderFactory providerFactory, Handler<Action> actionHandler) {
        this.activity = activity;
        this.providerFactory = providerFactory;
        this.actionHandler = actionHandler;
    }

    /**
     * Adds the block's view to root and starts its loading; a block type with no view adds
     * nothing and gives null.
     */
    @Nullable
    public View build(BlockModel block, ViewGroup root) {
        switch (block.getType()) {
            case menu: {
                // Menu blocks load no data; the lines view adds itself to root and returns its
                // view.
                LinesView lines = new LinesView((Menu) block);
                lines.setActionHandler(actionHandler);
                return lines.build(activity, root, true);
            }
            case image_pager: {
                BannerView banners = new BannerView(activity);
                // The height is fixed at 160 dp and turned into pixels for this screen's density,
                // e.g. 320 px at density 2.
                root.addView(banners, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        BaseView.convertDpToPx(activity, 160)));
                // BannerView takes the one-shot overload: one fetch, then setData or onEmptyData.
                load(banners);
                return banners;
            }
            case catalog_items: {
                // ProviderFactoryIml feeds every collection with goods (ItemWithCost).
                CollectionViewModel model = (CollectionViewModel) block;
                // The card binder and the tap mapping both work on ItemWithCost;
                // ItemWithCost::onClick turns a tapped card into its Action.
                return collection(new CollectionView<>(model, ItemWithCostItemSupport.get(model, util.PICASSO),
                        ItemWithCost::onClick), root);
            }
            default:
                return null;
        }
    }

    private <I> View collection(CollectionView<I> collection, ViewGroup root) {
        collection.setActionHandler(actionHandler);
        // The view is built before loading starts, because the data callbacks write into the
        // layout and list that build creates.
        View view = collection.build(activity, root, true);
        load(collection);
        return view;
    }

    private <T> void load(LoadableView<T> view) {
        Provider<T> provider = providerFactory.get(activity, view);
        // fromCallable defers provider.get until subscription, and subscribeOn moves that call to
        // the io pool; anything it throws reaches the error branch.
        Observable.fromCallable(provider::get)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(view::setData, error -> {
                      // On failure the stack trace is printed and the view is told it has no data,
                      // so it can hide itself.
                      error.printStackTrace();
                      view.onEmptyData();
                  });
    }

    private <T> void load(UpdatableLoadableView<T> view) {
        UpdatesProvider<T> provider = providerFactory.get(activity, view);
        // Nothing is fetched here: each requestData(offset, count) from the view starts its own
        // fetch, and the result or failure is handed back with that same offset.
        view.setUpdater((offset, count) ->
                Observable.fromCallable(() -> provider.get(offset, count))
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(data -> view.setData(data, offset), error -> {
                              error.printStackTrace();
                              view.onEmptyData(offset);
                          }));
    }
}
