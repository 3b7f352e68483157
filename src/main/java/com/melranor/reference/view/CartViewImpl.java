/*
 * Shows the shopping cart as a fragment that hands user actions to an injected ICartPresenter and
 * redraws itself through the ICartView methods. onCreate injects the presenter and formatter.
 * onViewCreated parks the minimum-order banner out of place and then calls presenter.onUiCreated.
 * CartAdapter builds one row per CartItem and routes the plus, minus, delete, stepper and row taps
 * to the presenter. The purchase button opens a checkout fragment targeted at this one, and a
 * successful result comes back through onActivityResult to the presenter.
 */
package com.melranor.reference.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Px;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;
import com.melranor.client.models.Action;
import com.melranor.client.models.ActionType;
import com.melranor.client.models.CartItem;
import com.melranor.client.models.ShopItem;
import com.melranor.client.models.SuccessOrderData;
import com.melranor.client.models.resources.Graphics;
import com.melranor.config.common.ConfigUtils;
import com.melranor.reference.R;
import com.melranor.reference.ReferenceApplication;
import com.melranor.reference.activity.RequestCodes;
import com.melranor.reference.fragments.InjectAbstractFragment;
import com.melranor.reference.fragments.order.ProcedureCheckoutFragment;
import com.melranor.reference.models.DataFormatter;
import com.melranor.reference.presenter.ICartPresenter;
import com.melranor.reference.utils.FragmentActionHandler;
import com.melranor.reference.utils.ImageUtils;
import com.melranor.reference.views.Stepper;
import com.melranor.reference.views.WebImageView;
import com.melranor.reference.views.adapters.ClickableHolder;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class CartViewImpl extends InjectAbstractFragment implements ICartView {

    /**
     * Pixel distance, 225 dp converted in onCreate, that is the banner's translationY while
     * hidden. showMinOrderCost slides it between this value and 0.
     */
    @Px
    int checkoutFooterHeight;
    @Bind(R.id.fragment_cart_purchase)
    protected Button cartPurchaseBtn;
    @Bind(R.id.hintText)
    protected TextView hint;
    @Bind(R.id.fragment_cart_view_items)
    protected RecyclerView items;
    @Bind(R.id.min_order_price_view)
    protected TextView minOrderPriceView;
    @Bind(R.id.checkoutFooter)
    protected View checkoutFooter;
    @Bind(R.id.fragment_cart_count)
    protected TextView count;
    @Bind(R.id.fragment_cart_total_cost)
    protected TextView totalCost;
    @Inject
    protected ICartPresenter presenter;
    @Inject
    protected DataFormatter formatter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before onViewCreated, which calls presenter.
        ReferenceApplication.getInstance().getInjector().inject(this);
        checkoutFooterHeight = ImageUtils.convertToPx(getContext(), 225);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Start with the banner shifted down by the hidden offset, so the first
        // showMinOrderCost(true) slides it into view.
        minOrderPriceView.setTranslationY(checkoutFooterHeight);
        // Called last, so the banner offset is already set before the presenter can call
        // showMinOrderCost.
        presenter.onUiCreated(this);
    }

    @OnClick(R.id.fragment_cart_purchase)
    public void goToCheckout(View v) {
        ProcedureCheckoutFragment fragment = new ProcedureCheckoutFragment();
        // The target fragment and MAKE_ORDER let the checkout screen send its outcome back to
        // onActivityResult here.
        fragment.setTargetFragment(this, RequestCodes.MAKE_ORDER);

        // replace plus addToBackStack means Back returns to the cart. The four animations are
        // enter, exit, pop-enter and pop-exit.
        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.enter, R.anim.exit, android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.fragment_placeholder, fragment)
                .addToBackStack("")
                .commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5, the checkout started in goToCheckout, is handled. A cancelled or failed
        // checkout is ignored.
        switch (requestCode) {
            case RequestCodes.MAKE_ORDER: {
                if ((resultCode == Activity.RESULT_OK)) {
                    // The order data is read from the extra keyed by the SuccessOrderData class
                    // name. On RESULT_OK, data is expected to be non-null.
                    SuccessOrderData orderData = (SuccessOrderData) data.getSerializableExtra(SuccessOrderData.class.getName());
                    presenter.onSuccessOrderCallback(getActivity(), orderData);
                }
            }
        }
    }

    @Override
    public void showProducts(List<CartItem> cartItems) {
        // A new layout manager and adapter are set on each call, so the whole list is rebuilt from
        // cartItems.
        items.setLayoutManager(new LinearLayoutManager(getContext()));
        CartAdapter cartAdapter = new CartAdapter(cartItems);
        items.setAdapter(cartAdapter);

        // Puts 4 dp of space under every row except the last.
        // showProducts runs on every refresh, so the decoration is added only once.
        if (items.getItemDecorationCount() == 0)
            items.addItemDecoration(new VerticalSpaceItemDecoration(ImageUtils.convertToPx(getContext(), 4)));
        // These four visibility settings are the exact reverse of showEmptyCart.
        checkoutFooter.setVisibility(View.VISIBLE);
        items.setVisibility(View.VISIBLE);
        hint.setVisibility(View.GONE);
        minOrderPriceView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInfo(float totalCost, int totalProducts) {
        // formatter turns the raw values into display text. For example, totalProducts 3 and
        // totalCost 7.5 go through formatQuantity and formatCost.
        count.setText(formatter.formatQuantity(totalProducts));
        this.totalCost.setText(formatter.formatCost(totalCost));
    }

    @Override
    public void showEmptyCart() {
        items.setVisibility(View.GONE);
        hint.setVisibility(View.VISIBLE);
        checkoutFooter.setVisibility(View.GONE);
        minOrderPriceView.setVisibility(View.GONE);
    }

    @Override
    public void askForDelete(ShopItem item, Consumer<Boolean> answer) {
        // The dialog only reports the choice: Delete gives answer true and Cancel gives false.
        // Html.fromHtml turns markup in the title into plain text inside the message.
        new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle)
                .setTitle(getString(R.string.remove_item_question))
                .setMessage(String.format(getString(R.string.remove_item_x), Html.fromHtml(item.title)))
                .setPositiveButton(getString(R.string.delete), (dialog, which) -> answer.accept(true))
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> answer.accept(false))
                .show();
    }

    /**
     * Casts the adapter set by showProducts, so showProducts must have run first.
     */
    @Override
    public void updateItem(CartItem item) {
        ((CartAdapter) items.getAdapter()).updateItem(item);
    }

    @Override
    public void exit() {
        // Pops the back stack, which leaves the cart screen.
        getFragmentManager().popBackStack();
    }

    @Override
    public void showMinOrderCost(boolean show, double minimalOrderPrice, double required) {
        // The text is refreshed even when the banner is hidden. The arguments fill the slots in
        // this order: required amount first, then the minimum. For example, 150 and 500.
        minOrderPriceView.setText(String.format(getString(R.string.min_order_cost_required),
                ConfigUtils.formatCurrency(required),
                ConfigUtils.formatCurrency(minimalOrderPrice)));
        // Purchase is blocked while the minimum-order banner is shown.
        cartPurchaseBtn.setEnabled(!show);
        // Show slides up only if the banner is not already at 0, so repeated show calls start no
        // new animation. Hide always animates back to checkoutFooterHeight.
        if (show && minOrderPriceView.getTranslationY() != 0) {
            minOrderPriceView.animate()
                    .translationY(0);
        } else if (!show) {
            minOrderPriceView.animate()
                    .translationY(checkoutFooterHeight);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_cart_view;
    }

    @Override
    public String getTitle() {
        return getString(R.string.cart_title);
    }

    private class CartAdapter extends RecyclerView.Adapter<CartItemHolder> {

        /**
         * The empty default is replaced by the constructor argument.
         */
        private List<CartItem> cartItems = Collections.emptyList();

        /**
         * The list is stored without copying, so updateItem's add, set and remove change the
         * caller's list. That list must therefore be mutable.
         */
        CartAdapter(List<CartItem> cartItems) {
            this.cartItems = cartItems;
        }

        private void updateCostAndCount(CartItemHolder holder, CartItem item) {
            // Row total is count times the current cost. For example, 3 × 2.5 = 7.5. Setting the
            // stepper value here keeps it in step with the model after each rebind.
            holder.totalCost.setText(formatter.formatCost(item.count * item.shopItem.cost.getCurrentConst()));
            holder.costPerItem.setText(formatter.formatCost(item.shopItem.cost.getCurrentConst()));
            holder.stepper.setValue(item.count);
        }

        @Override
        public CartItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with attachToRoot false lets RecyclerView attach the row itself.
            return new CartItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_cart_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final CartItemHolder holder, int position) {
            CartItem item = getItem(position);
            holder.title.setText(item.shopItem.title);
            holder.costPerItem.setText(formatter.formatCost(item.shopItem.cost.getOldCost()));

            updateCostAndCount(holder, item);

            // When there is no icon, INVISIBLE keeps the icon's space, so titles stay aligned
            // across rows.
            Optional<String> url = item.shopItem.getIcon().map(Graphics::getUrl);
            if (url.isPresent()) {
                holder.icon.setUrl(url.get());
                holder.icon.setVisibility(View.VISIBLE);
            } else {
                holder.icon.setVisibility(View.INVISIBLE);
            }

            // Listeners are set again on every bind, so a recycled holder acts on its current item
            // and not on the one it showed before.
            holder.stepper.getPlus().setOnClickListener(view -> presenter.onAddToCart(item.shopItem));
            holder.stepper.getMinus().setOnClickListener(view -> presenter.onRemoveFromCart(item.shopItem));
            holder.delete.setOnClickListener(view -> presenter.onDeleteFromCart(item.shopItem));

            holder.stepper.setValueListener((stepper, value) -> presenter.onSetAmount(item.shopItem, value));
            // A row tap opens the product page for this item's shop id.
            holder.itemView.setOnClickListener(v -> FragmentActionHandler.doAction(getActivity(), new Action(ActionType.OPEN_PRODUCT, item.shopItem.id)));
        }

        private CartItem getItem(int position) {
            return cartItems.get(position);
        }

        @Override
        public int getItemCount() {
            return cartItems.size();
        }

        /**
         * Nothing finer-grained is known after the swap, so every row is redrawn.
         */
        public void setCartItems(List<CartItem> cartItems) {
            this.cartItems = cartItems;
            notifyDataSetChanged();
        }

        /**
         * Matches rows by shopItem equality. A match is replaced, or removed when its count is 0.
         * With no match, the item is appended, for example as position 3 in a list of 3.
         */
        void updateItem(CartItem cartItem) {
            boolean found = false;
            for (int i = 0; i < cartItems.size(); i++) {
                if (cartItem.shopItem.equals(getItem(i).shopItem)) {
                    found = true;
                    updateListAndNotify(cartItem, i);
                }
            }
            if (!found) {
                cartItems.add(cartItem);
                this.notifyItemInserted(cartItems.size() - 1);
            }
        }

        private void updateListAndNotify(CartItem cartItem, int position) {
            // A count of 0 or less removes the row instead of showing zero units.
            if (cartItem.count > 0) {
                cartItems.set(position, cartItem);
                notifyItemChanged(position);
            } else {
                cartItems.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    private static class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

        private final int mVerticalSpaceHeight;

        VerticalSpaceItemDecoration(int mVerticalSpaceHeight) {
            this.mVerticalSpaceHeight = mVerticalSpaceHeight;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every row except the last gets bottom spacing. With 3 items, positions 0 and 1 get
            // mVerticalSpaceHeight and position 2 gets none.
            if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = mVerticalSpaceHeight;
            }
        }
    }

    /**
     * Holds one cart row's views. Its fields are filled by ButterKnife in the constructor.
     */
    static class CartItemHolder extends ClickableHolder {
        @Bind(R.id.fragment_cart_item_total_cost)
        TextView totalCost;
        @Bind(R.id.fragment_cart_item_icon)
        WebImageView icon;
        @Bind(R.id.fragment_cart_item_cost)
        TextView costPerItem;
        @Bind(R.id.fragment_cart_item_title)
        TextView title;
        @Bind(R.id.fragment_cart_delete_button)
        ImageView delete;
        @Bind(R.id.stepper_cart_item)
        Stepper stepper;

        CartItemHolder(View itemView) {
            super(itemView);
            // Binding must come before the next line, which uses delete.
            ButterKnife.bind(this, itemView);
            // Tints the delete icon with the button background colour.
            delete.setColorFilter(ActivityCompat.getColor(itemView.getContext(), R.color.ui_button_background));
        }
    }
}
