package com.melranor.client.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.melranor.base.utils.ExecutingException;
import com.melranor.client.api.networking.ApiExecutor;
import com.melranor.client.api.networking.NetworkingException;
import com.melranor.client.models.Price;
import com.melranor.client.models.ShopCategory;
import com.melranor.client.models.ShopItem;
import com.melranor.client.models.SortingType;
import com.melranor.client.models.filters.FilterState;
import com.melranor.client.models.filters.Filtering;
import com.melranor.client.models.filters.FilteringFlag;
import com.melranor.client.models.filters.FilteringRange;
import com.melranor.client.models.filters.FilteringSingle;
import com.melranor.client.models.offer_modifications.OfferModification;
import com.melranor.client.models.offer_modifications.OfferModificationValues;
import com.melranor.client.models.resources.Graphics;
import com.melranor.new_api.models.ShopItemSerializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The shop API's methods as the screens use them: categories (with their sub-categories, filters and
 * sortings), the items of a category and one item. Items come as the new API's ShopItemSerializable
 * and are read with the shared Gson. Every failure becomes an ExecutingException with the network
 * error message (the server could not be reached; trying again may help) or the general one.
 */
public class ShopApiExecutor {

    /**
     * These are the method names the server knows. They are also the keys of ShopApiInterface's
     * custom URL map.
     */
    public static final String METHOD_CATEGORY = "getCategory";
    public static final String METHOD_ITEMS = "getItems";
    public static final String METHOD_ITEM = "getItem";

    private final String errorMsg;
    private final String networkErrorMsg;
    private final ApiExecutor executor;
    private final Gson gson;

    public ShopApiExecutor(String errorMsg, String networkErrorMsg, ApiExecutor executor, Gson gson) {
        this.errorMsg = errorMsg;
        this.networkErrorMsg = networkErrorMsg;
        this.executor = executor;
        this.gson = gson;
    }

    /**
     * A category with its direct sub-categories (childs) and the filters its item list offers in the
     * region.
     */
    public ShopCategory loadCategory(String categoryId, String regionId) throws ExecutingException {
        try {
            JSONObject args = new JSONObject().put("id", categoryId);
            putRegion(args, regionId);
            // The category sits under "category" in the response.
            return readCategory(call(METHOD_CATEGORY, args).getJSONObject("category"));
        } catch (JSONException e) {
            throw new ExecutingException(errorMsg, false, e);
        }
    }

    /**
     * The items of the category (and its sub-categories) in the region, in the category's chosen
     * sorting, unfiltered.
     */
    public ShopItem[] loadItems(ShopCategory category, String regionId) throws ExecutingException {
        // A fresh empty map: no filter is sent, and each item gets this map as its filter state.
        return loadItems(category, regionId, category.selectedType, new HashMap<>());
    }

    /**
     * The items of the category in the region that pass the filter states, in that sorting; each
     * item keeps the sorting and filters.
     */
    public ShopItem[] loadItems(ShopCategory category, String regionId, SortingType sorting,
                                HashMap<Filtering, FilterState> filters) throws ExecutingException {
        try {
            // Sorting is sent by its enum name. ShopApiInterface moves it and the region out of
            // args to the top level of the body.
            JSONObject args = new JSONObject()
                    .put("categoryId", category.id)
                    .put("filters", writeFilters(filters))
                    .put(ShopApiInterface.EXTRA_SORTING_ID, sorting.name());
            putRegion(args, regionId);
            JSONObject response = call(METHOD_ITEMS, args);
            JSONArray items = response.getJSONArray("items");
            // The result has the same length and order as the server's array.
            ShopItem[] result = new ShopItem[items.length()];
            for (int i = 0; i < items.length(); i++) {
                result[i] = toShopItem(readItem(items.getJSONObject(i)), sorting, filters);
            }
            return result;
        } catch (JSONException | JsonParseException e) {
            // Gson's JsonParseException covers items whose fields don't fit ShopItemSerializable.
            throw new ExecutingException(errorMsg, false, e);
        }
    }

    /**
     * One item with its html description and its modifications.
     */
    public ShopItem loadItem(String itemId, String regionId) throws ExecutingException {
        try {
            JSONObject args = new JSONObject().put("id", itemId);
            putRegion(args, regionId);
            JSONObject response = call(METHOD_ITEM, args);
            // A single item gets the default sorting and no filters.
            ShopItem item = toShopItem(readItem(response.getJSONObject("item")), SortingType.DEFAULT, new HashMap<>());
            // isNull is true both for a missing key and for a JSON null, so either one leaves the
            // description empty.
            if (!response.isNull("description")) {
                item.setDescription(response.getString("description"));
            }
            return item;
        } catch (JSONException | JsonParseException e) {
            throw new ExecutingException(errorMsg, false, e);
        }
    }

