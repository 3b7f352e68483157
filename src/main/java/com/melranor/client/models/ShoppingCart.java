package com.melranor.client.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.annimon.stream.Optional;
import com.melranor.client.LogicUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The user's cart, one line per item id in the order they were added. It is kept in the
 * SharedPreferences of the Context it gets, so it outlives the app, and after every change it
 * is saved and its listeners get the new set of lines.
 */
public class ShoppingCart {

    private static final String PREFERENCES = "shopping_cart";
    private static final String KEY_ITEMS = "items";

    private final SharedPreferences preferences;
    /**
     * Keyed by item id. LinkedHashMap keeps the order in which lines were first added, and putting
     * over an existing key keeps its place.
     */
    private final LinkedHashMap<String, CartItem> items = new LinkedHashMap<>();
    private final List<LogicUtils.OnChangeCartListener> listeners = new ArrayList<>();

    public ShoppingCart(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        load();
    }

    public void addListener(LogicUtils.OnChangeCartListener listener) {
        listeners.add(listener);
    }

    public void removeListener(LogicUtils.OnChangeCartListener listener) {
        listeners.remove(listener);
    }

    /**
     * A new list each call, so the caller may change it.
     */
    public List<CartItem> getItemList() {
        return new ArrayList<>(items.values());
    }

    public CartItem[] getItems() {
        // Returns a new array each call.
        return items.values().toArray(new CartItem[items.size()]);
    }

    public Optional<CartItem> getItem(String id) {
        return Optional.ofNullable(items.get(id));
    }

    /**
     * Adds count units of the item (a negative count takes units off); a line that reaches 0
     * leaves the cart. The line keeps the item given last.
     */
    public void addItem(ShopItem item, int count) {
        CartItem line = items.get(item.id);
        // Example: a line of 2 with count -3 gives -1, so the line is removed rather than kept
        // negative.
        int newCount = (line == null ? 0 : line.count) + count;
        if (newCount > 0) {
            // A new CartItem replaces the old one, so sets already handed to listeners keep their
            // counts.
            items.put(item.id, new CartItem(item, newCount));
        } else {
            items.remove(item.id);
        }
        notifyListeners();
    }

    public void delete(ShopItem item) {
        // Removing an item that isn't in the cart still saves and notifies.
        items.remove(item.id);
        notifyListeners();
    }

    /**
     * The number of units of all lines.
     */
    public int getItemsCount() {
        int count = 0;
        for (CartItem line : items.values()) {
            count += line.count;
        }
        return count;
    }

    /**
     * The sum of count times current cost of all lines.
     */
    public float getItemsCost() {
        double cost = 0;
        for (CartItem line : items.values()) {
            // Example: 3 of an item at 2.5 plus 1 at 4 gives 11.5. The sum is kept in double and
            // returned as float.
            cost += line.count * line.shopItem.cost.getCurrentConst();
        }
        return (float) cost;
    }

    /**
     * Saves the cart and tells the listeners; call it after changing a line in place.
     */
    public void notifyListeners() {
        save();
        // Iterates over a copy, so a listener may add or remove listeners while being told.
        for (LogicUtils.OnChangeCartListener listener : new ArrayList<>(listeners)) {
            // Each listener gets its own set, so one changing its set does not affect the others
            // or the cart's map.
            listener.onChange(new LinkedHashSet<>(items.values()));
        }
    }

    private void save() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // Writes a fresh ArrayList of the lines, so every ShopItem and everything it holds
            // must be Serializable.
            out.writeObject(getItemList());
            out.close();
            // apply writes to disk in the background; the map in memory is already current.
            preferences.edit()
                    .putString(KEY_ITEMS, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP))
                    .apply();
        } catch (Exception e) {
            // A failed save is only logged, and the cart in memory keeps the change.
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    private void load() {
        String saved = preferences.getString(KEY_ITEMS, null);
        if (saved == null) {
            return;
        }
        // A cart saved by another version of the models can't be read: the app starts empty.
        try {
            ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(saved, Base64.NO_WRAP)));
            for (CartItem line : (List<CartItem>) in.readObject()) {
                // Each line is keyed again by its item id, in the saved order.
                items.put(line.shopItem.id, line);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Drops any lines read before the failure, so a half-read cart never shows.
            items.clear();
        }
    }
}
