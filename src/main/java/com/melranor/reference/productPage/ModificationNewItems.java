/*
 * Shows a product's new modifications with the parent's item-details layout, taking items from the
 * shop item's new modifications list and marking the section as modifications. After the parent
 * builds the view, each child of the items grid has its current and old price views removed from
 * the layout.
 */
package com.melranor.reference.productPage;

import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melranor.client.models.ShopItem;
import com.melranor.reference.R;
import com.melranor.reference.activity.MainDashboardActivity;

public class ModificationNewItems extends OtherItemsDetails {

    public ModificationNewItems(MainDashboardActivity context, ShopItem shopItem) {
        super(context, shopItem);
        setType(DetailsType.MODIFICATIONS);
    }

    @Override
    protected void setItems() {
        // The chain is dereferenced without checks, so modificationsNew must be non-null when this
        // runs.
        this.items = this.shopItem.modificationsNew.modificationsItems;
    }

    @Override
    protected View fillContentWrapper(LayoutInflater inflater, ViewGroup contentWrapper) {
        // Prices can only be stripped once the parent has inflated and populated the grid.
        View view = super.fillContentWrapper(inflater, contentWrapper);
        final GridLayout itemsGrid = (GridLayout) view.findViewById(R.id.product_analogues_items);
        // hide prices on every modification item
        int counter = itemsGrid.getChildCount();
        for (int i = 0; i < counter; i++) {
            View child = itemsGrid.getChildAt(i);
            if (child.findViewById(R.id.cost) != null) {
                child.findViewById(R.id.cost).setVisibility(View.GONE);
            }
            if (child.findViewById(R.id.oldCost) != null) {
                child.findViewById(R.id.oldCost).setVisibility(View.GONE);
            }
        }
        return view;
    }
}
