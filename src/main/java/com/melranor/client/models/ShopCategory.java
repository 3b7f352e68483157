package com.melranor.client.models;

import com.annimon.stream.Optional;
import com.melranor.client.models.filters.Filtering;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A shop category holding its title, id, optional icon, description, counters, filters, sorting
 * options and child categories, so categories form a tree. It extends Extralable typed to itself.
 */
public class ShopCategory extends Extralable<ShopCategory> {

    public String title;
    public String id;
    public CategoryIcon icon;
    public String description;
    public int itemsCounter;
    /**
     * The lists start empty and sortingTypes starts as a zero-length array rather than null, so
     * callers can iterate without null checks. selectedType starts at the default sorting.
     */
    public ArrayList<Filtering> filterings = new ArrayList<>();
    public SortingType[] sortingTypes = new SortingType[0];
    public SortingType selectedType = SortingType.DEFAULT;
    public ArrayList<ShopCategory> childs = new ArrayList<>();
    private int totalCount;

    public ShopCategory(String id, String title, CategoryIcon icon) {
        this.title = title;
        this.id = id;
        this.icon = icon;
    }

    /**
     * Wraps the URL in a new CategoryIcon and replaces any icon given to the constructor. A null
     * URL still yields a non-null icon.
     */
    public void setIcon(String iconUrl) {
        this.icon = new CategoryIcon(iconUrl);
    }

    public Optional<CategoryIcon> getIcon() {
        return Optional.ofNullable(icon);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setItemsCounter(int itemsCounter) {
        this.itemsCounter = itemsCounter;
    }

    public int getItemsCounter() {
        return itemsCounter;
    }

    public int getTotalCount(){
        return totalCount;
    }

    public void setTotalCount(int count){
        this.totalCount = count;
    }

    /**
     * This is an inner class, so each icon is tied to the category instance that created it.
     */
    public class CategoryIcon implements Serializable {

        public String defaultIcon;

        public CategoryIcon(String defaultIcon) {
            this.defaultIcon = defaultIcon;
        }

        public String getUrl() {
            return defaultIcon;
        }
    }
}
