/*
 * Shows the regions passed in the fragment arguments and lets the user pick one. A tap sends the
 * chosen region to the hosting MainDashboardActivity as a one-item list, shows the action bar
 * items again, and pops this fragment. The action bar items stay hidden while the list is on
 * screen.
 */
package com.melranor.reference.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.melranor.new_api.models.Region;
import com.melranor.reference.R;
import com.melranor.reference.activity.MainDashboardActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseRegionFragment extends InjectAbstractFragment {
    @Bind(R.id.regionPickerList)
    ListView regionPickerList;
    ArrayAdapter<Region> listAdapter;
    List<Region> regions = new ArrayList<>();

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.choose_region_fragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.choose_region);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments must hold a Region.RegionsList under the key "RegionsList"; if the bundle
        // is null, or the key is absent, the .regionsList access throws.
        regions.addAll(((Region.RegionsList) bundle.get("RegionsList")).regionsList);
        listAdapter = new ArrayAdapter<Region>(getContext(), android.R.layout.simple_list_item_1, regions);
        regionPickerList.setAdapter(listAdapter);
        MainDashboardActivity activity = (MainDashboardActivity)getActivity();
        regionPickerList.setOnItemClickListener((parent, itemView, position, id) -> {
            List<Region> tempList = new ArrayList<>();
            tempList.add(regions.get(position));
            // Tapping position 2 emits a new list holding only regions.get(2).
            activity.chosenRegionFromRegionsFragment.onNext(tempList);
            activity.getIActionBar().getMenuIcon().setVisibility(View.VISIBLE);
            activity.getIActionBar().getActionLayout().setVisibility(View.VISIBLE);
            getFragmentManager().popBackStack();
        });
        // These stay hidden until a region is tapped; only the click listener shows them again.
        activity.getIActionBar().getMenuIcon().setVisibility(View.INVISIBLE);
        activity.getIActionBar().getActionLayout().setVisibility(View.INVISIBLE);
    }
}
