/*
 * Shows the first region from the "RegionsList" argument on a map that cannot be moved, and asks
 * the user to confirm it. onViewCreated reads the region and parses its coordinates into fields
 * that onMapReady reads later. It also wires the yes and no buttons. Yes pushes a one-region list
 * to the activity's confirmedRegionAfterCoordinateRequests, and no pushes an empty list. Either
 * button then pops the fragment. While the fragment is shown, the activity's menu icon and action
 * layout are hidden and the drawer is locked closed, and only the yes button restores them. If
 * either coordinate string is empty, an empty list is pushed and the fragment pops at once.
 */
package com.melranor.reference.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.melranor.new_api.models.Region;
import com.melranor.reference.R;
import com.melranor.reference.activity.MainDashboardActivity;

import java.util.ArrayList;
import java.util.List;

public class DeterminedRegionMapFragment extends InjectAbstractFragment implements OnMapReadyCallback {
    @Bind(R.id.regionDetectMapView)
    MapView regionDetectMapView;
    @Bind(R.id.regionDetectTitle)
    TextView regionDetectTitle;
    @Bind(R.id.regionDetectYesBtn)
    Button regionDetectYesBtn;
    @Bind(R.id.regionDetectNoBtn)
    Button regionDetectNoBtn;
    /**
     * These three fields are set in onViewCreated before getMapAsync is called, so they are filled
     * by the time onMapReady reads latitude and longitude.
     */
    private Region region;
    private Double latitude;
    private Double longitude;

    @Override
    public int getLayoutRes() {
        return R.layout.autodetect_region_map_fragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.region_autodetect_title);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        final List<Region> tempList = new ArrayList<>();
        // Only the first region of the passed list is used.
        region = ((Region.RegionsList) bundle.get("RegionsList")).regionsList.get(0);
        regionDetectTitle.setText(getString(R.string.your_region_x, region.getTitle()));
        final MainDashboardActivity activity = (MainDashboardActivity) getActivity();
        // Both coordinate strings must be non-empty before they are parsed. Otherwise the else
        // branch treats the region as rejected.
        if (!region.getLongitude().isEmpty() && !region.getLatitude().isEmpty()) {
            latitude = Double.valueOf(region.getLatitude());
            longitude = Double.valueOf(region.getLongitude());
            // The MapView is given lifecycle calls by hand. onCreate must come before getMapAsync,
            // and onResume lets it render. These are paired with onPause and onDestroy in
            // onDestroyView.
            regionDetectMapView.onCreate(savedInstanceState);
            regionDetectMapView.onResume();
            regionDetectMapView.getMapAsync(this);
            // Both listeners share tempList. Yes adds the region, so subscribers receive a list
            // holding just that region.
            regionDetectYesBtn.setOnClickListener(v -> {
                tempList.add(region);
                activity.confirmedRegionAfterCoordinateRequests.onNext(tempList);
                getFragmentManager().popBackStack();
                activity.getIActionBar().getMenuIcon().setVisibility(View.VISIBLE);
                activity.getIActionBar().getActionLayout().setVisibility(View.VISIBLE);
                activity.getNavigatinLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            });
            regionDetectNoBtn.setOnClickListener(v -> {
                // Clearing the list makes an empty list the signal that the user rejected the
                // region.
                tempList.clear();
                activity.confirmedRegionAfterCoordinateRequests.onNext(tempList);
                getFragmentManager().popBackStack();
            });
            // The toolbar controls are hidden and the drawer is locked while the user decides.
            // Only the yes listener undoes this.
            activity.getIActionBar().getMenuIcon().setVisibility(View.INVISIBLE);
            activity.getIActionBar().getActionLayout().setVisibility(View.INVISIBLE);
            activity.getNavigatinLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            tempList.clear();
            activity.confirmedRegionAfterCoordinateRequests.onNext(tempList);
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The camera centres on the parsed coordinates at zoom level 11.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 11);
        // All four gestures are turned off, so the map stays fixed on the region.
        googleMap.getUiSettings().setScrollGesturesEnabled(false);
        googleMap.getUiSettings().setZoomGesturesEnabled(false);
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
        googleMap.getUiSettings().setTiltGesturesEnabled(false);
        googleMap.animateCamera(cameraUpdate);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The MapView is paused and then destroyed, matching the onCreate and onResume calls made
        // in onViewCreated.
        regionDetectMapView.onPause();
        regionDetectMapView.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }
}
