package com.melranor.client.api.networking;

import com.melranor.base.utils.ExecutingException;
import com.melranor.client.api.ShopApiInterface;

import org.json.JSONObject;

/**
 * Runs shop API methods and hands back the "response" part of their replies.
 */
public class ApiExecutor {

    private final ApiInterface apiInterface;

    public ApiExecutor(ShopApiInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public JSONObject execute(String method, JSONObject args) throws NetworkingException, ExecutingException {
        // Null when the reply has no "response" object, because optJSONObject gives null for a
        // missing or non-object value.
        return apiInterface.DoApiRequest(method, args).optJSONObject("response");
    }
}
