package com.melranor.cabinet_api.models.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melranor.cabinet_api.models.error.CabinetError;

import org.junit.Test;

import java.lang.reflect.Type;

/**
 * Cabinet answers as Retrofit's Gson reads them, and the rules that tell an error.
 */
public class CabinetResponseTest {

    /**
     * The anonymous TypeToken subclass keeps the generic argument, so Gson builds an
     * OrdersResponse for data rather than a map.
     */
    private static final Type ORDERS = new TypeToken<CabinetResponse<OrdersResponse>>() {}.getType();

    private static CabinetResponse<OrdersResponse> parse(String json) {
        return new Gson().fromJson(json, ORDERS);
    }

    @Test
    public void errorRules() {
        CabinetResponse<OrdersResponse> failed = parse("{\"status\":\"error\",\"data\":{\"errorMessage\":\"bad\"}}");
        assertTrue(failed.hasError());
        assertEquals("bad", failed.getError());

        // an ok status still fails when the payload carries a message
        CabinetResponse<OrdersResponse> okWithMessage = parse("{\"status\":\"ok\",\"data\":{\"errorMessage\":\"late\"}}");
        assertTrue(okWithMessage.hasError());
        assertEquals("late", okWithMessage.getError());

        // without a message the status name is the error, with or without a payload
        CabinetResponse<OrdersResponse> auth = parse("{\"status\":\"auth_error\"}");
        assertTrue(auth.hasError());
        assertEquals("NEED_AUTH", auth.getError());
        // An empty data object has no errorMessage, so the status alone decides the error, as with
        // no data at all.
        CabinetResponse<OrdersResponse> authWithData = parse("{\"status\":\"auth_error\",\"data\":{}}");
        assertTrue(authWithData.hasError());
        assertEquals("NEED_AUTH", authWithData.getError());
        // an ok status with no payload, as for calls that return none, is no error
        assertFalse(parse("{\"status\":\"ok\"}").hasError());

        // a local error wins over what the server said
        failed.setError(new CabinetError(CabinetResponse.ResponseStatus.ERROR, "offline"));
        assertEquals("offline", failed.getError());
        // A response built only from an error, with no status or data from a server, still reports
        // that error.
        CabinetResponse<OrdersResponse> local = new CabinetResponse<>(
                new CabinetError(CabinetResponse.ResponseStatus.ERROR, "no network"));
        assertTrue(local.hasError());
        assertEquals("no network", local.getError());
    }
}
