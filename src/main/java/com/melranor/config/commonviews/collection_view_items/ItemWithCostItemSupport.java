/*
 * Builds the adapter support for priced shop cards: a creator inflates the shop card layout, and a
 * binder's create sizes each card and wraps its views in an ItemWithCostVH. Each bind then fills
 * the icon, title, price and optional old price, and applies colors. Colors come from the model's
 * color names, resolved through the global Config and falling back to app resource colors. The
 * holder fields set in create are what configureVH reads, so a holder must come from create before
 * it is bound.
 */
package com.melranor.config.commonviews.collection_view_items;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.annimon.stream.function.BiFunction;
import com.melranor.config.block_models.CollectionViewModel;
import com.melranor.config.block_views.BaseView;
import com.melranor.config.common.Config;
import com.melranor.config.commonviews.AbstractExtraTypeCollectionViewItemSupport;
import com.melranor.config.models.ItemWithCost;
import com.melranor65382.app.R;
import com.squareup.picasso.Picasso;

public class ItemWithCostItemSupport {

    public static AbstractExtraTypeCollectionViewItemSupport<ItemWithCost, ItemWithCostVH> get(
            CollectionViewModel model,
            Picasso picasso) {

        AbstractExtraTypeCollectionViewItemSupport.ViewCreator creator = (context, parent) -> LayoutInflater.from(context).inflate(R.layout.shop_item_card, parent, false);

        AbstractExtraTypeCollectionViewItemSupport.Binder<ItemWithCost, ItemWithCostVH> binder =
                new AbstractExtraTypeCollectionViewItemSupport.Binder<ItemWithCost, ItemWithCostVH>() {
                    @Override
                    public void configureVH(ItemWithCostVH holder, ItemWithCost item) {

                        // When prices are hidden, the cost view becomes INVISIBLE rather than
                        // GONE, so it keeps its space and every card keeps the same layout; its
                        // text is not reset, so a recycled holder keeps the old price hidden.
                        if (Config.get().getApplicationData().isShowPrices()) {
                            holder.cost.setText(item.cost());
                            holder.cost.setVisibility(View.VISIBLE);
                        } else {
                            holder.cost.setVisibility(View.INVISIBLE);
                        }

                        // fit() scales the image to the icon view's measured size, and
                        // centerInside keeps the whole image visible without cropping.
                        picasso.load(item.iconUrl())
                                .fit()
                                .centerInside()
                                .into(holder.icon);

                        holder.title.setText(item.name());

                        // A null old cost means no sale: the old price is removed from the layout
                        // (GONE), while the sale label is only hidden (INVISIBLE) and keeps its
                        // space.
                        String oldCost = item.oldCost();
                        if (oldCost != null) {
                            holder.oldCost.setText(oldCost);
                            holder.oldCost.setVisibility(View.VISIBLE);
                            holder.saleLabel.setVisibility(View.VISIBLE);
                        } else {
                            holder.oldCost.setVisibility(View.GONE);
                            holder.saleLabel.setVisibility(View.INVISIBLE);
                        }

                        Context context = holder.icon.getContext();
                        // Resolves a configured color name to a color; if the config lookup
                        // returns null, the given default is used. For example, an unknown price
                        // color name yields defaultTextColor.
                        BiFunction<String, Integer, Integer> getColor = (name, def) -> Optional.ofNullable(Config.get().getColors().getColorForName(context, name))
                                .orElse(def);

                        // Resource colors act as the fallbacks whenever the model names no usable
                        // color.
                        int defaultTextColor = ActivityCompat.getColor(context, R.color.ui_text_color);
                        int defaultBackgroundColor = ActivityCompat.getColor(context, R.color.ui_catalog_background_color);

                        Integer textColor = getColor.apply(model.getColors().getTextColor(), defaultTextColor);
                        // The price and the old price fall back to the same default as the title
                        // text.
                        Integer priceColor = getColor.apply(model.getColors().getPriceColor(), defaultTextColor);
                        Integer backgroundColor = getColor.apply(model.getColors().getCardBackground(), defaultBackgroundColor);
                        Integer oldPriceColor = getColor.apply(model.getColors().getOldPriceColor(), defaultTextColor);

                        holder.cost.setTextColor(priceColor);
                        holder.oldCost.setTextColor(oldPriceColor);
                        // The strike-through flag is OR-ed into the existing paint flags so other
                        // flags survive; binding again leaves the flag set unchanged.
                        holder.oldCost.setPaintFlags(holder.oldCost.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        holder.title.setTextColor(textColor);
                        holder.itemView.setBackgroundColor(backgroundColor);
                    }

                    @Override
                    public ItemWithCostVH create(View baseView) {
                        // Each card is fixed at 200 by 100 dp with a 10 dp margin on all four
                        // sides, each converted to pixels by BaseView.convertDpToPx for this
                        // view's context.
                        int width = BaseView.convertDpToPx(baseView.getContext(), 200);
                        int height = BaseView.convertDpToPx(baseView.getContext(), 100);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                        int side = BaseView.convertDpToPx(baseView.getContext(), 10);
                        params.setMargins(side, side, side, side);

                        baseView.setLayoutParams(params);
                        // The ids must exist in shop_item_card with these view types, or the casts
                        // fail with ClassCastException.
                        return new ItemWithCostVH(baseView,
                                (ImageView) baseView.findViewById(R.id.image),
                                (TextView) baseView.findViewById(R.id.label),
                                (TextView) baseView.findViewById(R.id.cost),
                                (TextView) baseView.findViewById(R.id.oldCost),
                                (TextView) baseView.findViewById(R.id.sale_label));
                    }
                };

        return new AbstractExtraTypeCollectionViewItemSupport<>(binder, creator);
    }

    /**
     * Holds direct references to the card's views so that binding needs no repeated lookups.
     */
    static class ItemWithCostVH extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title, cost, oldCost, saleLabel;

        ItemWithCostVH(View baseView, ImageView icon, TextView title, TextView cost, TextView oldCost, TextView saleLabel) {
            super(baseView);
            this.icon = icon;
            this.title = title;
            this.cost = cost;
            this.oldCost = oldCost;
            this.saleLabel = saleLabel;
            // The scale type is set once per holder rather than on every bind.
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }
}
