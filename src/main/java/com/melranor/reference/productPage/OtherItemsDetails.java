/*
 * Shows other shop items as a grid of tappable cards under a product page heading. The subclass
 * fills items in setItems, which runs during construction. fillContentWrapper then builds one card
 * per item, in list order, and wires each card to open the whole list in a pager at that card's
 * index.
 */
package com.melranor.reference.productPage;

import android.graphics.Paint;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melranor.client.models.ShopItem;
import com.melranor.client.models.resources.Graphics;
import com.melranor.config.common.ConfigUtils;
import com.melranor.reference.R;
import com.melranor.reference.activity.MainDashboardActivity;
import com.melranor.reference.fragments.goods.ProductsNavigationFragment;
import com.melranor.reference.utils.FragmentUtils;
import com.melranor.reference.views.WebImageView;

import java.util.List;

/**
 * A part showing other items as a grid of cards (picture, title, price); a tap opens the pages of
 * these items at the one tapped. The subclass names the items in setItems and the part's type.
 */
public abstract class OtherItemsDetails extends ProductDetailsBase {
    protected List<ShopItem> items;

    public OtherItemsDetails(MainDashboardActivity activity, ShopItem shopItem) {
        // No type is passed here, so a subclass must call setType before getView, which reads
        // type.title.
        super(activity, null, shopItem);
        // This runs inside the superclass constructor, before the subclass's own field
        // initializers and constructor body, so setItems may rely only on activity and shopItem.
        setItems();
    }

    protected abstract void setItems();

    @Override
    protected View fillContentWrapper(LayoutInflater inflater, ViewGroup contentWrapper) {
        // With attachToRoot true, inflate returns contentWrapper itself, so the grid is looked up
        // within it.
        View view = inflater.inflate(R.layout.product_details_other_items, contentWrapper, true);
        GridLayout grid = (GridLayout) view.findViewById(R.id.product_analogues_items);
        // The loop index doubles as the pager position, so cards keep the order of items.
        for (int i = 0; i < items.size(); i++) {
            ShopItem item = items.get(i);
            View card = inflater.inflate(R.layout.product_details_item_card, grid, false);
            ((WebImageView) card.findViewById(R.id.product_card_image))
                    .setUrl(item.getIcon().map(Graphics::getUrl).orElse(null));
            ((TextView) card.findViewById(R.id.product_card_title)).setText(item.title);
            ((TextView) card.findViewById(R.id.cost)).setText(ConfigUtils.formatCurrency(item.cost.getCurrentConst()));
            TextView oldCost = (TextView) card.findViewById(R.id.oldCost);
            // An old cost of zero or less hides the line; a positive one is shown struck through.
            if (item.cost.getOldCost() > 0) {
                oldCost.setText(ConfigUtils.formatCurrency(item.cost.getOldCost()));
                // OR-ing keeps the view's existing paint flags and only adds the strike-through.
                oldCost.setPaintFlags(oldCost.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                oldCost.setVisibility(View.GONE);
            }
            // The lambda needs an effectively final copy of the index; the third card, for
            // example, opens at page 2.
            final int page = i;
            card.setOnClickListener(v -> FragmentUtils.replace(activity,
                    ProductsNavigationFragment.Companion.getInstance(items, page), true));
            grid.addView(card);
        }
        return view;
    }
}
