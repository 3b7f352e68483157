/*
 * Static helpers for shop point lists: one keeps only points of chosen types, one groups points
 * under each of their filter strings, and one looks up a brand's icon URL in location filters.
 * Each builds and returns a new collection and leaves the input lists unchanged.
 */
package com.melranor.new_api.utills;

import android.support.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.melranor.new_api.models.LocationFilters;
import com.melranor.new_api.models.ShopPoint;

import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

public class ShopPointUtils {

    /**
     * Keeps points whose type equals one of allowTypes and preserves input order; if no types are
     * passed, the result is empty.
     */
    public static List<ShopPoint> filter(@NonNull List<ShopPoint> shopPoints, @NonNull ShopPoint.ShopPointType... allowTypes) {
        return Stream.of(shopPoints)
                .filter(shopPoint -> {
                    boolean allow = false;
                    for (ShopPoint.ShopPointType t : allowTypes) {
                        if (t.equals(shopPoint.getType())) {
                            allow = true;
                            break;
                        }
                    }
                    return allow;
                })
                .collect(Collectors.toList());
    }

    public static TreeMap<String, List<ShopPoint>> buildServiceMap(@NonNull List<ShopPoint> list) {
        TreeMap<String, List<ShopPoint>> result = new TreeMap<>();
        // Points without filters are skipped, and a point with several filters is added to the
        // list of each. Keys follow TreeMap's natural String order.
        Stream.of(list)
                .filter(shopPoint -> shopPoint.getFilters().isPresent())
                .forEach(point -> Stream.of(point.getFilters().get())
                        .forEach(filter -> {
                            if (!result.containsKey(filter)) {
                                result.put(filter, new LinkedList<>());
                            }
                            result.get(filter).add(point);
                        }));
        return result;
    }

    public static Optional<String> getBrandIconUrl(LocationFilters filters, String brandTitle) {
        Optional<LocationFilters.LocationFilter> brandFilter = Stream.of(filters.filters)
                .filter(locationFilter -> locationFilter.id.equals("brand")).findFirst();
        // Finds the first filter with id "brand", then the first of its values whose title equals
        // brandTitle and has an icon. If there is no brand filter or no such value, the result is
        // empty.
        return brandFilter.isPresent() ? Stream.of(brandFilter.get().values)
                .filter(value -> value.title.equals(brandTitle))
                .map(LocationFilters.Value::getIcon)
                .filter(Optional::isPresent)
                .map(Optional::get)
                .findFirst()
                : Optional.empty();
    }
}
