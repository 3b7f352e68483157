/*
 * Generic payment service entry: an id plus service-specific data of type T; PayPal binds T to
 * PayPalData.
 */
package com.melranor.new_api.models.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * конкретный сервис оплаты
 * paypal, cloudpayments и др.
 */

public class PaymentTypeService<T> implements Serializable {

    public String id;
    public T data;

    public static class PayPalData {
        /**
         * Gson fills this from the client_id key.
         */
        @SerializedName("client_id")
        public String clientId;
    }

    public static class PayPal extends PaymentTypeService<PayPalData> { }

}
