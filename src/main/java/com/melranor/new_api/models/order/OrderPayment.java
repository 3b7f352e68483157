package com.melranor.new_api.models.order;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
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

    public static abstract class PaymentType implements Serializable {

        public static class Paypal extends PaymentType {
            @SerializedName("client_id")
            private String clientId;

            public Paypal(String clientId) {
                this.clientId = clientId;
            }

            public String getClientId() {
                return clientId;
            }
        }

        public static class YandexMoney extends PaymentType {
            @SerializedName("purse")
            private String purse;
            @SerializedName("client_id")
            private String clientId;

            public YandexMoney(String purse, String clientId) {
                this.purse = purse;
                this.clientId = clientId;
            }

            public String getPurse() {
                return purse;
            }

            public String getClientId() {
                return clientId;
            }
        }
    }

    /**
     * Reads and writes "data" as the PaymentType class that "type" names.
     */
    public static class Serializer implements JsonSerializer<OrderPayment>, JsonDeserializer<OrderPayment> {

        private static Class<? extends PaymentType> dataClass(String type) {
            if (TYPE_PAYPAL.equals(type)) {
                return PaymentType.Paypal.class;
            }
            if (TYPE_YANDEX_MONEY.equals(type)) {
                return PaymentType.YandexMoney.class;
            }
            return null;
        }

        private static String string(JsonObject object, String key) {
            JsonElement element = object.get(key);
            return element == null || element.isJsonNull() ? null : element.getAsString();
        }

        @Override
        public OrderPayment deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            JsonObject object = json.getAsJsonObject();
            String type = string(object, "type");
            Class<? extends PaymentType> dataClass = dataClass(type);
            JsonElement data = object.get("data");
            PaymentType paymentType = dataClass == null || data == null || data.isJsonNull()
                    ? null
                    : context.deserialize(data, dataClass);
            return new OrderPayment(string(object, "id"), string(object, "title"), type, paymentType);
        }

        @Override
        public JsonElement serialize(OrderPayment src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject object = new JsonObject();
            object.addProperty("id", src.id);
            object.addProperty("title", src.title);
            object.addProperty("type", src.type);
            if (src.data != null) {
                object.add("data", context.serialize(src.data, src.data.getClass()));
            }
            return object;
        }
    }
}
