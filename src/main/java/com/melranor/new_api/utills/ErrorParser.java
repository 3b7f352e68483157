/*
 * Turns a failed Retrofit call into a MelranorError by reading the response body as JSON and
 * taking the "error" and "description" strings from its "response" object. Any other throwable, or
 * a body that cannot be read or parsed this way, gives an empty Optional.
 */
package com.melranor.new_api.utills;

import com.annimon.stream.Optional;
import com.melranor.new_api.models.MelranorError;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.mime.TypedByteArray;

public class ErrorParser {

    public static Optional<MelranorError> getOptionalError(Throwable t) {
        if (t instanceof RetrofitError) {
            try {
                RetrofitError error = (RetrofitError) t;
                byte[] bytes = ((TypedByteArray) error.getResponse().getBody()).getBytes();
                JSONObject object = new JSONObject(new String(bytes));
                JSONObject responseJson = object.getJSONObject("response");
                String description = responseJson.getString("description");
                if (description != null) {
                    String errorCode = responseJson.getString("error");
                    if (errorCode != null) {
                        return Optional.of(new MelranorError(errorCode, description, true));
                    }
                }
            } catch (Exception e) {
                // Failed casts, a missing response and JSON errors are only printed, and the
                // method then falls through to the empty result.
                e.printStackTrace();
            }
        }
        return Optional.empty();
    }
}
