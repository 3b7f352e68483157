/*
 * Shows a list of modification values as single-choice rows, each with a title, a formatted cost,
 * a radio button and, for the image style, an icon. The adapter keeps the selected index. A tap on
 * a row or its radio button updates that index, rebinds all rows so only that one is checked, and
 * reports the chosen value's item id through the callback. The style given at construction decides
 * whether icons are shown or hidden.
 */
package com.melranor.reference.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melranor.client.models.offer_modifications.OfferModification;
import com.melranor.client.models.offer_modifications.OfferModificationValues;
import com.melranor.config.common.ConfigUtils;
import com.melranor.reference.R;
import com.melranor.reference.fragments.goods.ModificationsFragment;
import com.melranor.reference.views.WebImageView;

import java.util.List;

public class ModificationsExtendedListAdapter extends RecyclerView.Adapter<ModificationsExtendedListAdapter.ModificationsPriceListViewHolder> {
    /**
     * The index starts at 0, so the first row shows checked before any tap, and the callback has
     * not fired for it.
     */
    private int mSelectedItem = 0;
    private OfferModification.ModificationStyle type;
    private List<OfferModificationValues> modificationsList;
    private ModificationsFragment.OnChooseModificationValue callback;

    /**
     * The list is stored as passed. getItemCount, each bind and each click read it directly, so
     * changes to it show only after a notify call.
     */
    public ModificationsExtendedListAdapter(List<OfferModificationValues> modificationsList, OfferModification.ModificationStyle type, ModificationsFragment.OnChooseModificationValue callback) {
        this.modificationsList = modificationsList;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return modificationsList.size();
    }

    @Override
    public ModificationsPriceListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.modifications_card, viewGroup, false);
        return new ModificationsPriceListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ModificationsPriceListViewHolder viewHolder, int i) {
        viewHolder.modificationTitle.setText(modificationsList.get(i).getValue());
        // Every value must have a non-null getItem(), since its cost is read here on each bind.
        viewHolder.modificationPrice.setText(ConfigUtils.formatCurrency(modificationsList.get(i).getItem().cost));

        // Only the chosen row shows checked.
        viewHolder.modificationRadioButton.setChecked(i == mSelectedItem);
        // Any style other than imageList or priceList leaves the icon's visibility as the recycled
        // view last had it.
        switch (type) {
            case imageList:
                viewHolder.modificationIcon.setVisibility(View.VISIBLE);
                viewHolder.modificationIcon.setUrl(modificationsList.get(i).getItem().icon.defaultIcon);
                break;
            case priceList:
                viewHolder.modificationIcon.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    /**
     * This is an inner class so its click listener can set mSelectedItem and call
     * notifyDataSetChanged on the enclosing adapter.
     */
    class ModificationsPriceListViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.modificationIcon)
        WebImageView modificationIcon;
        @Bind(R.id.modificationRadioButton)
        RadioButton modificationRadioButton;
        @Bind(R.id.modificationTitle)
        TextView modificationTitle;
        @Bind(R.id.modificationPrice)
        TextView modificationPrice;


        ModificationsPriceListViewHolder(View itemView) {
            super(itemView);
            // The fields must be bound before the radio button gets its listener below, or
            // modificationRadioButton would be null.
            ButterKnife.bind(this, itemView);


            View.OnClickListener l=view -> {
                // The position is read at click time rather than captured at bind, so it follows
                // later inserts or moves. It is NO_POSITION (-1) while a layout is pending, as
                // after an earlier click's notifyDataSetChanged; that click is then dropped.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                mSelectedItem = position;
                // Rebinds every row, so the radio buttons show the chosen one.
                notifyDataSetChanged();
                // The id is looked up after mSelectedItem is updated, so the callback receives the
                // newly chosen value.
                callback.onResult(modificationsList.get(mSelectedItem).getItem().id);
            };

            // Both the row and the radio button share the same listener, so a tap on either
            // selects the row.
            itemView.setOnClickListener(l);
            modificationRadioButton.setOnClickListener(l);
        }
    }

}
