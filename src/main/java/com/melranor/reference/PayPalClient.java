/*
 * Runs a PayPal SDK payment for one pending order at a time. startPayment stores the order, builds
 * a configuration from the shop's PayPal client id, starts PayPalService and soon after launches
 * PaymentActivity for the order total in the shop currency. onPaypalResult takes the outcome and
 * either offers retry or cancel on refusal or sends the order to the server as paid through the
 * checkout fragment saved at start. A process-wide singleton keeps this state between the two
 * calls, so startPayment must come first.
 */
package com.melranor.reference;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.melranor.config.common.Config;
import com.melranor.new_api.methodParameters.Order;
import com.melranor.new_api.models.order.OrderPayment;
import com.melranor.reference.activity.RequestCodes;
import com.melranor.reference.fragments.order.ProcedureCheckoutFragment;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;
import java.util.Locale;

public class PayPalClient {

    private static final String tag = "PaymentClient";
    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private static volatile PayPalClient instance;

    private String shopCurrency;
    private Order confirmedPayment;
    private ProcedureCheckoutFragment checkoutFragment;
    private OrderPayment.PaymentType.Paypal payPal;

    public static PayPalClient getInstance() {
        PayPalClient localInstance = instance;
        if(localInstance == null){
            synchronized (PayPalClient.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new PayPalClient();
                }
            }
        }
        // The currency is read from Config again on every call, not only when the instance is
        // created, so the next payment uses the current application currency.
        localInstance.shopCurrency = Config.get().getApplicationData().getCurrency();
        return localInstance;
    }


    private Order getOrder() {
        if(confirmedPayment == null){
            throw new IllegalStateException("No confirming order");
        }
        return confirmedPayment;
    }

    /**
     * Setting an order equal to the pending one, as a retry does, is allowed. A different order
     * while one is pending throws until the pending one is cleared.
     */
    private void setConfirmedPayment(Order confirmedPayment) {
        if(this.confirmedPayment != null && !this.confirmedPayment.equals(confirmedPayment)) {
            throw new IllegalStateException("Only one order can be confirming");
        }
        this.confirmedPayment = confirmedPayment;
    }

    public void startPayment(OrderPayment.PaymentType.Paypal payPal, Activity activity, ProcedureCheckoutFragment checkoutFragment, Order orderData) {
        setConfirmedPayment(orderData);
        this.payPal = payPal;
        this.checkoutFragment = checkoutFragment;
        Log.d(tag, "start payment");
        //Paypal Click
        PayPalConfiguration config = new PayPalConfiguration()
                .clientId(payPal.getClientId())
                .acceptCreditCards(true)
                .languageOrLocale(Locale.getDefault().getLanguage())
                .merchantName("merchant")
                .merchantPrivacyPolicyUri(
                        Uri.parse("https://www.paypal.com/webapps/mpp/ua/privacy-full"))
                .merchantUserAgreementUri(
                        Uri.parse("https://www.paypal.com/webapps/mpp/ua/useragreement-full"));

        Log.d(tag, "config created");
        Intent intent = new Intent(activity, PayPalService.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        activity.startService(intent);
        Log.d(tag, "service started");

        // The description comes from formatItems, and the intent is an immediate sale.
        PayPalPayment payment = new PayPalPayment(new BigDecimal(orderData.getPrice()), shopCurrency, formatItems(orderData.getItems())
                , PayPalPayment.PAYMENT_INTENT_SALE);
        Intent paymentIntent = new Intent(activity, PaymentActivity.class);
        paymentIntent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        paymentIntent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
        // PaymentActivity is launched 200 ms after the service is started. new Handler() binds to
        // the calling thread's Looper, so this method has to be called on a thread that has one,
        // such as the main thread.
        new Handler().postDelayed(() -> {
            activity.startActivityForResult(paymentIntent, RequestCodes.PAYPAL_ORDER);
        }, 200);
    }

    /**
     * Example: items titled Tea with count 2 and Cake with count 1 give "Tea:2, Cake:1".
     */
    private String formatItems(Order.Item[] items) {
        return Stream.of(items)
                .map(i -> i.shopItemCache.title + ":" + i.count)
                .collect(Collectors.joining(", "));
    }


    /**
     * If refused is false, an order must still be pending, or getOrder throws
     * IllegalStateException.
     */
    public void onPaypalResult(FragmentActivity activity, Optional<PaymentConfirmation> paymentConfirmation, boolean refused) {
        if (refused) {
            new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                    .setTitle(activity.getString(R.string.payment_rejected))
                    .setMessage(activity.getString(R.string.try_again_question))
                    .setPositiveButton(activity.getString(R.string.try_again), (dialog, which) -> {
                        // A retry restarts with the same pending order and the saved PayPal
                        // settings and fragment.
                        startPayment(payPal, activity, checkoutFragment, getOrder());
                        dialog.dismiss();
                    })
                    .setNegativeButton(activity.getString(R.string.cancel), (dialog, which) -> {
                        // Cancel clears the pending order so another order can be started, then
                        // pops the top back stack entry.
                        confirmedPayment = null;
                        activity.getSupportFragmentManager().popBackStackImmediate();
                        dialog.dismiss();
                    }).show();
        } else {
            checkoutFragment.sendNewOrderToServer(getOrder(), "paid");
            // Sent: a later order may be paid.
            confirmedPayment = null;
        }
    }
}
