/*
 * Shows the cart line of the product passed in the arguments and lets the user change its amount
 * with a stepper. Each change goes straight to the injected cart model, and the line is read back
 * from the model to redraw the count and total. A stepper value of zero or below first asks
 * through a dialog: yes deletes the line and pops this screen, no restores the amount held by the
 * model. Both buttons pop this screen; the cart button then opens the cart through the activity's
 * action handler.
 */
package com.melranor.reference.fragments.goods;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;

import com.annimon.stream.function.Consumer;
import com.melranor.client.models.Action;
import com.melranor.client.models.ActionType;
import com.melranor.client.models.CartItem;
import com.melranor.client.models.ShopItem;
import com.melranor.config.common.ConfigUtils;
import com.melranor.reference.R;
import com.melranor.reference.ReferenceApplication;
import com.melranor.reference.fragments.InjectAbstractFragment;
import com.melranor.reference.models.ICartModel;
import com.melranor.reference.utils.FragmentActionHandler;
import com.melranor.reference.view.PreCartView;
import com.melranor.reference.views.adapters.PreCartItemHolder;

import java.util.List;

import javax.inject.Inject;

/**
 * Shown after an item went into the cart (when config enables it): the item's cart line with a
 * stepper for the amount, and the way on to the cart or back to shopping.
 */
public class PreCartFragment extends InjectAbstractFragment implements PreCartView {
    /**
     * Argument key under which newInstance stores the ShopItem and onViewCreated reads it back.
     */
    private static final String ITEM_KEY = "item";

    /**
     * Set in onCreate by the application's injector, so it is ready before onViewCreated reads the
     * cart line.
     */
    @Inject
    protected ICartModel model;

    /**
     * Views of the item row, created in onViewCreated; showCartItem and updateCounts write into
     * it, so they need the view to exist first.
     */
    private PreCartItemHolder holder;

    /**
     * The item travels as a Serializable argument, so a fragment recreated by the system still has
     * it.
     */
    public static PreCartFragment newInstance(ShopItem item) {
        PreCartFragment fragment = new PreCartFragment();
        Bundle args = new Bundle();
        args.putSerializable(ITEM_KEY, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must happen before onViewCreated, which already asks model for the item's line.
        ReferenceApplication.getInstance().getInjector().inject(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_precart;
    }

    @Override
    public String getTitle() {
        return getString(R.string.pre_cart_title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        holder = new PreCartItemHolder(view.findViewById(R.id.fragment_precart_item));
        // exit() runs first, so the pop of this screen is queued before the cart is opened.
        view.findViewById(R.id.fragment_precart_go_to_cart).setOnClickListener(v -> {
            exit();
            FragmentActionHandler.doAction(getActivity(), new Action(ActionType.OPEN_CART, null));
        });
        view.findViewById(R.id.fragment_precart_continue).setOnClickListener(v -> exit());

        // When the model holds no line for the item id, a line with count 0 is built from the
        // argument, so the stepper starts at 0 and the total shows zero.
        ShopItem item = (ShopItem) getArguments().getSerializable(ITEM_KEY);
        CartItem line = model.getItem(item.id);
        showCartItem(line != null ? line : new CartItem(item, 0));
    }

    @Override
    public void showCartItem(CartItem cartItem) {
        ShopItem item = cartItem.shopItem;
        // Titles may carry HTML markup, so they are rendered through Html.fromHtml instead of
        // being set as plain text.
        holder.title.setText(Html.fromHtml(item.title));
        holder.cost.setText(ConfigUtils.formatCurrency(item.cost.getCurrentConst()));
        updateCounts(cartItem);
        holder.stepper.setValueListener((stepper, value) -> {
            // Going to 0 or below does not touch the model yet; the dialog's answer decides.
            if (value <= 0) {
                askForDelete(item, yes -> {
                    if (yes) {
                        model.deleteFromCart(item);
                        exit();
                    } else {
                        // On cancel the stepper is reset from the model: a line of 1 stepped down
                        // to 0 shows 1 again.
                        updateCounts(model.getItem(item.id));
                    }
                });
            } else {
                // The amount is set outright rather than changed by a difference: stepping from 2
                // to 3 calls setQuantity with 3.
                model.setQuantity(item, value);
                updateCounts(model.getItem(item.id));
            }
        });
    }

    @Override
    public void updateCounts(CartItem cartItem) {
        // Total is count times the current unit price: 3 of an item at 2.50 shows the formatted
        // 7.50.
        holder.stepper.setValue(cartItem.count);
        holder.totalCost.setText(ConfigUtils.formatCurrency(cartItem.count * cartItem.shopItem.cost.getCurrentConst()));
    }

    /**
     * Nothing asks this screen for related items or shows an error through it: PreCartView
     * declares these for a presenter the app does not have.
     */
    @Override
    public void showRelatedItems(List<ShopItem> shopItemList, String monolithRequestId) {
    }

    @Override
    public void showError(String buttonText, String msgText, DialogInterface.OnClickListener onOrder, DialogInterface.OnClickListener onButtonClick) {
    }

    @Override
    public void askForDelete(ShopItem shopItem, Consumer<Boolean> onYes) {
        // The title in the message is HTML-rendered like the row's title; delete answers true and
        // cancel answers false.
        new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle)
                .setTitle(getString(R.string.remove_item_question))
                .setMessage(String.format(getString(R.string.remove_item_x), Html.fromHtml(shopItem.title)))
                .setPositiveButton(getString(R.string.delete), (dialog, which) -> onYes.accept(true))
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> onYes.accept(false))
                .show();
    }

    @Override
    public void exit() {
        // Leaves by popping the top back-stack entry; both buttons and a confirmed delete end
        // here.
        getFragmentManager().popBackStack();
    }
}
