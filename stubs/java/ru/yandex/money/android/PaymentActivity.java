// Stand-in for the Yandex Money SDK activity ru.yandex.money.android.PaymentActivity, which no
// registry serves. It is a billing stand-in: it pays nothing and answers unpaid (RESULT_CANCELED),
// unless a test's own call to setPaidForTest(true) makes it answer paid (RESULT_OK).
package ru.yandex.money.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yandex.money.api.methods.params.PaymentParams;

public class PaymentActivity extends Activity {

    public static final String EXTRA_PAYMENT_PARAMS = "ru.yandex.money.android.extra.PAYMENT_PARAMS";
    public static final String EXTRA_CLIENT_ID = "ru.yandex.money.android.extra.CLIENT_ID";
    public static final String EXTRA_HOST = "ru.yandex.money.android.extra.HOST";

    private static boolean paidForTest = false;

    /**
     * Test hook only: nothing in the app, its start or its settings calls it.
     */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static Builder getBuilder(Context context) {
        return new Builder(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes at once with no payment screen, unlike the SDK activity.
        setResult(paidForTest ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    public static class Builder {
        private final Context context;
        private PaymentParams paymentParams;
        private String clientId;
        private String host;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setPaymentParams(PaymentParams paymentParams) {
            this.paymentParams = paymentParams;
            return this;
        }

        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Intent build() {
            return new Intent(context, PaymentActivity.class)
                    .putExtra(EXTRA_PAYMENT_PARAMS, paymentParams)
                    .putExtra(EXTRA_CLIENT_ID, clientId)
                    .putExtra(EXTRA_HOST, host);
        }
    }
}
