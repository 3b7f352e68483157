/*
 * Builds the adapter support for named category cards. A creator inflates the fixed-size category
 * layout, and the binder's create wraps its image and title in an ItemWithNameVH. Each bind loads
 * the image with Picasso and sets the name. It then applies the text and card background colors
 * named by the model, resolved through the global Config and falling back to black and white. No
 * layout params are set here, so the card's size comes from the inflated layout alone.
 */
package com.melranor.config.commonviews.collection_view_items;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.annimon.stream.function.BiFunction;
import com.melranor.config.block_models.CollectionViewModel;
import com.melranor.config.common.Config;
import com.melranor.config.commonviews.AbstractExtraTypeCollectionViewItemSupport;
import com.melranor.config.models.ItemWithName;
import com.melranor65382.app.R;
import com.squareup.picasso.Picasso;

public class ItemWithNameSupport {

    public static AbstractExtraTypeCollectionViewItemSupport<ItemWithName, ItemWithNameVH> get(CollectionViewModel model, Picasso picasso) {

        AbstractExtraTypeCollectionViewItemSupport.ViewCreator creator = (context, parent) -> LayoutInflater.from(context).inflate(
                R.layout.category_item_card_fixed_size, parent, false);

        AbstractExtraTypeCollectionViewItemSupport.Binder<ItemWithName, ItemWithNameVH> binder =
                new AbstractExtraTypeCollectionViewItemSupport.Binder<ItemWithName, ItemWithNameVH>() {
                    @Override
                    public void configureVH(ItemWithNameVH holder, ItemWithName item) {
                        // The icon view's context is reused for the color lookups below.
                        Context context = holder.icon.getContext();

                        picasso.load(item.url())
                                .fit()
                                .centerInside()
                                .into(holder.icon);
                        holder.name.setText(item.name());

                        // Returns the configured color for a name, or defColor when the config
                        // lookup gives null.
                        BiFunction<String, Integer, Integer> getColor = (name, defColor) -> Optional.ofNullable(Config.get()
                                .getColors().getColorForName(context, name)).orElse(defColor);

                        // The fallbacks are the fixed black and white constants rather than
                        // resource colors, so the unboxing to int cannot meet a null when the
                        // lookup fails.
                        int textColor = getColor.apply(model.getColors().getTextColor(), Color.BLACK);
                        int backgroundColor = getColor.apply(model.getColors().getCardBackground(), Color.WHITE);

                        holder.name.setTextColor(textColor);
                        holder.itemView.setBackgroundColor(backgroundColor);

                    }

                    @Override
                    public ItemWithNameVH create(View baseView) {
                        // Both ids must exist in category_item_card_fixed_size with these view
                        // types, or the casts throw ClassCastException.
                        return new ItemWithNameVH(baseView,
                                (ImageView) baseView.findViewById(R.id.category_item_fixed_size_image),
                                (TextView) baseView.findViewById(R.id.category_item_fixed_size_title));
                    }
                };
        return new AbstractExtraTypeCollectionViewItemSupport<>(binder, creator);
    }

    /**
     * Keeps the image and title views found in create, so that binding reuses them for each item.
     */
    public static class ItemWithNameVH extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public ItemWithNameVH(View baseView, ImageView icon, TextView name) {
            super(baseView);
            this.icon = icon;
            this.name = name;
        }

    }
}
