package com.melranor.new_api.models.order;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * A way to pay for an order. On the wire: {"id", "title", "type", "data"}, where "data" holds
 * what the payment service of that type needs (PayPal's client id, the Yandex Money purse).
 * A type with no service here (cash, card on delivery) has no data and is paid offline.
 */
public class OrderPayment implements Serializable {

    public static final String TYPE_PAYPAL = "paypal";
    public static final String TYPE_YANDEX_MONEY = "yandex_money";

    public String id;
    public String title;
    public String type;
    /**
     * The online service to pay through; null when the order is paid offline.
     */
    public PaymentType data;

    public OrderPayment(String id, String title, String type, PaymentType data) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.data = data;
    }

    /**
     * Gson cannot tell the subclass from "data" alone; Serializer picks it by "type".
     */
    public static abstract class PaymentType implements Serializable {

        public static class Paypal extends PaymentType {
            @SerializedName("client_id")
            private String clientId;

            public String getClientId() {
                return clientId;
            }
        }

        public static class YandexMoney extends PaymentType {
            @SerializedName("purse")
            private String purse;
            @SerializedName("client_id")
            private String clientId;

            public String getPurse() {
                return purse;
            }

            public String getClientId() {
                return clientId;
            }
        }
    }

    /**
     * Reads "data" as the PaymentType class that "type" names (Gson writes a payment back field by
     * field, "data" as the class it is).
     */
    public static class Serializer implements JsonDeserializer<OrderPayment> {

        private static Class<? extends PaymentType> dataClass(String type) {
            if (TYPE_PAYPAL.equals(type)) {
                return PaymentType.Paypal.class;
            }
            if (TYPE_YANDEX_MONEY.equals(type)) {
                return PaymentType.YandexMoney.class;
            }
            // Any other type, including one this code does not know, gets no data and counts as
            // paid offline.
            return null;
        }

        @Override
        public OrderPayment deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            JsonObject object = json.getAsJsonObject();
            // "type", "id" and "title" must be present: a missing key makes get return null, and
            // reading it then throws.
            String type = object.get("type").getAsString();
            Class<? extends PaymentType> dataClass = dataClass(type);
            // "data" is ignored for a type with no service, even when the server sends it; a known
            // type with no "data" gets null.
            PaymentType paymentType = dataClass == null ? null : context.deserialize(object.get("data"), dataClass);
            return new OrderPayment(object.get("id").getAsString(), object.get("title").getAsString(), type, paymentType);
        }
    }
}
