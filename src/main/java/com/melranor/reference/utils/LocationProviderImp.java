/*
 * Obtains one device location from Android's LocationManager through two entry points, a callback
 * and an RxJava Observable, which share the same listener and fields. A request registers this
 * object on each enabled network or GPS provider and answers at once if a location is already
 * known, from an earlier update or the network provider's last known fix. Otherwise the receiver
 * or subscriber is stored, and a Handler timeout reports failure unless onLocationChanged answers
 * first. Answering unregisters the listener.
 */
package com.melranor.reference.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.HashSet;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;

public class LocationProviderImp implements LocationProvider, LocationListener, LocationProviderRX {
    private final LocationManager locationManager;
    private Context context;
    private Receiver receiver;

    /**
     * Pending Rx subscriber; set only while a request waits, cleared once it is answered or timed
     * out.
     */
    private Subscriber<? super LocationResponseRx> receiverRx;
    /**
     * Survives between requests on this instance, so a later request is answered at once from it.
     */
    private Location currentLocation;

    public LocationProviderImp(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.context = context.getApplicationContext();
    }


    /**
     * Returns empty rather than an empty set when neither the network nor the GPS provider is
     * enabled.
     */
    private Optional<Set<String>> activeProviders() {
        Set<String> providers = new HashSet<>();
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (providers.size() <= 0) {
            providers = null;
        }
        return Optional.ofNullable(providers);
    }

    /**
     * Отправка запроса на получение местоположения
     */
    private void requestLocation(String provider, int timeInMilliseconds) {
        // Both permissions must be granted; otherwise nothing is registered and currentLocation
        // stays as it was.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            // minTime 0 and minDistance 0 ask for updates as often as the provider delivers them;
            // they arrive in onLocationChanged.
            locationManager.requestLocationUpdates(provider, 0, 0, this);

            // The cached fix always comes from the network provider, whichever provider is being
            // registered.
            Location lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER); // получения последнего местоположения с прошлого обращения к сервису
            if (currentLocation == null && lastLocation != null) //если в текущей сессии не удалось получить местоположения, то используем последнее
                currentLocation = lastLocation;
        }
    }

    /**
     * Отслеживание местоподожения пользователя
     *
     * @param timeInMilliseconds время, через которое завершить получение текущего местоположения
     */
    public void requestLocation(int timeInMilliseconds, Receiver locationReceiver) {
        Optional<Set<String>> providers = activeProviders();
        if (providers.isPresent()) {
            // Registration may fill currentLocation from the last known fix, which the check below
            // relies on, so registering must come first.
            Stream.of(providers.get()).forEach(provider -> requestLocation(provider, timeInMilliseconds));
            if (this.currentLocation != null) { //если удалось получить местоположение из последнего сохраненного или не помощью обновившейся, то вызываем обработчик и удаляем прослушку
                locationReceiver.onGetLocation(this.currentLocation);
                removeListener();
            } else {//в противном случае пытаемся получить местоположение
                // new Handler() binds to the calling thread's Looper, so this method has to run on
                // a thread that has one.
                Handler handler = new Handler();
                // With 5000 ms requested, the failure fires after 10100 ms, and only if
                // onLocationChanged has not already cleared receiver.
                handler.postDelayed(() -> {
                    if (receiver != null) {
                        receiver.onFailure("Failed while get location");
                        removeListener();
                        receiver = null;
                    }
                }, timeInMilliseconds * 2 + 100); //timeout: twice the requested time plus 100 ms
                // The timeout and onLocationChanged both test this field, so whichever runs first
                // answers and the other finds it null.
                this.receiver = locationReceiver;
            }
        } else
            locationReceiver.onFailure("Need turn on Location Service");
    }

    @Override
    public Observable<LocationProviderRX.LocationResponseRx> requestLocation(int timeInMilliseconds) {

        return Observable.create(new Observable.OnSubscribe<LocationProviderRX.LocationResponseRx>() {
            @Override
            public void call(Subscriber<? super LocationProviderRX.LocationResponseRx> subscriber) {
                // Runs on each subscription, so every subscriber triggers its own registration and
                // timeout.
                Optional<Set<String>> providers = activeProviders();
                if (providers.isPresent()) {
                    Stream.of(providers.get()).forEach(provider -> requestLocation(provider, timeInMilliseconds));
                    if (currentLocation != null) { //если удалось получить местоположение из последнего сохраненного или не помощью обновившейся, то вызываем обработчик и удаляем прослушку
                        subscriber.onNext(new LocationProviderRX.LocationResponseRx(true, currentLocation));
                        subscriber.onCompleted();
                        removeListener();
                    } else {//в противном случае пытаемся получить местоположение
                        Handler handler = new Handler();
                        handler.postDelayed(() -> {
                            if (receiverRx != null) {
                                // On timeout, and when no provider is enabled, responded is false
                                // and location null, and no onCompleted follows.
                                subscriber.onNext(new LocationProviderRX.LocationResponseRx(false, null));
                                removeListener();
                                receiverRx = null;
                            }
                        }, timeInMilliseconds * 2 + 100); //timeout: twice the requested time plus 100 ms
                        receiverRx = subscriber;
                    }
                } else {
                    subscriber.onNext(new LocationProviderRX.LocationResponseRx(false, null));
                }
            }
        });
    }

    /**
     * Удаление слушателя
     */
    private void removeListener() {
        // Same permission pair as registration; without it no update is removed.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager.removeUpdates(this);
        }
    }

    //region LocationListener

    @Override
    public void onLocationChanged(Location location) {
        this.currentLocation = location;
        // Clearing each receiver after delivery turns its pending timeout into a no-op.
        if (receiver != null) {
            receiver.onGetLocation(location);
            receiver = null;
        }
        if (receiverRx != null) {
            receiverRx.onNext(new LocationProviderRX.LocationResponseRx(true, location));
            receiverRx.onCompleted();
            receiverRx = null;
        }
        removeListener();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
        // Registers this listener for the newly enabled provider, the same way a request does.
        requestLocation(provider, 0);
    }

    @Override
    public void onProviderDisabled(String provider) {
        // removeUpdates drops this listener from all providers, so disabling any one of them stops
        // every update.
        removeListener();
    }
//endregion
}
