/*
 * Implements the cart model by delegating to a ShoppingCart and reading the minimum order cost
 * once from the application data at construction. Counts change through addItem with a signed
 * quantity. Direct edits to cart items are followed by notifyListeners.
 */
package com.melranor.reference.models;

import com.annimon.stream.Optional;
import com.melranor.client.models.CartItem;
import com.melranor.client.models.ShopItem;
import com.melranor.client.models.ShoppingCart;
import com.melranor.config.prototype.IApplicationData;

import java.util.List;

public class CartModelImpl implements ICartModel {
    final private ShoppingCart cart;
    final private Optional<Double> minOrderPrice;

    public CartModelImpl(ShoppingCart cart, IApplicationData appData) {
        this.cart = cart;
        this.minOrderPrice = appData.getMinOrderCost();
    }

    @Override
    public List<CartItem> getCurrentItems() {
        return cart.getItemList();
    }

    @Override
    public void addItem(ShopItem item) {
        cart.addItem(item, 1);
    }

    @Override
    public void removeItem(ShopItem item) {
        // Removal passes -1 to the same addItem call used for adding, so both directions share one
        // path.
        cart.addItem(item, -1);
    }

    @Override
    public void updateItems(List<ShopItem> items) {
        // Every item must already be in the cart, because an id with no entry makes get() throw.
        for (ShopItem item : items) {
            CartItem ci = cart.getItem(item.id).get();
            ci.shopItem = item;
        }
        cart.notifyListeners();
    }

    @Override
    public void setQuantity(ShopItem item, int quantity) {
        Optional<CartItem> cartItem = cart.getItem(item.id);
        // Items not in the cart are ignored, and no listeners are notified for them.
        if (cartItem.isPresent()) {
            cartItem.get().count = quantity;
            cart.notifyListeners();
        }
    }

    @Override
    public int numberOfProducts() {
        return cart.getItems().length;
    }

    @Override
    public int quantity(String itemId) {
        return cart.getItem(itemId).map(c -> c.count).orElse(0);
    }

    @Override
    public int totalQuantity() {
        return cart.getItemsCount();
    }

    @Override
    public float totalCost() {
        return cart.getItemsCost();
    }

    @Override
    public CartItem getItem(String id) {
        return cart.getItem(id).orElse(null);
    }

    @Override
    public void deleteFromCart(ShopItem shopItem) {
        cart.delete(shopItem);
    }

    @Override
    public double getMinimalPrice() {
        return minOrderPrice.orElse(0.0);
    }

    @Override
    public double getRequiredPrice() {
        // Example: a minimum of 500 with a total of 320 gives 180, a total of 600 gives -100, and
        // no configured minimum gives 0.
        return minOrderPrice.map(min -> min - totalCost()).orElse(0.0);
    }

}
