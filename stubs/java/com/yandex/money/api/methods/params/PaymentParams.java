// Stand-in for the Yandex Money SDK class com.yandex.money.api.methods.params.PaymentParams,
// which no registry serves: the parameters of one payment, handed to ru.yandex.money.android.PaymentActivity.
// The billing stand-in pays nothing, so nothing reads them and it keeps none.
package com.yandex.money.api.methods.params;

import java.io.Serializable;

public class PaymentParams implements Serializable {
}
