/*
 * Loads the delivery methods for the cart's order from the server, then builds the form from them:
 * inputs for the fields every order has, radio choices of the methods, and for the checked method
 * its own inputs, pick-up points, payment types and the total. Confirm checks the required inputs,
 * fills the one Order with the choices, and either starts an online payment client with it or
 * places it at once. The loaded methods and the order stay in fields, so a recreated view rebuilds
 * the form without a new request. Once the server accepts the order, the screen pops itself and
 * reports to its target fragment.
 */
package com.melranor.reference.fragments.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.annimon.stream.Stream;
import com.melranor.client.models.CartItem;
import com.melranor.client.models.ShoppingCart;
import com.melranor.client.models.SuccessOrderData;
import com.melranor.config.common.ConfigUtils;
import com.melranor.new_api.Api;
import com.melranor.new_api.Handler;
import com.melranor.new_api.methodParameters.DeliveryMethodsListParam;
import com.melranor.new_api.methodParameters.NewOrderRequestParam;
import com.melranor.new_api.methodParameters.Order;
import com.melranor.new_api.models.MelranorError;
import com.melranor.new_api.models.ShopPoint;
import com.melranor.new_api.models.order.ConfirmPaymentResult;
import com.melranor.new_api.models.order.DeliveryMethod;
import com.melranor.new_api.models.order.DeliveryMethods;
import com.melranor.new_api.models.order.Field;
import com.melranor.new_api.models.order.OrderPayment;
import com.melranor.reference.PayPalClient;
import com.melranor.reference.R;
import com.melranor.reference.ReferenceApplication;
import com.melranor.reference.YandexMoneyClient;
import com.melranor.reference.fragments.InjectAbstractFragment;
import com.melranor.reference.utils.Dialogs;
import com.melranor.reference.utils.ShopDataStorage;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Checkout of the cart: the user fills the fields the server asks for, chooses a delivery method
 * (and a pick-up point when it has them) and a payment type. An order paid online goes to the server
 * once PayPalClient or YandexMoneyClient says it is paid; the placed order is handed to the target
 * fragment (the cart) as a SuccessOrderData under its class name.
 */
public class ProcedureCheckoutFragment extends InjectAbstractFragment {

    /**
     * The status of an order paid on delivery.
     */
    private static final String STATUS_NOT_PAID = "new";

    /**
     * Containers and choice groups of the form, found again each time the view is created.
     */
    ViewGroup staticFieldsView;
    ViewGroup deliveryFieldsView;
    RadioGroup methodsView;
    private View pointsTitle;
    private RadioGroup pointsView;
    RadioGroup paymentsView;
    private TextView totalView;
    Button confirmButton;
    private View progressView;

    /**
     * Null until the first load succeeds; onViewCreated loads while it is null and otherwise
     * rebuilds the form from it.
     */
    private DeliveryMethods deliveryMethods;
    /**
     * One input per static field, kept in the server's order by the LinkedHashMap and refilled by
     * buildUi.
     */
    private final Map<Field, EditText> staticInputs = new LinkedHashMap<>();
    /**
     * Inputs of the checked method's own fields, replaced each time another method is checked.
     */
    private final Map<Field, EditText> deliveryInputs = new LinkedHashMap<>();

