/*
 * Builds a Gson deserializer for feedback form fields that picks the concrete Field subclass from
 * each JSON object's "type" string. It then hands the same JSON back to the context to deserialize
 * as that subclass. The mapping from type value to class is an inline function that is built and
 * applied in a single expression.
 */
package com.melranor.new_api.converters;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Supplier;
import com.google.gson.JsonDeserializer;
import com.melranor.new_api.models.feedback.Field;

import java.lang.reflect.Type;

public class FieldDeserializer {
    /**
     * Each get() returns a new, stateless deserializer lambda. The input must be a JSON object
     * with a string "type" member; otherwise getAsJsonObject or the "type" lookup throws before
     * the switch runs.
     */
    public static Supplier<JsonDeserializer<Field>> getInstance = () ->
            (json, typeOfT, context) ->
                    context.deserialize(json, ((Function<com.melranor.new_api.models.feedback.Type, Type>) value -> {
                        Class c;
                        // For example, if find resolves the string "email" to the email constant,
                        // Gson builds the field as a Field.Email.
                        switch (value) {
                            case phone:
                                c = Field.Phone.class;
                                break;
                            case email:
                                c = Field.Email.class;
                                break;
                            case text:
                                c = Field.Text.class;
                                break;
                            case input:
                                c = Field.Input.class;
                                break;
                            case checkbox:
                                c = Field.ChechBox.class;
                                break;
                            case radio:
                                c = Field.Radio.class;
                                break;
                            case select:
                                c = Field.Select.class;
                                break;
                            case label:
                                c = Field.Label.class;
                                break;
                            default:
                                // A type value without a matching case stops deserialization with
                                // this exception; there is no fallback to the base Field type.
                                throw new IllegalArgumentException(value + "is not supported");
                        }
                        return c;
                    }).apply(com.melranor.new_api.models.feedback.Type.find(json.getAsJsonObject().get("type").getAsString())));
}
