/*
 * Loads one product by id on an IO thread and then fills the page from the loaded ShopItem; while
 * it loads only the progress view shows, and a failure offers a retry through the network error
 * dialog. The loaded item stays in a field, so a recreated view is refilled without a new request.
 * A chosen modification value comes back through onActivityResult, which swaps the id argument and
 * loads the new product. Detail parts that take lifecycle calls are collected on each fill and get
 * resume, pause and destroy forwarded until the next fill or the view's destruction.
 */
package com.melranor.reference.fragments.goods;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.annimon.stream.Stream;
import com.melranor.base.utils.ExecutingException;
import com.melranor.client.models.ShopItem;
import com.melranor.client.models.ShoppingCart;
import com.melranor.client.models.offer_modifications.OfferModification;
import com.melranor.client.models.offer_modifications.OfferModificationValues;
import com.melranor.config.common.Config;
import com.melranor.config.common.ConfigUtils;
import com.melranor.reference.R;
import com.melranor.reference.ReferenceApplication;
import com.melranor.reference.activity.MainDashboardActivity;
import com.melranor.reference.fragments.InjectAbstractFragment;
import com.melranor.reference.productPage.DetailsFactory;
import com.melranor.reference.productPage.ProductDetailsBase;
import com.melranor.reference.utils.Dialogs;
import com.melranor.reference.utils.FragmentUtils;
import com.melranor.reference.utils.ShopDataStorage;
import com.melranor.reference.views.BuyButtonWithStepper;
import com.melranor.reference.views.ModificationView;
import com.melranor.reference.views.WebImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The page of one product: picture, title, price and the buy button (a stepper once the product
 * is in the cart), its modifications (each opens the list of its values; the chosen value's
 * product takes the page's place) and the parts DetailsFactory makes for it (description, items
 * of the modifications).
 */
public class ProductFragment extends InjectAbstractFragment {
    /**
     * Argument key of the product id; onActivityResult rewrites it, so a reload or a recreated
     * fragment uses the last chosen product.
     */
    private static final String ID_KEY = "id";
    /**
     * Request code given with setTargetFragment when the values list opens, and checked in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_MODIFICATION_VALUE = 99;
    /**
     * ModificationsFragment reports a choice with this result code.
     */
    static final int RESULT_MODIFICATION_CHOSEN = 1;

    /**
     * Null until loaded, and null again while a newly chosen product is pending; onViewCreated
     * uses it to choose between load and show.
     */
    private ShopItem item;
    /**
     * The running request, unsubscribed in onDestroyView so its callbacks do not touch a destroyed
     * view.
     */
    private Subscription loading;
    /**
     * Detail parts of the last fill that implement DetailsLifeCycle; destroyDetails empties it
     * before each refill.
     */
    private final List<DetailsFactory.DetailsLifeCycle> lifeCycles = new ArrayList<>();

    private View content;
    private View progress;

