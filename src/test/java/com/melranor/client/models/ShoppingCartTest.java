/*
 * Drives a ShoppingCart through CartModelImpl the way the cart screen would. The first test adds,
 * takes off, sets and deletes lines, and checks counts, totals, the amount still needed for the
 * minimum order and every listener call. The second shows that a new ShoppingCart on the same
 * application sees the lines, quantities, updated prices and icons that the previous one stored,
 * and that a delete also reaches later instances. The application data passed to the model is a
 * proxy.
 */
package com.melranor.client.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.annimon.stream.Optional;
import com.melranor.client.models.resources.Graphics;
import com.melranor.config.prototype.IApplicationData;
import com.melranor.reference.models.CartModelImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The cart as the cart screen drives it: through CartModelImpl over a ShoppingCart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShoppingCartTest {

    /**
     * The icon URL and link are built from the id, with a single-value Price and the default
     * sorting.
     */
    private static ShopItem item(String id, double cost) {
        return new ShopItem(id, "item " + id, new Graphics("http://img/" + id), new Price(cost),
                "http://shop/" + id, SortingType.DEFAULT, null);
    }

    private static CartModelImpl model(ShoppingCart cart, Double minOrder) {
        // Every method of the proxy answers Optional.ofNullable(minOrder), so a null minimum gives
        // an empty Optional.
        IApplicationData data = (IApplicationData) Proxy.newProxyInstance(
                IApplicationData.class.getClassLoader(), new Class[]{IApplicationData.class},
                (proxy, method, args) -> Optional.ofNullable(minOrder));
        return new CartModelImpl(cart, data);
    }

    @Test
    public void addTakeOneOffDeleteAndTotals() {
        ShoppingCart cart = new ShoppingCart(RuntimeEnvironment.getApplication());
        List<Set<CartItem>> changes = new ArrayList<>();
        // Records the set of lines passed to listeners on each change.
        cart.addListener(changes::add);
        CartModelImpl model = model(cart, 500.0);
        ShopItem a = item("a", 100);
        ShopItem b = item("b", 50.5);

        model.addItem(a);
        model.addItem(a);
        model.addItem(b);
        assertEquals(2, model.quantity("a"));
        assertEquals(2, model.numberOfProducts());
        assertEquals(3, model.totalQuantity());
        // 2 × 100 + 50.5 = 250.5.
        assertEquals(250.5f, model.totalCost(), 0.001);
        // The 500 minimum less the 250.5 in the cart leaves 249.5 still required.
        assertEquals(249.5, model.getRequiredPrice(), 0.001);

        // removeItem takes off one unit: a drops from 2 to 1 and the total from 250.5 to 150.5.
        model.removeItem(a);
        assertEquals(1, model.quantity("a"));
        assertEquals(150.5f, model.totalCost(), 0.001);

        // the last unit taken off takes the line out of the cart
        model.removeItem(b);
        assertNull(model.getItem("b"));
        assertEquals(1, model.numberOfProducts());

        // setQuantity replaces the count outright: 7 × 100 = 700.
        model.setQuantity(a, 7);
        assertEquals(700f, model.totalCost(), 0.001);

        model.deleteFromCart(a);
        assertEquals(0, model.totalQuantity());
        assertEquals(0f, model.totalCost(), 0.001);

        // each change told the listeners, with the lines as they were after it
        assertEquals(7, changes.size());
        // The seven changes are add a, add a, add b, remove a, remove b, set a and delete a, so
        // the third leaves two lines, the fifth one line and the seventh none.
        assertEquals(2, changes.get(2).size());
        assertEquals(1, changes.get(4).size());
        assertEquals(0, changes.get(6).size());
    }

    @Test
    public void cartIsKeptAcrossANewInstance() {
        ShoppingCart cart = new ShoppingCart(RuntimeEnvironment.getApplication());
        CartModelImpl model = model(cart, null);
        model.addItem(item("x", 10));
        model.addItem(item("y", 2.5));
        // A fresh item with the same id sets y to 4, so lines are matched by id: the total of 5 is
        // 1 of x plus 4 of y.
        model.setQuantity(item("y", 2.5), 4);
        // a price update of a line (as after the server's answer) is kept too
        List<ShopItem> updated = new ArrayList<>();
        // Price(12, 10) gives x a cost of 12 with 10 as its old cost, and all other fields are
        // null.
        updated.add(new ShopItem("x", "item x", null, new Price(12, 10), null, null, null));
        model.updateItems(updated);

        // A new ShoppingCart on the same application loads what the first one stored.
        ShoppingCart restored = new ShoppingCart(RuntimeEnvironment.getApplication());
        CartModelImpl restoredModel = model(restored, null);
        assertEquals(2, restoredModel.numberOfProducts());
        assertEquals(5, restoredModel.totalQuantity());
        // 12 × 1 + 2.5 × 4 = 22, so the updated price of x is the one that was kept.
        assertEquals(22f, restoredModel.totalCost(), 0.001);
        assertEquals("x", restored.getItems()[0].shopItem.id);
        assertEquals(10, restored.getItem("x").get().shopItem.cost.getOldCost(), 0.001);
        // Only x was updated, so y still has the icon URL it was added with.
        assertEquals("http://img/y", restored.getItem("y").get().shopItem.getIcon().get().getUrl());

        // A zero-cost item with the id x is enough to delete the line, and a third instance no
        // longer finds it.
        restoredModel.deleteFromCart(item("x", 0));
        assertFalse(new ShoppingCart(RuntimeEnvironment.getApplication()).getItem("x").isPresent());
    }
}
