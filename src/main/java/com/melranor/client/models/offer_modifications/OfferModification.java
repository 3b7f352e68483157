package com.melranor.client.models.offer_modifications;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One parameter an offer comes in (a colour, a size) with the values it can take; each value
 * points at the offer that has it.
 */
public class OfferModification implements Serializable {

    /**
     * How the values are listed: with the offer's image, or with its price only.
     */
    public enum ModificationStyle {
        /**
         * Gson matches the JSON string to these names exactly; an unknown string leaves style
         * null.
         */
        imageList, priceList
    }

    @SerializedName("title")
    public String title;

    @SerializedName("style")
    public ModificationStyle style;

    /**
     * Null when the JSON has no "values" key.
     */
    @SerializedName("values")
    public List<OfferModificationValues> values;

    /**
     * Carries the values in a Bundle.
     */
    public static class OfferModificationsValuesListWrapper implements Serializable {

        private final ArrayList<OfferModificationValues> list;

        public OfferModificationsValuesListWrapper(List<OfferModificationValues> list) {
            // Copied into an ArrayList because a List is not itself Serializable, and a Bundle
            // needs a Serializable value.
            this.list = new ArrayList<>(list);
        }

        public List<OfferModificationValues> getList() {
            return list;
        }
    }
}