    public static ProductFragment getInstance(String id) {
        ProductFragment fragment = new ProductFragment();
        Bundle args = new Bundle();
        args.putString(ID_KEY, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_product;
    }

    /**
     * Inside the product pages the pages' screen has the title.
     */
    @Override
    public String getTitle() {
        return getParentFragment() == null ? getString(R.string.product_title) : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        content = view.findViewById(R.id.product_content);
        progress = view.findViewById(R.id.product_progress);
        // A fragment that still has its item, as when its view is made again, skips the request.
        if (item == null) {
            load();
        } else {
            show();
        }
    }

    private void load() {
        String id = getArguments().getString(ID_KEY);
        // INVISIBLE keeps the content's space in the layout while the progress shows, unlike GONE.
        content.setVisibility(View.INVISIBLE);
        progress.setVisibility(View.VISIBLE);
        // The loader call runs on the IO scheduler and its result arrives on the main thread,
        // where the views may be touched; the region id is read when the call runs.
        loading = Observable.fromCallable(() -> ReferenceApplication.getInstance().getExecutor()
                .loadItem(id, ShopDataStorage.getRegionId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    item = loaded;
                    show();
                }, error -> {
                    progress.setVisibility(View.GONE);
                    // Only an ExecutingException carries a message meant for the user; any other
                    // error shows the generic error text. Retry reruns load, which reads the id
                    // argument again.
                    String message = error instanceof ExecutingException
                            ? ((ExecutingException) error).getUserMessage() : getString(R.string.error);
                    Dialogs.showNetworkErrorDialog(getContext(), message, this::load, null);
                });
    }

    private void show() {
        View view = getView();
        progress.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);

        ((WebImageView) view.findViewById(R.id.product_image))
                .setUrl(item.getIcon().map(graphics -> graphics.getUrl("hd")).orElse(null));
        ((TextView) view.findViewById(R.id.product_name)).setText(item.title);
        ((TextView) view.findViewById(R.id.product_cost)).setText(ConfigUtils.formatCurrency(item.cost.getCurrentConst()));
        TextView oldCost = (TextView) view.findViewById(R.id.product_old_cost);
        // An old cost of 0 or less means no earlier price and the field is emptied; old 120 with
        // current 99 shows 99 and a struck-through 120.
        if (item.cost.getOldCost() > 0) {
            oldCost.setText(ConfigUtils.formatCurrency(item.cost.getOldCost()));
            oldCost.setPaintFlags(oldCost.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            oldCost.setText("");
        }
        showBuyButton((BuyButtonWithStepper) view.findViewById(R.id.product_buy));

        ViewGroup modifications = (ViewGroup) view.findViewById(R.id.product_modifications);
        // Cleared first because show runs again on the same view after a new product loads.
        modifications.removeAllViews();
        for (OfferModification modification : item.modifications) {
            ModificationView row = new ModificationView(getContext());
            row.setModificationValue(modification.title, currentValue(modification));
            row.setOnClickListener(v -> openModification(modification));
            modifications.addView(row);
        }

        ViewGroup details = (ViewGroup) view.findViewById(R.id.product_details);
        // Parts of the previous fill get onDestroy before their views go, so none of them stay in
        // the list for resume or pause.
        destroyDetails();
        details.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The cast takes the host activity to be a MainDashboardActivity, which DetailsFactory
        // needs.
        for (ProductDetailsBase part : DetailsFactory.create((MainDashboardActivity) getActivity(), item)) {
            details.addView(part.getView(inflater, details));
            if (part instanceof DetailsFactory.DetailsLifeCycle) {
                lifeCycles.add((DetailsFactory.DetailsLifeCycle) part);
            }
        }
    }

    /**
     * The value whose product is this one, "choose" when none is.
     */
    private String currentValue(OfferModification modification) {
        // Matches by product id and skips values without a product; if two values match, the first
        // in list order is shown.
        return Stream.of(modification.values)
                .filter(value -> value.getItem() != null && item.id.equals(value.getItem().id))
                .findFirst()
                .map(OfferModificationValues::getValue)
                .orElse(getString(R.string.choose));
    }

    /**
     * Buy puts one in the cart (and shows the pre-cart when config enables it); then the stepper
     * changes the amount, and at 0 the item leaves the cart and the button comes back.
     */
    private void showBuyButton(BuyButtonWithStepper buy) {
        // Reads the count from the app-wide cart, and the button shows only at count 0. Each call
        // sets both listeners anew, so the latest call's listeners are the active ones.
        ShoppingCart cart = ReferenceApplication.getInstance().getCart();
        int count = cart.getItem(item.id).map(line -> line.count).orElse(0);
        buy.setButtonVisibility(count == 0);
        buy.getStepper().setValue(count);
        buy.getButton().setOnClickListener(v -> {
            // Each press adds exactly one, and the redraw switches the view to the stepper at 1
            // before the pre-cart may open.
            cart.addItem(item, 1);
            showBuyButton(buy);
            if (Config.get().getApplicationData().isPreCartEnabled()) {
                FragmentUtils.replace(getActivity(), PreCartFragment.newInstance(item), true);
            }
        });
        buy.getStepper().setValueListener((stepper, value) -> {
            // The stepper reports an absolute amount but the cart takes a change, so the
            // difference is passed: with 2 in the cart, stepping to 3 adds 1 and stepping to 0
            // adds -2.
            int inCart = cart.getItem(item.id).map(line -> line.count).orElse(0);
            cart.addItem(item, value - inCart);
            showBuyButton(buy);
        });
    }

    /**
     * The values open over this page: over the whole screen, or over the product pages when this
     * page is one of them (a target fragment must be in the same fragment manager).
     */
    private void openModification(OfferModification modification) {
        ModificationsFragment fragment = new ModificationsFragment();
        Bundle args = new Bundle();
        // The values are wrapped so that the whole list goes into the Bundle as one Serializable.
        args.putSerializable("ModificationsList", new OfferModification.OfferModificationsValuesListWrapper(modification.values));
        args.putSerializable("ModificationsType", modification.style);
        fragment.setArguments(args);
        // This page is the target, so the chosen value comes back to its onActivityResult with
        // this request code.
        fragment.setTargetFragment(this, REQUEST_CODE_MODIFICATION_VALUE);
        getFragmentManager().beginTransaction()
                .replace(getParentFragment() == null ? R.id.fragment_placeholder : R.id.products_navigation_overlay, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * A chosen modification value: its product is loaded in this page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result code is ignored.
        if (requestCode == REQUEST_CODE_MODIFICATION_VALUE && resultCode == RESULT_MODIFICATION_CHOSEN) {
            String chosen = data.getStringExtra("itemID");
            // Choosing the value of the product already shown leaves the page as it is.
            if (!chosen.equals(item.id)) {
                // The new id goes into the arguments, so the next load fetches it, whether it runs
                // now or when the view is made again.
                getArguments().putString(ID_KEY, chosen);
                item = null;
                // Without a view (the values covered this page) the page loads when it is shown
                // again.
                if (getView() != null) {
                    load();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Parts get onResume after the fragment has resumed, and onPause before the fragment
        // pauses.
        Stream.of(lifeCycles).forEach(DetailsFactory.DetailsLifeCycle::onResume);
    }

    @Override
    public void onPause() {
        Stream.of(lifeCycles).forEach(DetailsFactory.DetailsLifeCycle::onPause);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Stops a pending load so its callbacks do not run against the view being destroyed;
        // detail parts are destroyed and forgotten, and show builds them again for the next view.
        loading.unsubscribe();
        destroyDetails();
        super.onDestroyView();
    }

    private void destroyDetails() {
        Stream.of(lifeCycles).forEach(DetailsFactory.DetailsLifeCycle::onDestroy);
        lifeCycles.clear();
    }
}
