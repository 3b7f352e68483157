package com.melranor.reference.productPage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melranor.client.models.ShopItem;
import com.melranor.reference.R;
import com.melranor.reference.activity.MainDashboardActivity;

/**
 * One part of a product page: a heading (its type's title) over the content the subclass fills.
 */
public abstract class ProductDetailsBase {
    protected final MainDashboardActivity activity;
    protected final ShopItem shopItem;
    /**
     * Not final: null until setType when a subclass passes no type.
     */
    private DetailsType type;

    public ProductDetailsBase(MainDashboardActivity activity, DetailsType type, ShopItem shopItem) {
        this.activity = activity;
        this.type = type;
        this.shopItem = shopItem;
    }

    protected void setType(DetailsType type) {
        this.type = type;
    }

    /**
     * Fills contentWrapper (the part's content area) and returns the view to look the filled
     * views up in.
     */
    protected abstract View fillContentWrapper(LayoutInflater inflater, ViewGroup contentWrapper);

    public View getView(LayoutInflater inflater, ViewGroup parent) {
        // Not attached; the caller adds the returned view to parent.
        View view = inflater.inflate(R.layout.product_details_part, parent, false);
        ((TextView) view.findViewById(R.id.product_details_title)).setText(type.title);
        // The returned view is not used; the part's content is read from the wrapper.
        fillContentWrapper(inflater, (ViewGroup) view.findViewById(R.id.product_details_content));
        return view;
    }
}
