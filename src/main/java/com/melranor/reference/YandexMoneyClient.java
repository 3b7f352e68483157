/*
 * Starts a Yandex.Money peer-to-peer payment for an order and handles how it ends. startPayment
 * saves the payment type, order, checkout fragment and price on the instance. It then builds
 * transfer parameters for the purse, with the amount rounded to two decimals, and launches
 * PaymentActivity under the YANDEX_ORDER request code. onYandexPaymentResult depends on those
 * saved values, so startPayment must run first on the same instance. On a refusal it offers to
 * retry or to pop the back stack. On success it passes the saved order to the checkout fragment.
 */
package com.melranor.reference;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.melranor.new_api.methodParameters.Order;
import com.melranor.new_api.models.order.OrderPayment;
import com.melranor.reference.activity.RequestCodes;
import com.melranor.reference.fragments.order.ProcedureCheckoutFragment;
import com.yandex.money.api.methods.params.P2pTransferParams;
import com.yandex.money.api.methods.params.PaymentParams;

import java.math.BigDecimal;

import ru.yandex.money.android.PaymentActivity;

public class YandexMoneyClient {
    private OrderPayment.PaymentType.YandexMoney yandexMoney;
    /**
     * volatile makes the double-checked locking in getInstance work: another thread can never see
     * a reference to a YandexMoneyClient that is only partly built.
     */
    private static volatile YandexMoneyClient INSTANCE;
    private Order param;
    private ProcedureCheckoutFragment checkoutFragment;
    private float totalPrice;

    private static final String HOST = "https://money.yandex.ru";

    /**
     * The local copy means the fast path reads the volatile field only once. The second check
     * inside the lock stops two threads that both saw null from creating two instances.
     */
    public static YandexMoneyClient getInstance() {
        YandexMoneyClient localInstance = INSTANCE;
        if (localInstance == null) {
            synchronized (YandexMoneyClient.class) {
                localInstance = INSTANCE;
                if (localInstance == null) {
                    INSTANCE = localInstance = new YandexMoneyClient();
                }
            }
        }
        return localInstance;
    }

    /**
     * The constructor is public, so an object made with new keeps its own saved payment state,
     * separate from the getInstance one.
     */
    public YandexMoneyClient() {
        totalPrice = 0;
    }

    public void startPayment(OrderPayment.PaymentType.YandexMoney yandexMoney, Activity activity, Order param, ProcedureCheckoutFragment checkoutFragment, float price) {
        this.param = param;
        this.yandexMoney = yandexMoney;
        this.checkoutFragment = checkoutFragment;
        this.totalPrice = price;
        // The float goes through String.valueOf, so the amount is built from its decimal text. For
        // example, 19.995f becomes "19.995", which ROUND_HALF_UP turns into 20.00.
        PaymentParams paymentParams = new P2pTransferParams.Builder(yandexMoney.getPurse())
                .setAmount(new BigDecimal(String.valueOf(price)).setScale(2, BigDecimal.ROUND_HALF_UP))
                .create();

        Intent intent = PaymentActivity.getBuilder(activity)
                .setPaymentParams(paymentParams)
                .setClientId(yandexMoney.getClientId())
                .setHost(HOST)
                .build();
        // The outcome comes back to this activity's onActivityResult under
        // RequestCodes.YANDEX_ORDER.
        activity.startActivityForResult(intent, RequestCodes.YANDEX_ORDER);
    }

    /**
     * Uses the fields saved by the last startPayment. If startPayment never ran, checkoutFragment
     * is null and the success branch throws.
     */
    public void onYandexPaymentResult(FragmentActivity activity, boolean isRefused) {
        if (isRefused) {
            new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                    .setTitle(activity.getString(R.string.payment_rejected))
                    .setMessage(activity.getString(R.string.try_again_question))
                    .setPositiveButton(activity.getString(R.string.try_again), (dialog, which) -> {
                        // Retries with the saved purse, order, fragment and price, but launches
                        // from the activity passed to this method.
                        startPayment(yandexMoney, activity, param, checkoutFragment, totalPrice);
                        dialog.dismiss();
                    })
                    .setNegativeButton(activity.getString(R.string.cancel), (dialog, which) -> {
                        // Pops the top entry off the activity's fragment back stack at once,
                        // rather than scheduling the pop.
                        activity.getSupportFragmentManager().popBackStackImmediate();
                        dialog.dismiss();
                    }).show();
        } else {
            // Sends the saved order on with a fixed Russian status text marking it as paid.
            checkoutFragment.sendNewOrderToServer(param, "оплачено");
        }
    }
}
