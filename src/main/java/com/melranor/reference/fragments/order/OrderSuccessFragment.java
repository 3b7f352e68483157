/*
 * Shows a placed order passed as a serializable argument: its number, status and goods count
 * through format strings, the cost, and the user's non-empty entries one per line.
 */
package com.melranor.reference.fragments.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.melranor.config.common.ConfigUtils;
import com.melranor.new_api.models.order.IOrder;
import com.melranor.reference.R;
import com.melranor.reference.fragments.InjectAbstractFragment;

/**
 * The order just placed: its number, status, goods count, cost and what the user entered.
 */
public class OrderSuccessFragment extends InjectAbstractFragment {

    /**
     * Arguments key under which getInstance stores the order and onViewCreated reads it back.
     */
    private static final String ARG_ORDER = IOrder.class.getName();

    public static OrderSuccessFragment getInstance(IOrder order) {
        OrderSuccessFragment fragment = new OrderSuccessFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_ORDER, order);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_order_success;
    }

    @Override
    public String getTitle() {
        return getString(R.string.order_success_title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cost line is the cost label followed directly by the formatted amount. Entries that
        // are empty strings are dropped and the rest joined with newlines in the map's iteration
        // order, so a name and a phone give two lines.
        IOrder order = (IOrder) getArguments().getSerializable(ARG_ORDER);
        ((TextView) view.findViewById(R.id.order_success_number))
                .setText(getString(R.string.order_success_number, order.getId()));
        ((TextView) view.findViewById(R.id.order_success_status))
                .setText(getString(R.string.order_success_status, order.getStatus()));
        ((TextView) view.findViewById(R.id.order_success_count))
                .setText(getString(R.string.order_success_count, order.getCount()));
        ((TextView) view.findViewById(R.id.order_success_cost))
                .setText(getString(R.string.cost).concat(ConfigUtils.formatCurrency(order.getCost())));
        ((TextView) view.findViewById(R.id.order_success_user_data))
                .setText(Stream.of(order.getUserData().values())
                        .filter(value -> !value.isEmpty())
                        .collect(Collectors.joining("\n")));
    }
}
