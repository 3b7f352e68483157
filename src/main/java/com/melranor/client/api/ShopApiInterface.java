/*
 * Sends one shop method as a JSON POST and returns the whole parsed reply. The url is the custom
 * one given for the method, or apiUrl with the method name appended. The caller's args are split:
 * the region and sorting pseudo-arguments go to top-level body fields and the rest go under
 * "args". Cabinet access, when available, adds the Authorization header. Transport failures become
 * NetworkingException; a body that isn't JSON, or any reply holding an "error" object, becomes a
 * non-repeatable ExecutingException.
 */
package com.melranor.client.api;

import com.melranor.base.utils.ExecutingException;
import com.melranor.cabinet_api.AccessTokenHolder;
import com.melranor.cabinet_api.CabinetApi;
import com.melranor.client.api.networking.ApiInterface;
import com.melranor.client.api.networking.NetworkingException;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The old shop API: each method is posted as JSON to the API url followed by the method's name (or to
 * the custom URL given for that method). The body carries the method's arguments under "args", the
 * region and sorting pseudo-arguments apart from them, and what the app says of itself; the user's
 * cabinet token goes as the Authorization header. The server answers {"response": ...} or, with an
 * error status, {"error": {"code", "message"}}.
 */
public class ShopApiInterface implements ApiInterface {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String apiUrl;
    private final HashMap<String, String> customURLs;
    private final String appVersion;
    private final String buildId;
    private final String platformName;
    private final String appId;
    private final OkHttpClient client;
    private final CabinetApi cabinetApi;

    public ShopApiInterface(boolean debug, String apiUrl, HashMap<String, String> customURLs, String appVersion,
                            String buildId, String platformName, String appId, OkHttpClient client,
                            CabinetApi cabinetApi) {
        this.apiUrl = apiUrl;
        this.customURLs = customURLs;
        this.appVersion = appVersion;
        this.buildId = buildId;
        this.platformName = platformName;
        this.appId = appId;
        this.client = client;
        this.cabinetApi = cabinetApi;
    }

    @Override
    public JSONObject DoApiRequest(String method, JSONObject args) throws NetworkingException, ExecutingException {
        // No separator is added, so apiUrl must already end where the method name should begin.
        String url = customURLs.containsKey(method) ? customURLs.get(method) : apiUrl + method;
        Request.Builder request;
        try {
            JSONObject methodArgs = new JSONObject();
            JSONObject body = new JSONObject()
                    .put("method", method)
                    .put("args", methodArgs)
                    .put("appVersion", appVersion)
                    .put("buildId", buildId)
                    .put("platform", platformName)
                    .put("appId", appId);
            // For example {"categoryId": "5", EXTRA_REGION_ID: "77"} gives args {"categoryId":
            // "5"} and a top-level region of "77".
            for (Iterator<String> keys = args.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (EXTRA_REGION_ID.equals(key)) {
                    body.put("region", args.get(key));
                } else if (EXTRA_SORTING_ID.equals(key)) {
                    body.put("sorting", args.get(key));
                } else {
                    methodArgs.put(key, args.get(key));
                }
            }
            request = new Request.Builder().url(url).post(RequestBody.create(JSON, body.toString()));
        } catch (JSONException e) {
            // Only building the body can fail here; nothing has been sent yet.
            throw new ExecutingException(e.getMessage(), false, e);
        }
        // Without a holder, or when checkAccessToken returns false, the request goes without an
        // Authorization header.
        AccessTokenHolder tokenHolder = cabinetApi.getAccessTokenHolder();
        if (tokenHolder != null && tokenHolder.checkAccessToken()) {
            request.header("Authorization", tokenHolder.getAccessToken());
        }

        String text;
        try {
            // Only I/O failures are turned into NetworkingException, which ShopApiExecutor reports
            // as worth trying again.
            text = client.newCall(request.build()).execute().body().string();
        } catch (IOException e) {
            throw new NetworkingException(e);
        }
        JSONObject reply;
        try {
            reply = new JSONObject(text);
        } catch (JSONException e) {
            // The method name goes into the message so an unreadable reply can be traced to its
            // request.
            throw new ExecutingException("Unreadable answer to " + method, false, e);
        }
        JSONObject error = reply.optJSONObject("error");
        if (error != null) {
            // A missing message gives empty text; this failure is never marked as repeatable.
            throw new ExecutingException(error.optString("message"), false);
        }
        // The whole reply is returned; ApiExecutor takes its "response" part.
        return reply;
    }
}
