/*
 * Supplies loaders for two kinds of views. An image pager gets a Provider that fetches banners
 * from the API and adapts each one to ImageItem. A collection view gets an UpdatesProvider that
 * loads a category's shop items and adapts them to ItemWithCost. Nothing is loaded when get is
 * called; the work runs each time the returned lambda is invoked, and failures are rethrown as
 * DataExchangeException with a message and a retry flag.
 */
package com.melranor.reference.config;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.melranor.base.utils.ExecutingException;
import com.melranor.client.models.Action;
import com.melranor.client.models.ActionType;
import com.melranor.client.models.ShopCategory;
import com.melranor.client.models.ShopItem;
import com.melranor.config.block_models.CollectionViewModel;
import com.melranor.config.block_views.CollectionView;
import com.melranor.config.common.ConfigUtils;
import com.melranor.config.common.DataExchangeException;
import com.melranor.config.common.LoadableView;
import com.melranor.config.common.Provider;
import com.melranor.config.common.ProviderFactory;
import com.melranor.config.common.UpdatableLoadableView;
import com.melranor.config.common.UpdatesProvider;
import com.melranor.config.models.ImageItem;
import com.melranor.config.models.ItemWithCost;
import com.melranor.config.views.ImagesPagerView;
import com.melranor.new_api.Api;
import com.melranor.new_api.models.Banner;
import com.melranor.new_api.models.BannerList;
import com.melranor.new_api.models.Response;
import com.melranor.reference.ReferenceApplication;
import com.melranor.reference.utils.FragmentActionHandler;
import com.melranor.reference.utils.ShopDataStorage;
import com.melranor.reference.utils.statistics_new.Events;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit.RetrofitError;

public class ProviderFactoryIml implements ProviderFactory {
    @Override
    public <T> Provider<T> get(FragmentActivity activity, LoadableView<T> view) {
        // Only ImagesPagerView is recognised; every other view gets null, so callers must handle a
        // missing provider.
        if (view instanceof ImagesPagerView) {
            @SuppressWarnings("unchecked")
            Provider<T> provider = () -> {
                try {
                    // The cast is unchecked because of erasure, so a view whose T is not a list of
                    // images fails only where the caller uses the value.
                    return  (T) getImages(activity);
                } catch (RetrofitError retrofitError) {
                    retrofitError.printStackTrace();
                    throw new DataExchangeException(retrofitError.getMessage(), false);
                }
            };
            return provider;
        }
        return null;
    }

    @Override
    public <T> UpdatesProvider<T> get(FragmentActivity activity, UpdatableLoadableView<T> view) {
        UpdatesProvider provider = null;
        if (view instanceof CollectionView) {
            final CollectionViewModel model = ((CollectionView) view).getModel();
            provider = (limit, offset) -> {

                // The first element of the argument list is the category id, so ["42"] gives "42"
                // and a null argument gives "0"; an empty list or a non-list argument throws at
                // runtime.
                String categoryId = Optional.ofNullable(model.getMethodArg())
                        .map(o -> (List<String>) o )
                        .map(list -> list.get(0))
                        .orElse("0");

                try {
                    return getItemFromCategory(categoryId);
                } catch (ExecutingException e) {
                    e.printStackTrace();
                    // Passes on the executor's user message and repeat flag unchanged.
                    throw new DataExchangeException(e.getUserMessage(), e.isCanRepeat());
                }
            };
        }
        return provider;
    }

    private static List<ItemWithCost> mapToItemWithCost(List<ShopItem> shopItems) {
        // Each item is wrapped in an adapter that reads the ShopItem fields on every call, so
        // later changes to the item show through.
        return Stream.of(shopItems)
                .map(value -> (ItemWithCost) new ItemWithCost() {
                    @Override
                    public ShopItem originalValue() {
                        return value;
                    }

                    @Override
                    public String name() {
                        return value.title;
                    }

                    @Override
                    public String cost() {
                        return ConfigUtils.formatCurrency(value.cost.getCurrentConst());
                    }

                    @Nullable
                    @Override
                    public String oldCost() {
                        // An old cost of zero or below yields null, so 0 gives null while 150
                        // gives the formatted 150.
                        return value.cost.getOldCost() > 0 ? ConfigUtils.formatCurrency(value.cost.getOldCost()) : null;
                    }

                    @Override
                    public String iconUrl() {
                        // Returns the URL of the icon's "sd" variant, or null when the item has no
                        // icon.
                        return Optional.of(value)
                                .map(ShopItem::getIcon)
                                .map(optionalGraphics -> optionalGraphics.map(graphics -> graphics.getUrl("sd")).orElse(null))
                                .orElse(null);
                    }

                    @Override
                    public Action onClick() {
                        return new Action(ActionType.OPEN_PRODUCT, value.getId());
                    }
                })
                .collect(Collectors.toList());
    }

    private List<ItemWithCost> getItemFromCategory(String categoryId) throws ExecutingException {
        // Blocks the calling thread until the application executor returns items for the stored
        // region id.
        ShopItem[] items = ReferenceApplication.getInstance()
                .getExecutor()
                .loadItems(new ShopCategory(categoryId, "loadding", null), ShopDataStorage.getRegionId());
        // A null result becomes an empty list, so callers never receive null from here.
        return Optional.ofNullable(items)
                .map(shopItems -> mapToItemWithCost(Arrays.asList(items)))
                .orElse(Collections.emptyList());
    }

    @SuppressWarnings("unchecked")
    private List<ImageItem> getImages(final FragmentActivity activity) throws RetrofitError, DataExchangeException {

        Response<BannerList> response = Api.getInstance().getBanners();
        // An unsuccessful response becomes an exception carrying the server's description and
        // retry flag before any banner is read.
        if (!response.success()) {
            throw new DataExchangeException(response.error().description, response.error().mayRetry);
        }
        return Stream.of(response.result.banners)
                .map(banner -> (ImageItem) new ImageItem() {
                    @Override
                    public String imageUrl() {
                        return banner.getImage().getSd();
                    }

                    @Override
                    public View.OnClickListener onClick() {
                        // On click the banner's action runs first with the captured activity, then
                        // a selection event is logged through the clicked view's context, which
                        // must be an Activity or the cast throws.
                        return  v -> {
                            FragmentActionHandler.doAction(activity, new Action(banner.getActionType(),
                                    banner.getActionData()));
                            Events.get((Activity) v.getContext()).banners().onBannerSelect(banner);
                        };
                    }
                })
                .collect(Collectors.toList());
    }
}
