package com.melranor.client.models;

import com.annimon.stream.Optional;
import com.melranor.client.models.filters.FilterState;
import com.melranor.client.models.filters.Filtering;
import com.melranor.client.models.offer_modifications.OfferModification;
import com.melranor.client.models.resources.Graphics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A shop offer as the app keeps it (in lists, bundles and the cart). Two items are equal when
 * their ids are.
 */
public class ShopItem implements Serializable {

    public String id;
    public String title;
    public Price cost;
    /**
     * The sorting and the filter states the item's list was loaded with.
     */
    public SortingType sorting;
    public HashMap<Filtering, FilterState> filtering;
    /**
     * The items that are modifications of this one; empty when it has none.
     */
    public ModificationsNew modificationsNew = new ModificationsNew();
    /**
     * The parameters (colour, size, ...) the item comes in, each with its values; the product
     * page lists them (added for the product page).
     */
    public ArrayList<OfferModification> modifications = new ArrayList<>();

    // Read through getIcon(): callers (Kotlin too) get an Optional.
    private Graphics icon;
    private String description;

    public ShopItem(String id, String title, Graphics icon, Price cost, String url,
                    SortingType sorting, HashMap<Filtering, FilterState> filtering) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.cost = cost;
        this.sorting = sorting;
        this.filtering = filtering;
    }

    public String getId() {
        return id;
    }

    public Optional<Graphics> getIcon() {
        // Empty when the item was built with a null icon.
        return Optional.ofNullable(icon);
    }

    /**
     * The html description, empty when the item has none.
     */
    public Optional<String> getDescription() {
        return Optional.ofNullable(description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShopItem)) return false;
        ShopItem other = (ShopItem) o;
        // Only ids count: two loads of the same offer with different prices or filters are equal,
        // and two items with null ids are equal too.
        return id != null ? id.equals(other.id) : other.id == null;
    }

    @Override
    public int hashCode() {
        // Matches equals: it hashes only the id, with 0 for a null id.
        return id != null ? id.hashCode() : 0;
    }

    public static class ModificationsNew implements Serializable {
        /**
         * Filled by ShopApiExecutor.toShopItem, one entry per value of each modification, in that
         * order.
         */
        public ArrayList<ShopItem> modificationsItems = new ArrayList<>();
    }
}