    /**
     * One order and one number for the whole checkout, so a repeated attempt is the same order.
     */
    private Order order;
    /**
     * The first eight characters of a random UUID, upper-cased, are eight hex digits such as
     * 3F2A9C01; the value is fixed for the life of this fragment instance.
     */
    private final String orderId = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
    /**
     * Static and delivery answers merged at confirm, passed on to the target with the placed
     * order.
     */
    private HashMap<String, String> userData;
    /**
     * Set by cartOrder from the cart; itemsCost is the goods only, without delivery.
     */
    private int itemsCount;
    private float itemsCost;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_procedure_checkout;
    }

    @Override
    public String getTitle() {
        return getString(R.string.checkout_title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        staticFieldsView = (ViewGroup) view.findViewById(R.id.checkout_static_fields);
        deliveryFieldsView = (ViewGroup) view.findViewById(R.id.checkout_delivery_fields);
        methodsView = (RadioGroup) view.findViewById(R.id.checkout_delivery_methods);
        pointsTitle = view.findViewById(R.id.checkout_points_title);
        pointsView = (RadioGroup) view.findViewById(R.id.checkout_points);
        paymentsView = (RadioGroup) view.findViewById(R.id.checkout_payments);
        totalView = (TextView) view.findViewById(R.id.checkout_total);
        confirmButton = (Button) view.findViewById(R.id.checkout_confirm);
        progressView = view.findViewById(R.id.checkout_progress);
        confirmButton.setOnClickListener(v -> confirm());
        if (deliveryMethods == null) {
            loadDeliveryMethods();
        } else {
            buildUi();
        }
    }

    private void loadDeliveryMethods() {
        // A retry after a failed load keeps the order built the first time, together with the
        // counts taken then.
        if (order == null) {
            order = cartOrder();
        }
        showProgress(true);
        Api.getInstance().getDeliveryMethods(new DeliveryMethodsListParam(order, ShopDataStorage.getInstance().getRegion()))
                .invoke(new Handler<DeliveryMethodsListParam, DeliveryMethods>() {
                    @Override
                    public void onResult(DeliveryMethods result) {
                        deliveryMethods = result;
                        buildUi();
                    }

                    @Override
                    public void onBadArgument(MelranorError error, DeliveryMethodsListParam argument) {
                        // A refusal from the server and a transport failure end in the same
                        // dialog: retry loads again, and the other choice leaves the checkout.
                        showLoadError(error.description);
                    }

                    @Override
                    public void onException(Exception error) {
                        showLoadError(error.getLocalizedMessage());
                    }
                });
    }

    private void showLoadError(String message) {
        // The answer may arrive after the fragment has left its activity; without a context no
        // dialog is shown.
        if (getContext() != null) {
            Dialogs.showNetworkErrorDialog(getContext(), message, this::loadDeliveryMethods,
                    () -> getFragmentManager().popBackStack());
        }
    }

    /**
     * The goods of the cart, at the cart's prices.
     */
    private Order cartOrder() {
        ShoppingCart cart = ReferenceApplication.getInstance().getCart();
        CartItem[] cartItems = cart.getItems();
        // itemsCount sums amounts, not lines: 2 of one product and 3 of another give 5.
        itemsCount = 0;
        for (CartItem item : cartItems) {
            itemsCount += item.count;
        }
        // The order's price starts as the goods cost; confirm raises it by the delivery cost.
        itemsCost = cart.getItemsCost();
        Order cartOrder = new Order().setPrice(itemsCost);
        cartOrder.setItems(Stream.of(cartItems)
                .map(item -> new Order.Item(item.shopItem.id, item.count, item.shopItem))
                .toArray(Order.Item[]::new));
        return cartOrder;
    }

    private void buildUi() {
        // Clearing first lets buildUi run again on a new view without keeping the old view's
        // inputs.
        staticInputs.clear();
        staticFieldsView.removeAllViews();
        for (Field field : deliveryMethods.staticFields) {
            staticInputs.put(field, addInput(staticFieldsView, field));
        }
        // Detached while the buttons are replaced, and attached again before the first one is
        // checked, so that check reaches showMethod.
        methodsView.setOnCheckedChangeListener(null);
        methodsView.removeAllViews();
        for (DeliveryMethod method : deliveryMethods.methods) {
            addChoice(methodsView, method.title + " (" + ConfigUtils.formatCurrency(method.cost) + ")", method);
        }
        methodsView.setOnCheckedChangeListener((group, checkedId) -> showMethod(checked(methodsView)));
        if (deliveryMethods.methods.length > 0) {
            // Checking the first method fires the listener, which builds that method's part of the
            // form; with no methods that part stays empty.
            methodsView.check(methodsView.getChildAt(0).getId());
        }
        showProgress(false);
    }

    /**
     * The fields, pick-up points and payment types of the chosen delivery method, and the total with it.
     */
    private void showMethod(DeliveryMethod method) {
        deliveryInputs.clear();
        deliveryFieldsView.removeAllViews();
        for (Field field : method.fields) {
            deliveryInputs.put(field, addInput(deliveryFieldsView, field));
        }
        // A method whose points are null or empty hides the points title and group, and confirm
        // then sends no point.
        boolean withPoints = method.points != null && !method.points.isEmpty();
        pointsTitle.setVisibility(withPoints ? View.VISIBLE : View.GONE);
        pointsView.setVisibility(withPoints ? View.VISIBLE : View.GONE);
        pointsView.removeAllViews();
        if (withPoints) {
            for (ShopPoint point : method.points) {
                addChoice(pointsView, point.getAddress(), point);
            }
            // The first point and the first payment type start checked.
            pointsView.check(pointsView.getChildAt(0).getId());
        }
        paymentsView.removeAllViews();
        for (OrderPayment payment : method.payments) {
            addChoice(paymentsView, payment.title, payment);
        }
        if (method.payments.length > 0) {
            paymentsView.check(paymentsView.getChildAt(0).getId());
        }
        // Total is goods plus delivery: goods at 1000 and delivery at 200 show the formatted 1200.
        totalView.setText(getString(R.string.checkout_total, ConfigUtils.formatCurrency(itemsCost + method.cost)));
    }

    private EditText addInput(ViewGroup parent, Field field) {
        EditText input = new EditText(parent.getContext());
        // Required fields get a trailing asterisk in their hint.
        input.setHint(field.required ? field.title + " *" : field.title);
        // Only the types phone and email change the keyboard; any other type gets plain text.
        if ("phone".equals(field.type)) {
            input.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if ("email".equals(field.type)) {
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else {
            input.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        parent.addView(input);
        return input;
    }

    private static void addChoice(RadioGroup group, String text, Object value) {
        RadioButton button = new RadioButton(group.getContext());
        // Each button needs its own id for RadioGroup to track which one is checked; the tag holds
        // the model object that checked() returns.
        button.setId(View.generateViewId());
        button.setText(text);
        button.setTag(value);
        group.addView(button);
    }

    @SuppressWarnings("unchecked")
    private static <T> T checked(RadioGroup group) {
        View button = group.findViewById(group.getCheckedRadioButtonId());
        return button == null ? null : (T) button.getTag();
    }

    private static HashMap<String, String> answers(Map<Field, EditText> inputs) {
        HashMap<String, String> answers = new HashMap<>();
        for (Map.Entry<Field, EditText> entry : inputs.entrySet()) {
            // Answers are trimmed and keyed by field id; an empty input gives an empty string
            // rather than a missing key.
            answers.put(entry.getKey().id, entry.getValue().getText().toString().trim());
        }
        return answers;
    }

    /**
     * Marks each required field left empty; true when there is none.
     */
    private boolean requiredFilled(Map<Field, EditText> inputs) {
        boolean filled = true;
        for (Map.Entry<Field, EditText> entry : inputs.entrySet()) {
            if (entry.getKey().required && entry.getValue().getText().toString().trim().isEmpty()) {
                entry.getValue().setError(getString(R.string.required_field));
                filled = false;
            }
        }
        return filled;
    }

    private void confirm() {
        DeliveryMethod method = checked(methodsView);
        OrderPayment payment = checked(paymentsView);
        // The single & calls both checks, so missing fields in both groups are marked in one
        // press; && would skip the delivery group once the static group failed.
        boolean filled = requiredFilled(staticInputs) & requiredFilled(deliveryInputs);
        // Without a method, a payment type and all required fields nothing is sent; the marks on
        // the inputs show what is missing.
        if (method == null || payment == null || !filled) {
            return;
        }
        HashMap<String, String> orderInfo = answers(staticInputs);
        HashMap<String, String> deliveryInfo = answers(deliveryInputs);
        // From here the price includes delivery, 1000 goods plus 200 delivery giving 1200, and
        // this is the amount that is sent and handed to a payment client.
        order.setDeliveryType(method.id)
                .setPaymentType(payment)
                .setPrice(itemsCost + (float) method.cost)
                .setOrderInfo(orderInfo)
                .setOrderId(orderId);
        // The delivery answers go to the order as a one-element list.
        order.setDeliveryInfo(Collections.<Map<String, String>>singletonList(deliveryInfo));
        // A point is read only while the points group is shown.
        ShopPoint point = pointsView.getVisibility() == View.VISIBLE ? checked(pointsView) : null;
        order.setPointId(point == null ? null : point.getId());
        userData = new HashMap<>(orderInfo);
        userData.putAll(deliveryInfo);

        // The class of the payment data picks the path: the two online types start their client
        // with the filled order, and any other type places the order at once with the unpaid
        // status.
        if (payment.data instanceof OrderPayment.PaymentType.Paypal) {
            PayPalClient.getInstance().startPayment((OrderPayment.PaymentType.Paypal) payment.data,
                    getActivity(), this, order);
        } else if (payment.data instanceof OrderPayment.PaymentType.YandexMoney) {
            YandexMoneyClient.getInstance().startPayment((OrderPayment.PaymentType.YandexMoney) payment.data,
                    getActivity(), order, this, order.getPrice());
        } else {
            sendNewOrderToServer(order, STATUS_NOT_PAID);
        }
    }

    /**
     * Places the order; status tells how it was paid. Once the server has it, this screen closes and
     * the target gets the placed order.
     */
    public void sendNewOrderToServer(Order order, String status) {
        // The progress state also disables confirm, so a second press cannot send the order again
        // while the request runs.
        showProgress(true);
        Api.getInstance().sendNewOrder(new NewOrderRequestParam(ShopDataStorage.getInstance().getRegion(), order))
                .invoke(new Handler<NewOrderRequestParam, ConfirmPaymentResult>() {
                    @Override
                    public void onResult(ConfirmPaymentResult result) {
                        // The server's status is used when it gives one, otherwise the status
                        // passed in; the time is in seconds since the epoch.
                        SuccessOrderData orderData = new SuccessOrderData(orderId,
                                result.status != null ? result.status : status, order.getPrice(), itemsCount,
                                System.currentTimeMillis() / 1000, userData);
                        // The target is read before the pop, then gets the result with its request
                        // code and RESULT_OK.
                        Fragment target = getTargetFragment();
                        getFragmentManager().popBackStackImmediate();
                        target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,
                                new Intent().putExtra(SuccessOrderData.class.getName(), orderData));
                    }

                    @Override
                    public void onBadArgument(MelranorError error, NewOrderRequestParam argument) {
                        showProgress(false);
                        if (getContext() != null) {
                            // A refused order shows the server's description; the dialog's action
                            // does nothing, so the form stays for correction.
                            Dialogs.showExitScreenDialog(getContext(), () -> { }, getString(R.string.error),
                                    error.description);
                        }
                    }

                    @Override
                    public void onException(Exception error) {
                        showProgress(false);
                        if (getContext() != null) {
                            // Retry sends the same order with the same status again.
                            Dialogs.showNetworkErrorDialog(getContext(), error.getLocalizedMessage(),
                                    () -> sendNewOrderToServer(order, status), null);
                        }
                    }
                });
    }

    private void showProgress(boolean show) {
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        confirmButton.setEnabled(!show);
    }
}
