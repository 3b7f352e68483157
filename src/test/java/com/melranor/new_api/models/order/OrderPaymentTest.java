/*
 * Reads a delivery-method list holding three payments with a Gson that has OrderPayment's
 * serializer registered, and checks the typed data each payment type yields. It then writes each
 * payment back and compares it with the JSON it came from, first on its own and then as an order's
 * paymentType.
 */
package com.melranor.new_api.models.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melranor.new_api.methodParameters.Order;

import org.junit.Test;

/**
 * The payment types as the app's Gson (NetModule registers OrderPayment.Serializer) reads and
 * writes them.
 */
public class OrderPaymentTest {

    /**
     * One registered adapter serves both fromJson and toJsonTree below.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(OrderPayment.class, new OrderPayment.Serializer())
            .create();

    /**
     * One courier method with three payments, paypal and yandex_money with data objects and cash
     * with none, plus a required address field.
     */
    private static final String METHODS = "{\"methods\":[{\"id\":\"courier\",\"title\":\"Courier\","
            + "\"cost\":300,\"payments\":["
            + "{\"id\":\"p1\",\"title\":\"PayPal\",\"type\":\"paypal\",\"data\":{\"client_id\":\"pp-client\"}},"
            + "{\"id\":\"y1\",\"title\":\"Yandex\",\"type\":\"yandex_money\",\"data\":{\"purse\":\"4100\",\"client_id\":\"ym-client\"}},"
            + "{\"id\":\"c1\",\"title\":\"Cash\",\"type\":\"cash\"}],"
            + "\"fields\":[{\"id\":\"address\",\"title\":\"Address\",\"type\":\"text\",\"required\":true}]}]}";

    @Test
    public void paymentsRoundTrip() {
        DeliveryMethods methods = GSON.fromJson(METHODS, DeliveryMethods.class);
        OrderPayment[] payments = methods.methods[0].payments;

        // The type field chooses the data class: paypal gives Paypal with its client id, and
        // yandex_money gives YandexMoney with its purse and client id.
        assertEquals("pp-client", ((OrderPayment.PaymentType.Paypal) payments[0].data).getClientId());
        OrderPayment.PaymentType.YandexMoney yandex = (OrderPayment.PaymentType.YandexMoney) payments[1].data;
        assertEquals("4100", yandex.getPurse());
        assertEquals("ym-client", yandex.getClientId());
        // A cash payment with no data keeps data null.
        assertNull(payments[2].data);
        assertTrue(methods.methods[0].fields[0].required);

        // written back, each payment is what the server sent
        JsonObject sent = new JsonParser().parse(METHODS).getAsJsonObject()
                .getAsJsonArray("methods").get(0).getAsJsonObject();
        // Each serialized payment must equal the server's JSON for it, so id, title, type and data
        // survive the round trip, and cash writes no data.
        for (int i = 0; i < payments.length; i++) {
            assertEquals(sent.getAsJsonArray("payments").get(i), GSON.toJsonTree(payments[i]));
        }

        // and so it goes out inside an order
        JsonObject order = GSON.toJsonTree(new Order().setPaymentType(payments[1])).getAsJsonObject();
        // Inside an Order, the payment is written under paymentType in the same form.
        assertEquals(sent.getAsJsonArray("payments").get(1), order.get("paymentType"));
    }
}
