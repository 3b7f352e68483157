/*
 * Loads the user's orders from CabinetApi and shows them in a RecyclerView. A spinner shows while
 * the request runs, a text shows when no orders come back, and a dialog shows on error.
 * onViewCreated starts the request and attaches an adapter that wraps this fragment's own orders
 * list, so results are copied into that list before the adapter is told to redraw. One shared
 * request feeds two subscriptions, one for success and one for errors, and both are held until
 * onDestroyView.
 */
package com.melranor.reference.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.melranor.cabinet_api.CabinetApi;
import com.melranor.cabinet_api.models.response.CabinetResponse;
import com.melranor.cabinet_api.models.response.Order;
import com.melranor.cabinet_api.models.response.OrdersResponse;
import com.melranor.reference.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class UserOrdersFragment extends InjectAbstractFragment {
    @Bind(R.id.cabinet_orders_list)
    protected RecyclerView ordersRecyclerView;
    @Bind(R.id.empty_orders_text)
    protected View emptyOrdersText;
    @Bind(R.id.cabinet_orders_spinner)
    protected View loadSpinner;

    LinearLayoutManager layoutManager;
    UserOrdersAdapter ordersAdapter;
    /**
     * The adapter gets this list by reference. loadOrders clears and refills this same list rather
     * than replacing it, so the adapter sees the new orders.
     */
    List<Order> orders = new ArrayList<>();
    /**
     * The orders request's subscriptions, dropped with the view; the next view loads again.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadOrders();
        layoutManager = new LinearLayoutManager(getContext());
        ordersAdapter = new UserOrdersAdapter(getActivity(), orders);
        ordersRecyclerView.setLayoutManager(layoutManager);
        ordersRecyclerView.setAdapter(ordersAdapter);
    }

    private void loadOrders() {
        // share() lets both subscriptions below use one request instead of each starting its own.
        Observable<CabinetResponse<OrdersResponse>> ordersGetting = CabinetApi.getInstance().getUserOrders().share();
        // Success path: error responses are dropped, the spinner is hidden, responses without data
        // are dropped, and the rest are handled on the main thread.
        subscriptions.add(ordersGetting
                .filter(response -> !response.hasError())
                .doOnNext(response -> loadSpinner.setVisibility(View.GONE))
                .filter(response -> response.getData() != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    // Null entries are removed, so items [a, null, b] become two orders. If none
                    // remain, the old list is kept and the empty text is shown.
                    List<Order> newOrders = Stream.of(response.getData().getItems())
                            .filter(order -> order != null)
                            .collect(Collectors.toList());
                    if (!newOrders.isEmpty()) {
                        orders.clear();
                        orders.addAll(newOrders);
                        ordersAdapter.notifyDataSetChanged();
                    } else {
                        emptyOrdersText.setVisibility(View.VISIBLE);
                    }
                })
                .subscribe());
        // Error path: only responses with hasError reach showError, on the main thread; this path
        // leaves the spinner visible.
        subscriptions.add(ordersGetting
                .filter(response -> response.hasError())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> showError(response.getError()))
                .subscribe());
    }

    private void showError(String err) {
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.error))
                .setMessage(err)
                .setPositiveButton(getString(R.string.ok), (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                    // Pressing OK also pops the back stack, so the user leaves this screen.
                    getFragmentManager().popBackStack();
                })
                .show();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_user_orders;
    }

    @Override
    public String getTitle() {
        return getString(R.string.my_orders);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, unlike unsubscribe, keeps the CompositeSubscription open for the add calls made
        // by the next onViewCreated.
        subscriptions.clear();
    }

}
