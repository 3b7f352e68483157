/*
 * A user opinion made of an author, text, a Unix timestamp in seconds and an optional rating,
 * built from JSON through the deserialize function.
 */
package com.melranor.client.models;

import com.annimon.stream.Optional;
import com.melranor.base.Functional;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Opinion implements Serializable {

    /**
     * getString and getLong throw JSONException when author, date or text is missing. A missing
     * rating falls back to 0, which getRating reports as no rating.
     */
    public static Functional.JSONFunction<JSONObject, Opinion> deserialize = json -> new Opinion(
            json.getString("author"),
            json.getLong("date"),
            json.getString("text"),
            json.optInt("rating", 0)
    );

    public final String author;
    public final String text;
    private final long unixTime;
    private final byte rating;

    public Opinion(String author, long date, String text, int rating) {
        this.unixTime = date;
        this.author = author;
        this.text = text;
        this.rating = (byte) rating;
    }

    public static String getObjectType(Object object) {
        String opinionType;
        if (object instanceof ShopItem)
            opinionType = "offer";
        else if (object instanceof NewsRecord)
            opinionType = "article";
        else
            opinionType = "general";
        return opinionType;
    }

    public Date getData() {
        // The time is stored in seconds and Date expects milliseconds, so for example 1000 becomes
        // 1,000,000 ms.
        return new Date(unixTime * 1000L);
    }

    public Optional<Integer> getRating() {
        return (rating == 0) ? Optional.empty() : Optional.of((int) rating);
    }
}