    /**
     * The app's item from the API's one: the price after the marketing discount (the old price is
     * the one before it), the icon in its sizes ("sd" the icon, "hd" the image) and the items its
     * modifications point at.
     */
    public static ShopItem toShopItem(ShopItemSerializable item, SortingType sorting,
                                      HashMap<Filtering, FilterState> filtering) {
        Map<String, String> sizes = new HashMap<>();
        // Both sizes are put even when a value is null; "sd" is the default icon.
        sizes.put("sd", item.icon.defaultIcon);
        sizes.put("hd", item.image);
        Graphics icon = new Graphics(item.icon.defaultIcon, sizes);
        // With an old price, for example 80 now and 100 before, the Price holds both; otherwise it
        // holds only the current price.
        Price price = item.getOldPrice()
                .map(oldPrice -> new Price(item.getPrice(), oldPrice))
                .orElse(new Price(item.getPrice()));
        ShopItem shopItem = new ShopItem(item.id, item.title, icon, price, item.url, sorting, filtering);
        // Without extra there are no modifications, and both lists stay empty.
        if (item.extra != null) {
            for (OfferModification modification : item.extra.modifications) {
                shopItem.modifications.add(modification);
                for (OfferModificationValues value : modification.values) {
                    // This is recursive: each value's item is converted the same way, with this
                    // list's sorting and filters, and may have modifications of its own.
                    shopItem.modificationsNew.modificationsItems.add(toShopItem(value.getItem(), sorting, filtering));
                }
            }
        }
        return shopItem;
    }

    private JSONObject call(String method, JSONObject args) throws ExecutingException {
        try {
            return executor.execute(method, args);
        } catch (NetworkingException e) {
            // A network failure gives the network message and a repeatable error.
            throw new ExecutingException(networkErrorMsg, true, e);
        } catch (ExecutingException e) {
            // The server's message stays in the cause. The user sees the general message, and
            // canRepeat is kept.
            throw new ExecutingException(errorMsg, e.isCanRepeat(), e);
        }
    }

    private static void putRegion(JSONObject args, String regionId) throws JSONException {
        // Without a region the key is left out, so the server gets no region.
        if (regionId != null) {
            args.put(ShopApiInterface.EXTRA_REGION_ID, regionId);
        }
    }

    private ShopItemSerializable readItem(JSONObject json) {
        // The JSON goes through a string so that Gson reads what org.json holds.
        return gson.fromJson(json.toString(), ShopItemSerializable.class);
    }

    /**
     * A category as the server gives it: {"id", "title", "filters": [{"id", "title", "type":
     * flags|single|range, "values": [{"key", "title"}], "min", "max"}], "children": [categories]}.
     */
    private static ShopCategory readCategory(JSONObject json) throws JSONException {
        // "id" is required, and a missing title reads as an empty string. The third argument is
        // null for every category read here, children included.
        ShopCategory category = new ShopCategory(json.getString("id"), json.optString("title"), null);
        JSONArray filters = json.optJSONArray("filters");
        // A missing array means no filters; the null check sits in the loop condition.
        for (int i = 0; filters != null && i < filters.length(); i++) {
            Filtering filtering = readFilter(filters.getJSONObject(i));
            // A filter that readFilter returns null for is left out.
            if (filtering != null) {
                category.filterings.add(filtering);
            }
        }
        JSONArray children = json.optJSONArray("children");
        for (int i = 0; children != null && i < children.length(); i++) {
            // Children are read recursively, so the whole tree comes from one reply.
            category.childs.add(readCategory(children.getJSONObject(i)));
        }
        return category;
    }

    private static Filtering readFilter(JSONObject json) throws JSONException {
        String id = json.getString("id");
        String title = json.optString("title");
        // The type must match an enum name exactly, for example "flags".
        switch (Filtering.Type.valueOf(json.getString("type"))) {
            case flags:
                return new FilteringFlag(id, title, readValues(json));
            case single:
                return new FilteringSingle(id, title, readValues(json));
            case range:
                // A range requires min and max; values are read only for the other two types.
                return new FilteringRange(id, title, json.getDouble("min"), json.getDouble("max"));
            default:
                return null;
        }
    }

    private static Map<String, String> readValues(JSONObject json) throws JSONException {
        // Keeps the server's order. A repeated key keeps its first place and takes the last title.
        Map<String, String> values = new LinkedHashMap<>();
        JSONArray array = json.getJSONArray("values");
        for (int i = 0; i < array.length(); i++) {
            values.put(array.getJSONObject(i).getString("key"), array.getJSONObject(i).getString("title"));
        }
        return values;
    }

    /**
     * Filter id -> what is chosen: the chosen keys of a flags filter, the key of a single one,
     * {"from", "to"} of a range. Filters with nothing chosen are left out.
     */
    private static JSONObject writeFilters(HashMap<Filtering, FilterState> filters) throws JSONException {
        // An empty map gives {}.
        JSONObject result = new JSONObject();
        // If two filters share an id, one overwrites the other in the result.
        for (Map.Entry<Filtering, FilterState> entry : filters.entrySet()) {
            FilterState state = entry.getValue();
            String id = entry.getKey().getId();
            if (state instanceof FilteringFlag.FilterFlagState) {
                JSONArray keys = new JSONArray();
                for (Map.Entry<String, Boolean> flag : ((FilteringFlag.FilterFlagState) state).getSelectedFlags().entrySet()) {
                    if (Boolean.TRUE.equals(flag.getValue())) {
                        keys.put(flag.getKey());
                    }
                }
                // A flags filter with no key set to true is not sent.
                if (keys.length() > 0) {
                    result.put(id, keys);
                }
            } else if (state instanceof FilteringSingle.SingleState) {
                FilteringSingle.SingleState single = (FilteringSingle.SingleState) state;
                if (single.getSelected().isPresent()) {
                    result.put(id, single.getSelected().get());
                }
            } else if (state instanceof FilteringRange.FilterRangeState) {
                FilteringRange.FilterRangeState range = (FilteringRange.FilterRangeState) state;
                // A range is always sent, even when from and to cover the filter's whole span.
                result.put(id, new JSONObject().put("from", range.getFrom()).put("to", range.getTo()));
            }
        }
        return result;
    }
}
