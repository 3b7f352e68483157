/*
 * Lists the values of one offer modification and returns the one the user taps to the fragment
 * that opened it. onViewCreated reads a wrapped list of OfferModificationValues under
 * "ModificationsList" and a ModificationStyle under "ModificationsType" from the arguments. It
 * hands both to the adapter together with a callback. The callback pops the back stack and
 * delivers the chosen id through the target fragment's onActivityResult.
 */
package com.melranor.reference.fragments.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.melranor.client.models.offer_modifications.OfferModification;
import com.melranor.client.models.offer_modifications.OfferModificationValues;
import com.melranor.reference.R;
import com.melranor.reference.fragments.InjectAbstractFragment;
import com.melranor.reference.views.adapters.ModificationsExtendedListAdapter;

import java.util.List;

public class ModificationsFragment extends InjectAbstractFragment {
    /**
     * The request code is fixed, so the target must check for 99 whatever code it set with
     * setTargetFragment.
     */
    private static final int REQUEST_CODE_MODIFICATION_VALUE = 99;
    @Bind(R.id.modificationsList)
    protected RecyclerView modificationsRecyclerView;

    ModificationsExtendedListAdapter extendedAdapter;
    LinearLayoutManager layoutManager;
    List<OfferModificationValues> modificationsList;

    private String chosenModification = null;

    /**
     * The adapter calls this with a tapped item's id; the implementation here always returns an
     * empty string.
     */
    public interface OnChooseModificationValue {
        String onResult(String id);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_modifications;
    }

    @Override
    public String getTitle() {
        return getString(R.string.modifications);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layoutManager = new LinearLayoutManager(getContext());
        modificationsRecyclerView.setLayoutManager(layoutManager);

        Bundle bundle = getArguments();
        OfferModification.OfferModificationsValuesListWrapper modificationsWrapper =
                (OfferModification.OfferModificationsValuesListWrapper) bundle.get("ModificationsList");
        modificationsList = modificationsWrapper.getList();
        OfferModification.ModificationStyle modificationsType =
                (OfferModification.ModificationStyle) bundle.get("ModificationsType");

        extendedAdapter = new ModificationsExtendedListAdapter(modificationsList, modificationsType, itemId -> {

            this.chosenModification = itemId;
            // popBackStack is asynchronous, so the fragment manager and the target are still
            // reachable for the lines below.
            getFragmentManager().popBackStack();
            Intent intent = new Intent();
            intent.putExtra("itemID", chosenModification);
            // The result code is ProductFragment.RESULT_MODIFICATION_CHOSEN rather than an
            // Activity constant, and the id travels under the extra "itemID".
            getTargetFragment().onActivityResult(REQUEST_CODE_MODIFICATION_VALUE, ProductFragment.RESULT_MODIFICATION_CHOSEN, intent);

            return "";
        });
        modificationsRecyclerView.setAdapter(extendedAdapter);
    }
}
