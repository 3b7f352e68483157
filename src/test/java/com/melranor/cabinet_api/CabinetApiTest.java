/*
 * Runs CabinetApi and the new Api against StubServer, which is started before each test. The first
 * test registers a user, looks up delivery methods, places an order and finds it in the cabinet's
 * order list. The second feeds wrapObservable two kinds of Retrofit failure. await gives a typed
 * response, while end gives an Object that each caller casts, since sendNewOrder may yield either
 * MelranorError or ConfirmPaymentResult.
 */
package com.melranor.cabinet_api;

import static com.melranor.testing.MainLooper.await;
import static com.melranor.testing.MainLooper.end;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.melranor.cabinet_api.models.error.CabinetError;
import com.melranor.cabinet_api.models.response.CabinetProfileResponse;
import com.melranor.cabinet_api.models.response.CabinetResponse;
import com.melranor.cabinet_api.models.response.Order;
import com.melranor.new_api.Api;
import com.melranor.new_api.methodParameters.DeliveryMethodsListParam;
import com.melranor.new_api.methodParameters.NewOrderRequestParam;
import com.melranor.new_api.models.MelranorError;
import com.melranor.new_api.models.Region;
import com.melranor.new_api.models.order.DeliveryMethod;
import com.melranor.new_api.models.order.DeliveryMethods;
import com.melranor.new_api.models.order.OrderPayment;
import com.melranor.testing.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedString;
import rx.Observable;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.UUID;

/**
 * The cabinet client as the application sets it up from config profile_api, and the checkout calls
 * of the new API whose orders the cabinet lists, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class CabinetApiTest {

    private CabinetApi cabinet;

    @Before
    public void setUp() {
        StubServer.start();
        cabinet = CabinetApi.getInstance();
    }

    /**
     * The form sent to registerInCabinet; only the email and password vary between calls.
     */
    private HashMap<String, String> registration(String email, String password) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("name", "Ann");
        fields.put("email", email);
        fields.put("password", password);
        return fields;
    }

    @Test
    public void profileAndOrdersNeedTheToken() {
        AccessTokenHolder token = cabinet.getAccessTokenHolder();
        // The test relies on starting with no stored token. The profile call then carries a prompt
        // as its error text, and the orders call only has to report an error.
        assertFalse(token.checkAccessToken());
        assertEquals("Войдите в личный кабинет", await(cabinet.getUserProfile()).getError());
        assertTrue(await(cabinet.getUserOrders()).hasError());

        // A random address keeps each run's registration distinct on the server.
        String email = "buyer-" + UUID.randomUUID() + "@example.com";
        // Storing the returned token in the holder is what lets the cabinet calls after it
        // succeed.
        token.setAccessToken(await(cabinet.registerInCabinet(registration(email, "secret1"))).getData().getAccessToken());
        assertEquals(email, await(cabinet.getUserProfile()).getData().getEmail());
        assertTrue(await(cabinet.getUserOrders()).getData().getItems().isEmpty());

        // Checkout: the methods for the order in Moscow, then the order, refused while a required
        // field is empty.
        Region moscow = new Region("1", "Москва", null, null, null);
        com.melranor.new_api.methodParameters.Order order = new com.melranor.new_api.methodParameters.Order();
        order.setItems(new com.melranor.new_api.methodParameters.Order.Item[]{
                new com.melranor.new_api.methodParameters.Order.Item("102", 2)});
        // Delivery methods are asked for the Moscow region (id "1") and an order of two units of
        // item "102".
        DeliveryMethods methods = (DeliveryMethods) end(Api.getInstance().getDeliveryMethods(new DeliveryMethodsListParam(order, moscow)));
        // get() throws NoSuchElementException if the server offers no "courier", which fails the
        // test.
        DeliveryMethod courier = Arrays.stream(methods.methods).filter(m -> m.id.equals("courier")).findFirst().get();
        // The cost comes from the stub server; the delta of 0.001 compares the doubles.
        assertEquals(0, courier.cost, 0.001); // free from 5000
        OrderPayment paypal = Arrays.stream(courier.payments).filter(p -> p.type.equals(OrderPayment.TYPE_PAYPAL)).findFirst().get();
        assertNotNull(((OrderPayment.PaymentType.Paypal) paypal.data).getClientId());

        HashMap<String, String> info = new HashMap<>();
        info.put("name", "Ann");
        info.put("phone", "+7 900 000-00-00");
        // The setters chain on the same order object. The price 44982 is checked again later as
        // the listed order's total.
        order.setDeliveryType("courier").setPaymentType(paypal).setOrderInfo(info).setPrice(44982);
        Object refused = end(Api.getInstance().sendNewOrder(new NewOrderRequestParam(moscow, order)));
        // The description doubles as the assertion message, so a failure prints the server's text;
        // the refusal must name the missing address.
        assertTrue(((MelranorError) refused).description, ((MelranorError) refused).description.contains("Адрес"));
        // Adding the address lets the same order object be sent again and accepted.
        info.put("address", "Тверская, 1");
        Object placed = end(Api.getInstance().sendNewOrder(new NewOrderRequestParam(moscow, order)));
        assertEquals("paid", ((com.melranor.new_api.models.order.ConfirmPaymentResult) placed).status);

        // The new account had no orders before, so the first item is the one just placed.
        Order listed = await(cabinet.getUserOrders()).getData().getItems().get(0);
        assertEquals(44982, listed.getTotalCost(), 0.001);
        assertEquals("Курьер", listed.getDeliveryType());
        // Matches the quantity 2 given to Item("102", 2).
        assertEquals(2, listed.getItems().get(0).itemsCount);
    }

    @Test
    public void aFailedCallComesAsAnErrorResponse() {
        // An error page that is not JSON, and no answer at all.
        String url = "http://127.0.0.1:8765/cabinet/profile";
        // A 502 response with an HTML body, which GsonConverter cannot turn into a CabinetError.
        Response page = new Response(url, 502, "Bad Gateway", Collections.emptyList(), new TypedString("<html>Bad Gateway</html>"));
        for (RetrofitError error : new RetrofitError[]{
                RetrofitError.httpError(url, page, new GsonConverter(new Gson()), CabinetError.class),
                RetrofitError.networkError(url, new IOException("refused"))}) {
            // Both the HTTP error and the network error come back as a response with the same
            // generic error text rather than as a thrown exception.
            assertEquals("Unexpected error", await(cabinet.wrapObservable(
                    Observable.<CabinetResponse<CabinetProfileResponse>>error(error))).getError());
        }
    }
}
