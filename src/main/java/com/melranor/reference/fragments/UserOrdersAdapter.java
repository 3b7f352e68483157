/*
 * Shows a list of Order objects as cards in a RecyclerView and opens an order's items when its
 * card is tapped. The adapter keeps the list reference it is given, so the owner can change that
 * list and call a notify method to redraw. onCreateViewHolder inflates one card per holder.
 * onBindViewHolder writes the id, status, cost and delivery text. The click listener packs the
 * order's items into a Bundle and opens UserOrderedItemsFragment.
 */
package com.melranor.reference.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melranor.cabinet_api.models.response.Order;
import com.melranor.client.models.ShopItemCounted;
import com.melranor.config.common.ConfigUtils;
import com.melranor.reference.R;
import com.melranor.reference.utils.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

public class UserOrdersAdapter extends RecyclerView.Adapter<UserOrdersAdapter.OrdersViewHolder> {
    private List<Order> ordersList;
    private Activity activity;

    /**
     * The activity supplies string resources and is cast to FragmentActivity when a card is
     * tapped, so it must be a FragmentActivity or the tap throws ClassCastException.
     */
    UserOrdersAdapter(@NonNull Activity activity, @NonNull List<Order> ordersList) {
        this.ordersList = ordersList;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return ordersList.size();
    }

    @Override
    public OrdersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cabinet_order_card, parent, false);
        return new OrdersViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrdersViewHolder holder, int position) {
        holder.idText.setText(ordersList.get(position).getId());
        holder.statusText.setText(ordersList.get(position).getStatus());
        // The label and the formatted currency are joined with concat, so there is no separator
        // unless the string resource contains one.
        holder.costText.setText(activity.getString(R.string.cost)
                .concat(ConfigUtils.formatCurrency(ordersList.get(position).getTotalCost())));
        holder.deliveryText.setText(activity.getString(R.string.delivery)
                .concat(ordersList.get(position).getDeliveryType()));
        // The listener reads ordersList.get(position) when the card is tapped, not when it is
        // bound.
        holder.cardView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // The items are copied into an ArrayList because putSerializable needs a Serializable
            // value; the opened fragment receives them under the key orderedItemsList.
            ArrayList<ShopItemCounted> itemList = new ArrayList<>(ordersList.get(position).getItems());
            bundle.putSerializable("orderedItemsList", itemList);
            FragmentUtils.doOpenFragmentDependsOnInternetAccess((FragmentActivity) activity,
                    UserOrderedItemsFragment.class, true, bundle);
        });
    }

    public static class OrdersViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cabinet_order_card)
        CardView cardView;
        @Bind(R.id.cabinet_order_status)
        TextView statusText;
        @Bind(R.id.cabinet_order_id)
        TextView idText;
        @Bind(R.id.cabinet_order_total_cost)
        TextView costText;
        @Bind(R.id.cabinet_order_delivery)
        TextView deliveryText;

        OrdersViewHolder(View itemView) {
            super(itemView);
            // Binding here fills the five fields through the generated binder, so onBindViewHolder
            // can use them directly.
            ButterKnife.bind(this, itemView);
        }
    }
}
