/*
 * Adds a Google map marker for each shop with usable coordinates, then moves the camera. Shop
 * coordinates are integers in millionths of a degree and are divided by 1,000,000 to build each
 * LatLng. Clicking a marker's info window finds the shop whose address equals the marker title and
 * hands it to the listener. With an active shop the camera jumps to it and that shop's info window
 * opens; otherwise it jumps to the mean of the plotted points, and both paths end with the same
 * zoom animation.
 */
package com.melranor.reference.utils;

import android.support.annotation.NonNull;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melranor.new_api.models.ShopPoint;

import java.util.List;

public class MapUtils {
    public interface OnShopPointClickListener {
        void onClick(ShopPoint shopPoint);
    }

    /**
     * Passing null as the active shop makes the camera centre on the average of the plotted shops.
     */
    public static void updateMapState(@NonNull OnShopPointClickListener listener, @NonNull GoogleMap map, List<ShopPoint> shops) {
        updateMapState(listener, map, shops, null);
    }

    public static void updateMapState(@NonNull OnShopPointClickListener listener, @NonNull GoogleMap map, List<ShopPoint> shops, ShopPoint activeShop) {
        // A null list adds no markers, sets no click listener and leaves the camera untouched.
        if (shops != null) {
            long minLat = Long.MAX_VALUE;
            long minLong = Long.MAX_VALUE;
            long maxLat = Long.MIN_VALUE;
            long maxLong = Long.MIN_VALUE;

            long sumLong = 0;
            long sumLat = 0;
            long count = 0;
            for (ShopPoint shop : shops) {
                if (shop.getCoordinates().isPresent()) {
                    ShopPoint.Coordinates coordinates = shop.getCoordinates().get();
                    long latitude = coordinates.getLat();
                    long longitude = coordinates.getLon();

                    // A zero latitude or longitude is treated as missing, so that shop gets no
                    // marker and is left out of the average.
                    boolean dataIsCorrect = latitude != 0 && longitude != 0;
                    if (dataIsCorrect) {
                        count++;
                        if (minLat > latitude) {
                            minLat = latitude;
                        }
                        if (maxLat < latitude) {
                            maxLat = latitude;
                        }

                        if (minLong > longitude) {
                            minLong = longitude;
                        }
                        if (maxLong < longitude) {
                            maxLong = longitude;
                        }

                        sumLat += latitude;
                        sumLong += longitude;

                        // For example, a latitude of 55755000 becomes 55.755 degrees.
                        LatLng position = new LatLng(latitude / 1000000f, longitude / 1000000f);
                        String workdaySnipped = "";
                        if (shop.getWorkday().isPresent()) {
                            workdaySnipped = "Часы работы: " + shop.getWorkday().get();
                        }
                        // The address is the marker title, and the info-window click handler later
                        // uses that title to find the shop again.
                        Marker marker = map.addMarker(new MarkerOptions().position(position).title(shop.getAddress()));
                        String finalWorkdaySnipped = workdaySnipped;

                        // The snippet is set only when a phone is present, so a shop with working
                        // hours but no phone shows no snippet at all.
                        shop.getPhone().ifPresent(phone -> marker.setSnippet(finalWorkdaySnipped + "\nТелефон: " + phone));
                        // Markers are matched to the active shop by coordinate equality, not by
                        // object identity.
                        if (activeShop != null && activeShop.getCoordinates().isPresent() && activeShop.getCoordinates().get().equals(coordinates)) {
                            marker.showInfoWindow();
                        }
                    }
                }
            }

            // This replaces any info-window listener already on the map.
            map.setOnInfoWindowClickListener(marker -> {
                String title = marker.getTitle();
                // The whole list is searched, and if several shops share an address, the first one
                // wins.
                Stream.of(shops).filter(item -> item.getAddress().equals(title)).findFirst().ifPresent(listener::onClick);
            });

            // An active shop without coordinates moves the camera nowhere, and the average is not
            // used as a fallback.
            if (activeShop != null) {
                if (activeShop.getCoordinates().isPresent()) {
                    LatLng position = getLatLng(activeShop.getCoordinates().get());
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 5f));
                }
            } else if (count > 0) {
                // Two shops at latitudes 55750000 and 55760000 give a sum of 111510000, which
                // divided by 2 is 55755000, that is, 55.755 degrees.
                sumLat /= count;
                sumLong /= count;

                LatLng position = new LatLng(sumLat / 1000000f, sumLong / 1000000f);
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15f));
            }
            // This runs after either branch, so the view always ends at zoom 10 through a 2000 ms
            // animation, overriding the earlier zoom of 5 or 15.
            map.animateCamera(CameraUpdateFactory.zoomTo(10f), 2000, null);
        }
    }

    // Coordinates are stored in millionths of a degree
    public static LatLng getLatLng(ShopPoint.Coordinates coordinates) {
        // Float division gives about seven significant digits, so very fine positions are rounded.
        return new LatLng(coordinates.getLat() / 1000000f, coordinates.getLon() / 1000000f);
    }
}
